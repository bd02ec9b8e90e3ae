/*
 * Presses the image dialog's share, save and wallpaper buttons on page 1. It then checks the
 * intents, the files written under external storage, the toast and the system wallpaper.
 */
package com.quavaro.hatemessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.custom.api.Wallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageActionsTest {
	/**
	 * The folder is the app name and the file is the image's name, the same path for save and
	 * wallpaper.
	 */
	private final File saved = new File(Environment.getExternalStorageDirectory(), "Hate Messages/page 1.png");

	@Test
	public void sharesThePngOfTheImage() {
		Dialog dialog = AppFlow.openImage(0);
		dialog.findViewById(R.id.shareButton).performClick();
		// The chooser wraps the send intent.
		Intent send = AppFlow.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// A width of 120 matches the page 1 asset, so the shared file is that image.
		assertEquals(120, BitmapFactory.decodeFile(stream.getPath()).getWidth());
	}

	@Test
	public void savesThePngAndClosesTheLoadingDialog() throws InterruptedException {
		Dialog dialog = AppFlow.openImage(0);
		dialog.findViewById(R.id.saveImageButn).performClick();
		// The newest dialog after the click is the loading one.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// The save runs on another thread, so this polls until the dialog closes.
		AppFlow.idleUntil(() -> !loading.isShowing());
		assertFalse(loading.isShowing());
		assertEquals(80, BitmapFactory.decodeFile(saved.getPath()).getHeight());
		// The toast text matches the message built in saveBitmapToLocation.
		assertEquals("Saved to " + saved, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setsTheImageAsWallpaper() throws InterruptedException {
		Dialog dialog = AppFlow.openImage(0);
		dialog.findViewById(R.id.setAsWall).performClick();
		// The wallpaper file is also written in the background, and only then is Wallpaper
		// started.
		AppFlow.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = AppFlow.nextStarted();
		assertEquals(Wallpaper.class.getName(), intent.getComponent().getClassName());
		assertEquals(saved, intent.getSerializableExtra("ffolder"));
		assertTrue(Robolectric.buildActivity(Wallpaper.class, intent).setup().get().isFinishing());
		WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
		// Robolectric's shadow records the bitmap that was set.
		assertEquals(120, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
	}
}
