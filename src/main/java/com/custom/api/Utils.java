/*
 * Static helpers for the app's screens: listing asset folders for browsing, loading asset images,
 * showing one shared loading dialog, writing PNGs to external storage for saving and sharing, and
 * starting intents for share, rate, feedback and the publisher's apps. The static context must be
 * set before getBitmap, its Drawable overload or ShowLoading run, since they read it rather than
 * take one. saveBitmapToLocation runs off the main thread and hands back to the main looper, where
 * it dismisses the dialog that ShowLoading opened.
 */
package com.custom.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;

public class Utils {
	/**
	 * Read by getBitmap and ShowLoading; while null, both throw NullPointerException.
	 */
	public static Context context;
	/**
	 * The tests set it to true to see the splash and false to skip it.
	 */
	public static boolean isFirstTime = true;
	/**
	 * At most one dialog is held: ShowLoading dismisses it before making another, and the
	 * main-thread half of saveBitmapToLocation closes it.
	 */
	private static ProgressDialog loading;

	public static void showNextList(Context con, Bundle bundle, Class<?> activity) {
		Intent intent = new Intent(con, activity);
		// A null bundle starts the activity with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		con.startActivity(intent);
	}

	/** The folders and images of an assets folder, thumb.png left out, "page N" names by N. */
	public static ArrayList<Entity> listAssetFolders(String folder, Context con, final String prefix) {
		// Some asset managers list nested files with their path: each first part counts once.
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		try {
			for (String name : con.getAssets().list(folder)) {
				// Keeps the part before the first slash: "Old/page 1.png" becomes "Old". The set
				// drops repeats and keeps first-seen order.
				names.add(name.split(Constants.SLASH)[0]);
			}
		} catch (IOException e) {
			Log.e("Utils", "no folder " + folder, e);
		}
		// Only the exact name "thumb.png" is dropped.
		names.remove(Constants.THUMB_PNG);
		ArrayList<Entity> list = new ArrayList<Entity>();
		for (String name : names) {
			list.add(new Entity(folder, name));
		}
		// With prefix "page ", the names "page 10.png", "page 1.png" and "page 2.png" give 10, 1
		// and 2, so they sort as 1, 2, 10. The sort is stable, so names with equal numbers keep
		// their listing order.
		Collections.sort(list, new Comparator<Entity>() {
			@Override
			public int compare(Entity a, Entity b) {
				return Integer.compare(number(a.getfName(), prefix), number(b.getfName(), prefix));
			}
		});
		return list;
	}

	/** The number after the prefix; -1 puts names without it first. */
	private static int number(String name, String prefix) {
		// Case-sensitive match. Any name without the prefix sorts before every numbered one,
		// including a bare prefix, which gives 0.
		if (!name.startsWith(prefix)) {
			return -1;
		}
		// Cuts from the first non-digit on: "10.png" becomes "10". A run of digits beyond int
		// range makes parseInt throw NumberFormatException.
		String digits = name.substring(prefix.length()).replaceAll("\\D.*", "");
		return digits.length() == 0 ? 0 : Integer.parseInt(digits);
	}

	/** The assets cannot tell a folder: a name with no extension is one. */
	public static boolean isDirectory(String name) {
		// "page 1.png" gives false and "Love_new" gives true.
		return !name.contains(".");
	}

	public static Bitmap getBitmap(String path) {
		try {
			// A missing asset lands in the catch and returns null. BitmapFactory also returns null
			// for data it cannot decode.
			InputStream in = context.getAssets().open(path);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// The finally block closes the stream even when decoding throws.
				in.close();
			}
		} catch (IOException e) {
			Log.e("Utils", "no image " + path, e);
			return null;
		}
	}

	/** The asset as a Drawable; with filter, the bitmap is filtered when scaled. */
	public static Drawable getBitmap(String path, boolean filter) {
		Bitmap bitmap = getBitmap(path);
		if (bitmap == null) {
			return null;
		}
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		drawable.setFilterBitmap(filter);
		return drawable;
	}

	/**
	 * Always dismisses any current dialog first. So true replaces the dialog, and false only
	 * closes it. Being a dialog, it needs the main thread.
	 */
	public static void ShowLoading(boolean show) {
		if (loading != null) {
			loading.dismiss();
			loading = null;
		}
		if (show) {
			loading = ProgressDialog.show(context, null, "Loading...");
		}
	}

	/** Writes the bitmap to <external storage>/<app name>/<name>.png. */
	private static File writePng(Context con, Bitmap bitmap, String name, int appNameRes) throws IOException {
		// The folder is named by the app-name string, as in ".../Hate Messages/page 1.png". The
		// result of mkdirs is ignored: if the folder is missing, FileOutputStream throws
		// FileNotFoundException, an IOException the callers catch.
		File folder = new File(Environment.getExternalStorageDirectory(), con.getString(appNameRes));
		folder.mkdirs();
		// An existing file of the same name is overwritten.
		File file = new File(folder, name + Constants.PNG);
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			// Closed in finally, so the file handle is freed even if compress throws.
			out.close();
		}
		return file;
	}

	/** Called off the main thread; the wallpaper's save (forWallpaper) tells the user nothing. */
	public static void saveBitmapToLocation(final Context con, Bitmap bitmap, String name,
			final boolean forWallpaper, int appNameRes) {
		String message;
		try {
			message = "Saved to " + writePng(con, bitmap, name, appNameRes);
		} catch (IOException e) {
			Log.e("Utils", "not saved", e);
			message = "Not saved: " + e.getMessage();
		}
		final String text = message;
		// The toast and the dismissal must run on the main thread; the tests wait for this post.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				// Runs for the wallpaper save too, so its dialog also closes.
				ShowLoading(false);
				if (!forWallpaper) {
					Toast.makeText(con, text, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Each share rewrites "share.png". A write failure is only logged, and no chooser opens.
	 */
	public static void ShareImage(Bitmap bitmap, Context con, int appNameRes) {
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(writePng(con, bitmap, "share", appNameRes)));
			share(con, intent, appNameRes);
		} catch (IOException e) {
			Log.e("Utils", "not shared", e);
		}
	}

	public static void ShareText(String text, Context con, int appNameRes) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		share(con, intent, appNameRes);
	}

	private static void share(Context con, Intent intent, int appNameRes) {
		String appName = con.getString(appNameRes);
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		// The app name is both the EXTRA_SUBJECT and the chooser title. The chooser carries the
		// send intent as EXTRA_INTENT, which is where the tests read it.
		con.startActivity(Intent.createChooser(intent, appName));
	}

	public static void rateOurApp(Context con) {
		con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + con.getPackageName())));
	}

	public static void showFeedBack(Context con, int appNameRes, int emailRes) {
		// The mail address comes from a string resource, and the subject is the app name.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + con.getString(emailRes)));
		intent.putExtra(Intent.EXTRA_SUBJECT, con.getString(appNameRes));
		con.startActivity(intent);
	}

	public static void showOurWork(Context con, int pubNameRes) {
		con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + con.getString(pubNameRes))));
	}
}
