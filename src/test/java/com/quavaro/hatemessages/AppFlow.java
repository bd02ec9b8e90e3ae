package com.quavaro.hatemessages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.api.Utils;
import com.polites.android.GestureImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Walks the app as a user does: the main screen, its buttons, categories and images. */
class AppFlow {

	static MainActivity startMain() {
		// Set this before the build: false makes MainActivity skip the splash that StartTest
		// checks with true. The field is static and carries over between tests.
		Utils.isFirstTime = false;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static Intent nextStarted() {
		// Idling first lets posted work start its activity; getNextStartedActivity then removes
		// that intent, so each call returns a newer one.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Runs the main looper until a background thread's work is done, for two seconds at most. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// The loop runs 100 rounds of 20 ms, 2 s in all. A timeout returns silently, so the
		// caller's assertion is what reports it.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the activity that the app asked for last. */
	static CategoryActivity openStarted() {
		// The started intent is passed on so that its extras reach the new activity.
		return Robolectric.buildActivity(CategoryActivity.class, nextStarted()).setup().get();
	}

	static CategoryActivity openCategories() {
		startMain().findViewById(R.id.button1Layout).performClick();
		return openStarted();
	}

	static View row(CategoryActivity category, int position) {
		ListView list = category.getListView();
		// getView builds a fresh row, so rows that are not laid out can still be read.
		return list.getAdapter().getView(position, null, list);
	}

	static void tapRow(CategoryActivity category, int position) {
		category.getListView().performItemClick(row(category, position), position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the image at that position of the folder "Love_new" (page 1, page 2, page 10). */
	static Dialog openImage(int position) {
		CategoryActivity categories = openCategories();
		// Row 1 is "Love", after "Friends".
		tapRow(categories, 1);
		tapRow(openStarted(), position);
		return ShadowDialog.getLatestDialog();
	}

	/** The image the dialog shows: its newest GestureImageView. */
	static GestureImageView shownImage(Dialog dialog) {
		ViewGroup layout = (ViewGroup) dialog.findViewById(R.id.mainLayout);
		GestureImageView shown = null;
		// The last match is kept, so the newest view added wins.
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof GestureImageView) {
				shown = (GestureImageView) layout.getChildAt(i);
			}
		}
		return shown;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String title(CategoryActivity category) {
		return ((TextView) category.findViewById(R.id.output)).getText().toString();
	}

	static String imageName(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.imageName)).getText().toString();
	}
}
