/*
 * Lists the entries of one asset folder and lets the user browse deeper or open an image. With no
 * intent extras it lists Constants.MAIN_FOLDER under the app name as title; otherwise it lists the
 * folder passed in the extras. Tapping a directory starts another instance of this activity with
 * that folder in a Bundle. Tapping a file opens an ImageSclaeDialog over the same list. A banner
 * AdView is created in onCreate and follows the activity's pause, resume and destroy calls.
 */
package com.quavaro.hatemessages;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.api.Constants;
import com.custom.api.Entity;
import com.custom.api.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class CategoryActivity extends ListActivity {

	TextView content;
	/**
	 * Passed to every Utils.listAssetFolders call in this class.
	 */
	public static String IMAGE_PREFIX = "page ";
	ArrayList<Entity> itemsList = null;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cat_activity_layout);
	    adView = new AdView(this);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
	   
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adCatActLayout);
		adLayout.addView(adView);
		adLayout.bringToFront();
		
		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		TextView tv = (TextView) findViewById(R.id.output);

		// Extras exist only when onListItemClick started this instance with a folder path and
		// folder name.
		Bundle bndl = getIntent().getExtras();
		if (bndl == null) {
			itemsList = Utils.listAssetFolders(Constants.MAIN_FOLDER, this,
					IMAGE_PREFIX);
			tv.setText(this.getString(R.string.app_name));
		} else {

			String c_folder = bndl.getString(Constants.CURRENT_FOLDER);
			String c_folder_name = bndl
					.getString(Constants.CURRENT_FOLDER_NAME);
			// Without a folder name the title falls back to the app name; otherwise the title is
			// the folder path with its MAIN_FOLDER part replaced by the app name.
			if (c_folder_name == null) {
				c_folder_name = this.getString(R.string.app_name);
				tv.setText(c_folder_name);

			} else

				tv.setText(c_folder.replace(Constants.MAIN_FOLDER,
						getString(R.string.app_name)));

			itemsList = Utils.listAssetFolders(c_folder, this, IMAGE_PREFIX);

		}

		RowAdapter adapter = new RowAdapter(itemsList, getApplicationContext());

		setListAdapter(adapter);

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Relies on each row view carrying its Entity as its tag.
		Entity entity = (Entity) v.getTag();

		// The dialog gets the whole list and the tapped position so it can page through
		// neighbouring entries.
		if (Utils.isDirectory(entity.getfName())) {
			Bundle b = new Bundle();
			b.putString(Constants.CURRENT_FOLDER, entity.getfPath());
			b.putString(Constants.CURRENT_FOLDER_NAME, entity.getfName());
			Utils.showNextList(this, b, CategoryActivity.class);
		} else {
			ImageSclaeDialog scaleDialog = new ImageSclaeDialog(this,
					itemsList, position);
			scaleDialog.show();

		}

		Log.d("", "");

	}

	@Override
	protected void onRestart() {
		// Utils.context is pointed back at this activity on every restart, start and resume.
		Utils.context = this;
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Utils.context = this;
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}


	@Override
	protected void onStart() {
		Utils.context = this;
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Releases the banner before the activity goes away.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
}
