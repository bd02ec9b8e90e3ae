/*
 * Decodes the image file passed as the File extra "ffolder", sets it as the system wallpaper,
 * toasts, and closes itself.
 */
package com.custom.api;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/** Sets the image file of the extra "ffolder" as the wallpaper. */
public class Wallpaper extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File ffolder = (File) getIntent().getSerializableExtra("ffolder");
		try {
			WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(ffolder.getPath()));
			Toast.makeText(this, "Wallpaper set", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// On failure this only logs, with no toast.
			Log.e("Wallpaper", "not set", e);
		}
		// Runs in both cases, so the activity never stays open; the test checks isFinishing.
		finish();
	}
}
