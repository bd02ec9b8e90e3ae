/*
 * Turns a list of Entity items, each with a name, path and parent path, into catrow rows. Folder
 * rows show their own thumbnail and their full name; other rows show the name minus its last four
 * characters and the thumbnail of the folder that holds them. In both cases the new-marker
 * spellings are stripped from the text, and the row is tagged with its entity.
 */
package com.quavaro.hatemessages;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.api.Constants;
import com.custom.api.Entity;
import com.custom.api.Utils;

import java.util.ArrayList;

public class RowAdapter extends BaseAdapter {
	private ArrayList<Entity> entities = null;
	private Context context = null;

	public RowAdapter(ArrayList<Entity> entit, Context con) {
		context = con;
		entities = entit;
	}

	public int getCount() {
		return entities != null ? entities.size() : 0;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View view, ViewGroup parent) {

		if (view == null) {
			view = View.inflate(context,
					context.getResources().getIdentifier("catrow", "layout", context.getPackageName()), null);

		}
		ImageView iconImageView = (ImageView) view.findViewById(R.id.rowIconImage);
		TextView textView = (TextView) view.findViewById(R.id.rowText);
		RelativeLayout rowlayout = (RelativeLayout) view.findViewById(R.id.rowLayout);
		ImageView rowNewTag = (ImageView) view.findViewById(R.id.rowNewTag);
		Entity entity = entities.get(position);

		String path = Constants.THUMB_PNG;
		// The branch is chosen by Utils.isDirectory on the entity's name; both branches overwrite
		// the default path.
		if (Utils.isDirectory(entity.getfName())) {
			path = entity.getfPath() + Constants.SLASH + Constants.THUMB_PNG;

			String tex = entity.getfName();
			tex = tex.replace(Constants.NEW_TEXT, Constants.EMPTY_STRING);
			tex = tex.replace(Constants.NEW_UPPER_TEXT, Constants.EMPTY_STRING);
			tex = tex.replace(Constants.NEW_CAMEL_TEXT, Constants.EMPTY_STRING);
			textView.setText(tex);
		} else {
			path = entity.getfParentPath() + Constants.SLASH + Constants.THUMB_PNG;
			// Cuts the last four characters, such as a dot and a three-letter extension, so
			// hello.txt becomes hello; a name shorter than four characters throws here.
			String tex = entity.getfName().subSequence(0, (entity.getfName().length() - 4)).toString();
			tex = tex.replace(Constants.NEW_TEXT, Constants.EMPTY_STRING);
			tex = tex.replace(Constants.NEW_UPPER_TEXT, Constants.EMPTY_STRING);
			tex = tex.replace(Constants.NEW_CAMEL_TEXT, Constants.EMPTY_STRING);
			textView.setText(tex);
		}
		
		if(entity.getfName().toLowerCase().contains(Constants.NEW_TEXT)){
			rowNewTag.setVisibility(View.VISIBLE);
		}
		else{
			rowNewTag.setVisibility(View.INVISIBLE);
		}
		
		// When no drawable comes back, the image view is left unchanged.
		Drawable dicon = Utils.getBitmap(path, false);
		if (dicon != null) {
			iconImageView.setImageDrawable(dicon);
		}

		view.setTag(entity);

		return view;

	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}

	};

}
