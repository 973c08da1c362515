/*
 * Drives the launch path under Robolectric. The splash screen routes to the agreement on a first
 * run and to the main screen once the first-run flag reads "0". The agreement opens the tutorial,
 * and the tutorial registers the device with the backend before its pages lead to the main screen.
 * Each screen reads preference state, such as the first-run flag or the token, that an earlier
 * step wrote.
 */
package com.calrorel.foodchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.calrorel.foodchoice.object.myDevice;
import com.calrorel.foodchoice.pref.AppInfo;
import com.calrorel.foodchoice.pref.UserInfo;
import com.calrorel.foodchoice.tutorial.Fragment_TutorialGuide;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

	/**
	 * Builds the splash screen and zeroes its wait so it moves on at once, then returns the
	 * activity it started. The splash must also be finishing, so a route that leaves it open fails
	 * here.
	 */
	private Intent splashRoute() {
		Activity_Splashscreen splash = Robolectric.buildActivity(Activity_Splashscreen.class).setup().get();
		splash._splashTime = 0;
		Intent next = awaitStarted(splash);
		assertTrue(splash.isFinishing());
		return next;
	}

	@Test
	public void splashOpensAgreementOnFirstRunAndMainScreenLater() {
		assertEquals(Dialog_Agreement.class.getName(), splashRoute().getComponent().getClassName());
		// Storing "0" as the first-run flag is what switches the splash from the agreement to the
		// main screen.
		new AppInfo(RuntimeEnvironment.getApplication()).saveFirstTime("0");
		assertEquals(Activity_MainFragment.class.getName(), splashRoute().getComponent().getClassName());
	}

	@Test
	public void agreementShowsHtmlAndOpensTutorial() {
		Dialog_Agreement agreement = Robolectric.buildActivity(Dialog_Agreement.class).setup().get();
		String text = ((TextView) agreement.findViewById(R.id.dialogagreement_message)).getText().toString();
		assertTrue(text.startsWith("Agreement"));
		// No raw <b> tag in the shown text means the message was rendered as HTML rather than set
		// as a plain string.
		assertFalse(text.contains("<b>"));
		click(agreement, R.id.dialogagreement_txt_agreement);
		assertEquals(Activity_Viewer_Tutorial.class.getName(),
				shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
		assertTrue(agreement.isFinishing());

		Dialog_Agreement back = Robolectric.buildActivity(Dialog_Agreement.class).setup().get();
		back.onBackPressed();
		// Back on the agreement leaves result code 0, which is Activity.RESULT_CANCELED.
		assertEquals(0, shadowOf(back).getResultCode());
	}

	@Test
	public void tutorialRegistersDeviceAndKeepsToken() {
		Activity_Viewer_Tutorial tutorial = Robolectric.buildActivity(Activity_Viewer_Tutorial.class).setup().get();
		UserInfo user = new UserInfo(tutorial);
		// Registration finishes asynchronously, so the test waits until a token is stored. It then
		// reads what the backend recorded under that token.
		await(() -> !user.getToken().isEmpty());
		Map<String, String> sent = server.users.get(user.getToken());
		myDevice device = new myDevice(tutorial);
		assertEquals("newuser", sent.get("cm"));
		assertEquals(device.getRegion(), sent.get("region"));
		assertEquals(device.getDeviceName(), sent.get("device"));
		assertEquals(device.getScreenSize(), sent.get("size"));
		assertEquals(device.getOSVersion(), sent.get("version"));
		assertEquals("Android", sent.get("OS"));
	}

	@Test
	public void tutorialOfflineOrFailedShowsDialogs() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With a null active network the tutorial shows the check-internet dialog and sends
		// nothing, as the empty request list confirms.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(Activity_Viewer_Tutorial.class).setup();
		assertEquals(string(R.string.dialog_check_internet), latestDialogMessage());
		assertTrue(server.requests.isEmpty());

		shadowOf(cm).setActiveNetworkInfo(online);
		// With the network back but the backend stopped, the call fails. The not-connected dialog
		// appears and the stored token stays empty.
		server.stop();
		Robolectric.buildActivity(Activity_Viewer_Tutorial.class).setup();
		await(() -> string(R.string.dialog_check_notconneted).equals(latestDialogMessage()));
		assertEquals("", new UserInfo(RuntimeEnvironment.getApplication()).getToken());
	}

	@Test
	public void tutorialPagesLeadToMainScreen() {
		Activity_Viewer_Tutorial tutorial = Robolectric.buildActivity(Activity_Viewer_Tutorial.class).setup().visible().get();
		ViewPager pager = (ViewPager) tutorial.findViewById(R.id.viewpager);
		assertEquals(8, pager.getAdapter().getCount());
		pager.setCurrentItem(7, false);
		// Pages are found by the FragmentPagerAdapter tag android:switcher:<pager id>:<position>.
		// Page 7 is the last of the eight and exists only once the pager has built it.
		await(() -> tutorial.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":7") != null);
		assertTrue(tutorial.findViewById(R.id.indicator).isShown());
		Fragment_TutorialGuide last = (Fragment_TutorialGuide) tutorial.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":7");
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN on the last page's preview image opens the main screen.
		last.getView().findViewById(R.id.fragment_tutorial_img_preview)
				.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(Activity_MainFragment.class.getName(), awaitStarted(tutorial).getComponent().getClassName());
		assertTrue(tutorial.isFinishing());

		Activity_Viewer_Tutorial back = Robolectric.buildActivity(Activity_Viewer_Tutorial.class).setup().visible().get();
		((ViewPager) back.findViewById(R.id.viewpager)).setCurrentItem(4, false);
		// Back from a middle page (4 of 0–7) also starts the main screen.
		back.onBackPressed();
		assertEquals(Activity_MainFragment.class.getName(), awaitStarted(back).getComponent().getClassName());
	}

	@Test
	public void testRegistrationSendsFixedValues() {
		// Activity_Tutorial sends the fixed values B, C, D and E instead of the myDevice readings
		// that Activity_Viewer_Tutorial sends. Exactly one user must be recorded.
		Robolectric.buildActivity(Activity_Tutorial.class).setup();
		await(() -> server.users.size() == 1);
		Map<String, String> sent = server.users.values().iterator().next();
		assertEquals("B", sent.get("region"));
		assertEquals("C", sent.get("device"));
		assertEquals("D", sent.get("size"));
		assertEquals("E", sent.get("version"));
		assertEquals("Android", sent.get("OS"));
	}
}
