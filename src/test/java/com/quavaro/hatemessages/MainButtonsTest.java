/*
 * Clicks the main screen's share, rate, feedback and other-apps buttons. It checks each intent's
 * URI or extras against the app's package, mail and publisher strings.
 */
package com.quavaro.hatemessages;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainButtonsTest {

	@Test
	public void buttonsShareRateMailAndShowOurWork() {
		MainActivity main = AppFlow.startMain();

		main.findViewById(R.id.button2Layout).performClick();
		Intent share = AppFlow.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text is Constants.APP_BASE_URL followed by the package name.
		assertEquals("https://play.google.com/store/apps/details?id=com.quavaro.hatemessages",
				share.getStringExtra(Intent.EXTRA_TEXT));

		main.findViewById(R.id.button3Layout).performClick();
		// Matches the market URI that rateOurApp builds.
		assertEquals("market://details?id=com.quavaro.hatemessages", AppFlow.nextStarted().getDataString());

		main.findViewById(R.id.button4Layout).performClick();
		Intent mail = AppFlow.nextStarted();
		// Matches showFeedBack: a mailto URI, with the app name as the subject.
		assertEquals("mailto:feedback@quavaro.com", mail.getDataString());
		assertEquals("Hate Messages", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		main.findViewById(R.id.button5Layout).performClick();
		// Matches showOurWork's publisher search.
		assertEquals("market://search?q=pub:Quavaro", AppFlow.nextStarted().getDataString());
	}
}
