package com.custom.api;

/** A folder or an image in the assets. */
public class Entity {
	private String fName;
	private String fParentPath;

	public Entity(String fParentPath, String fName) {
		this.fParentPath = fParentPath;
		this.fName = fName;
	}

	public String getfName() {
		return fName;
	}

	/**
	 * "HateMessages/Love_new" and "page 10.png" give "HateMessages/Love_new/page 10.png"; an empty
	 * parent gives a leading slash.
	 */
	public String getfPath() {
		return fParentPath + Constants.SLASH + fName;
	}

	public String getfParentPath() {
		return fParentPath;
	}
}
