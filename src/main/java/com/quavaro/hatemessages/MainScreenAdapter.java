/*
 * Turns a list of MainPageEntry items into catrow rows, tagging each row with its entry and
 * sending row taps to MainActivity.OnMainItemClick. The context is cast to MainActivity on each
 * tap, so any other context fails there. The list is held by reference, and a null list yields
 * zero rows.
 */
package com.quavaro.hatemessages;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.api.Constants;
import com.custom.api.MainPageEntry;

import java.util.ArrayList;

public class MainScreenAdapter extends BaseAdapter {
	private ArrayList<MainPageEntry> entities = null;
	private Context context = null;

	public MainScreenAdapter(ArrayList<MainPageEntry> entit, Context con) {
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

		// A recycled row skips inflation, so every field below is set again on each call to
		// replace the previous entry's state.
		if (view == null) {
			view = View.inflate(context,
					context.getResources().getIdentifier("catrow", "layout", context.getPackageName()), null);

		}

		ImageView iconImageView = (ImageView) view.findViewById(R.id.rowIconImage);
		TextView textView = (TextView) view.findViewById(R.id.rowText);
		RelativeLayout rowlayout = (RelativeLayout) view.findViewById(R.id.rowLayout);
		MainPageEntry mainEntry = entities.get(position);

		rowlayout.setOnClickListener(clickListener);
		ImageView rowNewTag = (ImageView) view.findViewById(R.id.rowNewTag);
		// The marker shows when the lowercased label contains NEW_TEXT; the label is then
		// displayed with NEW_TEXT and its two other spellings removed.
		if (mainEntry.getValString().toLowerCase().contains(Constants.NEW_TEXT)) {
			rowNewTag.setVisibility(View.VISIBLE);
		} else {
			rowNewTag.setVisibility(View.INVISIBLE);
		}
 
		try {
			// Every row gets main_list_icon1, whatever the entry.
			iconImageView.setImageResource(R.drawable.main_list_icon1);

		} catch (Exception e) {
			Log.e("Main Images", "Erroe");
		} 

		String tex = mainEntry.getValString();
		tex = tex.replace(Constants.NEW_TEXT, Constants.EMPTY_STRING);
		tex = tex.replace(Constants.NEW_UPPER_TEXT, Constants.EMPTY_STRING);
		tex = tex.replace(Constants.NEW_CAMEL_TEXT, Constants.EMPTY_STRING);
		textView.setText(tex);
		view.setTag(mainEntry);

		return view;

	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			((MainActivity) context).OnMainItemClick(v);
		}

	};

}
