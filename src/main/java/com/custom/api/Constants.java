package com.custom.api;

public class Constants {
	/** The store's app page; the package name is appended. */
	public static final String APP_BASE_URL = "https://play.google.com/store/apps/details?id=";
	/** The top folder of the assets. */
	public static final String MAIN_FOLDER = "HateMessages";
	public static final String CURRENT_FOLDER = "current_folder";
	public static final String CURRENT_FOLDER_NAME = "current_folder_name";
	/**
	 * listAssetFolders drops this name from every listing, so a thumbnail never shows as an entry.
	 */
	public static final String THUMB_PNG = "thumb.png";
	public static final String SLASH = "/";
	/**
	 * writePng appends this, so names passed there must carry no extension.
	 */
	public static final String PNG = ".png";
	public static final String EMPTY_STRING = "";
	/** The marker of a new folder or image, in its three cases. */
	public static final String NEW_TEXT = "_new";
	public static final String NEW_UPPER_TEXT = "_NEW";
	public static final String NEW_CAMEL_TEXT = "_New";
}
