/*
 * Shows a list of entities as a full-screen image viewer inside a Dialog, starting at a given
 * position. The left and right buttons and swipe callbacks change currentPos with wrap-around,
 * then call updateImage, which replaces the GestureImageView and its label on the UI thread.
 * Share, wallpaper and save share the isButtonClicked gate, which a CLICK message on BtnHandler
 * clears about 1.5 s after EnableClick. Every updateImage call raises a static counter, and an
 * interstitial ad is shown once the counter reaches MAX_NUM_OF_SWAPS. Callers construct the dialog
 * with an Activity context, then call show().
 */
package com.quavaro.hatemessages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.api.Constants;
import com.custom.api.Entity;
import com.custom.api.INotificationListener;
import com.custom.api.Utils;
import com.custom.api.Wallpaper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.polites.android.GestureImageView;

import java.io.File;
import java.util.ArrayList;

public class ImageSclaeDialog implements Handler.Callback {

	private Context context = null;
	private View view = null;
	private Dialog optionMenuDialog = null;
	private LayoutInflater layoutInflater = null;
	public Handler BtnHandler = null;

	private GestureImageView mainImage = null;
	private TextView imageName = null;
	private Button leftBtn = null;
	private Button rightBtn = null;
	private Button shareBtn = null;
	private Button wallpaperBtn = null;
	private Button saveBtn = null;

	private RelativeLayout mainLayout = null;
	private RelativeLayout navigationLayout = null;
	private RelativeLayout imageNameLayout = null;
	/**
	 * Blocks repeated taps on share, wallpaper and save; only a CLICK message in handleMessage
	 * sets it back to false.
	 */
	private boolean isButtonClicked = false;
	private ArrayList<Entity> entities = null;
	private int currentPos = 0;
	/**
	 * Starting at -1 makes the first updateImage call, from show(), see a position change and load
	 * the image.
	 */
	private int prevPos = -1;
	private String appName;
	private AdView adView;
	private InterstitialAd mInterstitialAd;
	private static final int MAX_NUM_OF_SWAPS = 10;
	/**
	 * Static, so every instance shares it; the constructor and onAdClosed reset it to 0.
	 */
	private static int numOfSwaps = 0;

	public ImageSclaeDialog(Context context, ArrayList<Entity> entitiesA,
			int pos) {
		numOfSwaps = 0;
		this.context = context;
		entities = entitiesA;
		currentPos = pos;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.view = layoutInflater.inflate(R.layout.image_scale_dialog, null);

		view.setEnabled(false);

		this.mainImage = (GestureImageView) view.findViewById(R.id.scaleImage);
		this.leftBtn = (Button) view.findViewById(R.id.leftArrow);
		this.rightBtn = (Button) view.findViewById(R.id.rightArrow);
		this.shareBtn = (Button) view.findViewById(R.id.shareButton);
		this.wallpaperBtn = (Button) view.findViewById(R.id.setAsWall);
		this.saveBtn = (Button) view.findViewById(R.id.saveImageButn);
		this.imageName = (TextView) view.findViewById(R.id.imageName);

		this.mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
		this.imageNameLayout = (RelativeLayout) view
				.findViewById(R.id.imageNameLayout);
		this.navigationLayout = (RelativeLayout) view
				.findViewById(R.id.navigationLayout);

		this.leftBtn.setOnClickListener(leftListener);
		this.rightBtn.setOnClickListener(rightListener);
		this.shareBtn.setOnClickListener(shareListener);
		this.wallpaperBtn.setOnClickListener(setWallpaperListener);
		this.saveBtn.setOnClickListener(saveListener);

		// Binds to the looper of the thread that runs the constructor and routes messages to
		// handleMessage below.
		BtnHandler = new Handler(this);

		appName = context.getResources().getString(R.string.app_name);

		adView = new AdView(this.context);

		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		RelativeLayout adLayout = (RelativeLayout) view
				.findViewById(R.id.adImageLayout);
		adLayout.addView(adView);
		adLayout.bringToFront();

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);
		interstitialAds();
	}

	private void interstitialAds() {
		mInterstitialAd = new InterstitialAd(context);
		mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {
				// Restarts the count and preloads the next ad, so the ad can show again after
				// another ten image updates.
				numOfSwaps = 0;
				mInterstitialAd.loadAd(adRequestBuilder.build());
			}
		});
		mInterstitialAd.loadAd(adRequestBuilder.build());

	}

	public void show() {

		// Posting to the main looper lets show() be called from any thread; the image is set
		// before the dialog appears.
		Handler handler = new Handler(Looper.getMainLooper());

		handler.post(new Runnable() {
			public void run() {
				optionMenuDialog = new Dialog(context,
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				optionMenuDialog.setContentView(view);

				updateImage();
				optionMenuDialog.show();

				optionMenuDialog.setOnDismissListener(onDismiss);

			}
		});

	}

	DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	public void closeDialog() {
		// Clearing the field makes a second closeDialog call skip cancel; the banner is destroyed
		// on every call.
		if (optionMenuDialog != null) {
			optionMenuDialog.cancel();
			optionMenuDialog = null;
		}
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case CLOSE:
			closeDialog();
			break;
		case CLICK:
			isButtonClicked = false;
			break;
		case PROGRESS:
			Utils.ShowLoading(true);
			break;
		}

		// Returning false lets the Handler's own handleMessage run after this one.
		return false;
	}

	private View.OnClickListener leftListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			moveBack();
		}
	};

	private View.OnClickListener rightListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			moveForward();

		}
	};

	private void moveBack() {
		try {
			prevPos = currentPos;
			currentPos = currentPos - 1;
			// Wraps to the last entry, e.g. size 5 at position 0 gives -1, then 4; if entities is
			// null the catch sets position 0.
			if (currentPos < 0) {
				currentPos = entities.size() - 1;
			}
		} catch (Exception e) {
			currentPos = 0;
		}
		updateImage();
	}

	private void moveForward() {
		try {
			prevPos = currentPos;
			currentPos = currentPos + 1;
			// Wraps to the first entry, e.g. size 5 at position 4 gives 5, which is above 4, so 0.
			if (currentPos > entities.size() - 1) {
				currentPos = 0;
			}

		} catch (Exception e) {
			currentPos = 0;
		}
		updateImage();
	}

	private void updateImage() {

		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				// Equal positions happen with a one-entry list, where moving gives 0 again; then
				// only the touch listener's changed flag is reset and nothing reloads.
				if (prevPos == currentPos) {
					mainImage.getGestureImageViewTouchListener().setIschanged(
							false);
				} else {
					Entity entity = entities.get(currentPos);
					// The old bitmap is recycled and a new view is built each time, so the
					// notification listener is attached again and the navigation bar is raised
					// above the new view.
					if (mainImage.getDrawable() != null) {
						Bitmap bMap = ((BitmapDrawable) mainImage
								.getDrawable()).getBitmap();
						if (bMap != null && !bMap.isRecycled()) {
							bMap.recycle();
						}

					}
					mainImage.invalidate();
					mainLayout.removeView(mainImage);
					mainImage = new GestureImageView(context);
					mainImage.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
					mainImage.setNotificationListener(notificationListener);
					mainLayout.addView(mainImage);
					navigationLayout.bringToFront();

					mainImage.setImageBitmap(Utils.getBitmap(entity.getfPath()));
					String tex = entity.getfName();

					// Remove the last 4 characters (file extension)
					tex = tex.subSequence(0, tex.length() - 4).toString();
					// The tag keeps the name without its last four characters, e.g. "abc.png"
					// gives "abc"; save and wallpaper use it as the file name.
					imageName.setTag(tex);
					tex = tex.replace(Constants.NEW_TEXT, Constants.EMPTY_STRING);
					tex = tex.replace(Constants.NEW_UPPER_TEXT, Constants.EMPTY_STRING);
					tex = tex.replace(Constants.NEW_CAMEL_TEXT, Constants.EMPTY_STRING);
					// The label is the parent path, a slash and the cleaned name, with MAIN_FOLDER
					// replaced by the app name.
					tex = entity.getfParentPath() + Constants.SLASH + tex;
					tex = tex.replace(Constants.MAIN_FOLDER, appName);
					imageName.setText(tex);

					imageNameLayout.bringToFront();
				}
			}
		});

		// Counts on the calling thread at once, not inside the runnable, and counts the first call
		// from show() too; from the tenth call on, each call shows the ad if one is loaded, until
		// onAdClosed resets the count.
		numOfSwaps++;
		if (numOfSwaps >= MAX_NUM_OF_SWAPS) {
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
		}

	}

	private View.OnClickListener setWallpaperListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Work runs on a new thread: the bitmap is saved under the tag name with true as the
			// fourth argument, then the Wallpaper activity starts with a File built as external
			// storage, then the app name folder, then tag plus Constants.PNG, in the "ffolder"
			// extra.
			if (!isButtonClicked) {
				isButtonClicked = true;
				Utils.ShowLoading(true);
				Thread imageThread = new Thread(new Runnable() {

					@Override
					public void run() {
						// Queued first, so the gate reopens after about 1.5 s however long the
						// save takes.
						EnableClick();
						if (mainImage.getDrawable() != null) {

							Bitmap bMap = ((BitmapDrawable) mainImage
									.getDrawable()).getBitmap();

							Utils.saveBitmapToLocation(context, bMap,
									(String) imageName.getTag(), true,
									R.string.app_name);

							String imageFName = context.getString(R.string.app_name);
							String ffolderPath = Environment
									.getExternalStorageDirectory().toString()
									+ Constants.SLASH + imageFName + Constants.SLASH;

							File ffolder = new File(ffolderPath, (String) imageName.getTag()
									+ Constants.PNG);

							Intent intent = new Intent(context, Wallpaper.class);
							intent.putExtra("ffolder", ffolder);
							context.startActivity(intent);
						}
					}
				});
				imageThread.start();
			}

		}
	};

	private View.OnClickListener shareListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Sharing runs on the click thread and never calls Utils.ShowLoading.
			if (!isButtonClicked) {
				isButtonClicked = true;
				EnableClick();
				if (mainImage.getDrawable() != null) {
					Bitmap bMap = ((BitmapDrawable) mainImage.getDrawable())
							.getBitmap();
					Utils.ShareImage(bMap, context, R.string.app_name);
				}
			}
		}
	};

	private View.OnClickListener saveListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Same as the wallpaper path up to the save, but passes false as the fourth argument
			// and starts no activity.
			if (!isButtonClicked) {
				EnableClick();
				isButtonClicked = true;
				Utils.ShowLoading(true);
				Thread imageThread = new Thread(new Runnable() {

					@Override
					public void run() {

						if (mainImage.getDrawable() != null) {
							Bitmap bMap = ((BitmapDrawable) mainImage
									.getDrawable()).getBitmap();
							Utils.saveBitmapToLocation(context, bMap,
									(String) imageName.getTag(), false,
									R.string.app_name);
						}

					}
				});
				imageThread.start();
			}

		}
	};

	/**
	 * Values of Message.what read by handleMessage.
	 */
	protected static final int CLOSE = 1;
	protected static final int PROGRESS = 2;
	private static final int CLICK = 0;

	private INotificationListener notificationListener = new INotificationListener() {

		@Override
		public void onSuccess(int direction) {

			// 0: swipe left, 1: swipe right
			switch (direction) {
			// Direction 0 moves forward and 1 moves back; any other value is ignored.
			case 0:
				Log.e("SWIIPEEE", "Leftt");
				moveForward();
				break;
			case 1:
				Log.e("SWIIPEEE", "RIGHt");
				moveBack();
				break;
			default:
				break;
			}

		}

		@Override
		public void onSuccess() {
		}

		@Override
		public void onFailure() {
		}

	};

	/**
	 * The handler sets isButtonClicked back to false when this CLICK message arrives 1500 ms
	 * later.
	 */
	private void EnableClick() {
		Message msg = new Message();
		msg.what = CLICK;
		BtnHandler.sendMessageDelayed(msg, 1500);
	}

	/**
	 * Asks the handler to call Utils.ShowLoading(true) after 10 ms.
	 */
	private void ShowProgress() {
		Message msg = new Message();
		msg.what = PROGRESS;
		BtnHandler.sendMessageDelayed(msg, 10);
	}

}
