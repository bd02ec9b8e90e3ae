/*
 * With isFirstTime set, checks that a splash dialog shows first with blank buttons. After the
 * splash, the header and five labels are filled, and exit finishes the activity.
 */
package com.quavaro.hatemessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.custom.api.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashThenMainScreenThenExit() {
		// Set before building the activity, since other tests leave it false.
		Utils.isFirstTime = true;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		TextView button1 = (TextView) main.findViewById(R.id.button1Text);
		// The labels stay blank while the splash shows.
		assertEquals("", button1.getText().toString());

		// Four seconds of looper time lets the splash's timer close it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse(splash.isShowing());
		assertEquals("Hate Messages", ((TextView) main.findViewById(R.id.mainScreenHeader)).getText().toString());
		int[] labels = { R.id.button1Text, R.id.button2Text, R.id.button3Text, R.id.button4Text, R.id.button5Text };
		String[] expected = { "Hate Messages", "Share with a Friend", "Rate this App", "Send Feedback", "Our Other Apps" };
		for (int i = 0; i < labels.length; i++) {
			assertEquals(expected[i], ((TextView) main.findViewById(labels[i])).getText().toString());
		}

		main.findViewById(R.id.exitLayout).performClick();
		// Exit finishes the activity rather than opening another one.
		assertTrue(main.isFinishing());
	}
}
