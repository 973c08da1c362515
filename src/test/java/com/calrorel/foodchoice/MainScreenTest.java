/*
 * Exercises the main screen's tabs, back handling, barcode scans and scan history under
 * Robolectric. A scan goes through scan(), which types a code into CaptureActivity and feeds its
 * result back. After that the main screen queries the backend and opens Activity_FoodChoice,
 * Activity_NewFood or a confirm dialog, depending on the answer. History rows are put into
 * DatabaseHelper before the screen opens, and tapping one repeats the backend query with its
 * barcode.
 */
package com.calrorel.foodchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calrorel.foodchoice.database.DB_History;
import com.calrorel.foodchoice.database.DatabaseHelper;
import com.calrorel.foodchoice.pref.AppInfo;
import com.calrorel.foodchoice.pref.UserInfo;
import com.google.zxing.client.android.CaptureActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

	/**
	 * Reads the title text, which names the current tab.
	 */
	private static String topic(Activity main) {
		return ((TextView) main.findViewById(R.id.ahistory_txt_topic)).getText().toString();
	}

	@Test
	public void tabsSwitchAndBackTwiceLeaves() {
		ActivityController<Activity_MainFragment> screen = Robolectric.buildActivity(Activity_MainFragment.class).setup();
		// Recreating must not add a second history fragment, so the content container still holds
		// exactly one child afterwards.
		screen.recreate();
		Activity_MainFragment main = screen.get();
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HISTORY"));
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.mf_content_fragment)).getChildCount());
		// Opening the main screen stores "0" as the first-run flag, the value the splash screen
		// checks.
		assertEquals("0", new AppInfo(main).getFirstTime());
		click(main, R.id.history_img_aboutus);
		await(() -> main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_ABOUTUS") != null);
		assertEquals(string(R.string.about_topic), topic(main));
		click(main, R.id.history_img_history);
		await(() -> main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HISTORY") != null);
		assertEquals(string(R.string.history_topic), topic(main));

		// The first back press only shows the exit toast; a second one finishes the screen.
		main.onBackPressed();
		assertEquals(string(R.string.messageexte), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/** Taps scan, types the code into the scanner stand-in and hands its result back. */
	private Activity_MainFragment scan(String barcode) throws Exception {
		Activity_MainFragment main = Robolectric.buildActivity(Activity_MainFragment.class).setup().get();
		click(main, R.id.history_img_scan);
		Intent request = shadowOf(main).getNextStartedActivity();
		CaptureActivity scanner = launch(request);
		// CaptureActivity's content is a vertical LinearLayout whose child 0 is the code field and
		// child 1 the OK button. The indexes here must follow that order.
		ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText(barcode);
		form.getChildAt(1).performClick();
		assertTrue(scanner.isFinishing());
		// Robolectric does not deliver results on its own, so the scanner's result code and
		// CONTENT extra are passed to the main screen's onActivityResult.
		shadowOf(main).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		return main;
	}

	@Test
	public void scanOfKnownProductOpensFoodChoice() throws Exception {
		// The saved token is sent with the scan query under the key token.
		new UserInfo(RuntimeEnvironment.getApplication()).saveToken("t1");
		Activity_MainFragment main = scan("8850000000011");
		Intent food = awaitStarted(main);
		assertEquals(Activity_FoodChoice.class.getName(), food.getComponent().getClassName());
		assertTrue(food.getStringExtra("data").contains("Chocolate milk"));
		// The query sends cm loaddata_sort with sort NH. Advice lists all six codes joined by
		// commas, the shape profileFormat builds.
		Map<String, String> sent = server.requests.get(0);
		assertEquals("loaddata_sort", sent.get("cm"));
		assertEquals("NH", sent.get("sort"));
		assertEquals("t1", sent.get("token"));
		assertEquals("8850000000011", sent.get("barcode"));
		assertEquals("01,02,03,04,05,06", sent.get("advice"));
	}

	@Test
	public void scanOfUnknownProductLeadsToNewFoodOrSavesBarcode() throws Exception {
		Intent named = awaitStarted(scan("8850000000073"));
		assertEquals(Activity_NewFood.class.getName(), named.getComponent().getClassName());
		assertEquals("8850000000073", named.getStringExtra("barcode"));
		assertTrue(named.getStringExtra("data").contains("Coconut water"));

		// A barcode the backend does not know brings up the new-food confirm dialog. Yes opens
		// Activity_NewFood with that barcode.
		Activity_MainFragment yes = scan("1111");
		await(() -> string(R.string.dialog_confirm_message_newfood).equals(latestDialogMessage()));
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		Intent form = shadowOf(yes).getNextStartedActivity();
		assertEquals(Activity_NewFood.class.getName(), form.getComponent().getClassName());
		assertEquals("1111", form.getStringExtra("barcode"));

		Activity_MainFragment no = scan("2222");
		await(() -> string(R.string.dialog_confirm_message_newfood).equals(latestDialogMessage()));
		// Declining records the barcode on the backend with an empty image list and starts no
		// activity.
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
		await(() -> server.images.containsKey("2222"));
		assertTrue(server.images.get("2222").isEmpty());
		assertNull(shadowOf(no).getNextStartedActivity());
	}

	@Test
	public void failedScanCallOpensNothing() throws Exception {
		// With the backend stopped, the latest dialog must be dismissed and nothing may be
		// started.
		server.stop();
		Activity_MainFragment main = scan("8850000000011");
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** Opens the food screen from the main screen, taps a bottom icon there and hands the result back. */
	private static void tapOnFoodScreen(Activity_MainFragment main, String data, int icon) throws Exception {
		// checkFood(false, data) makes the main screen start Activity_FoodChoice with the product
		// JSON. The tapped icon finishes that screen, and its result makes the main screen switch
		// tab or start a scan.
		main.checkFood(false, data);
		Intent request = shadowOf(main).getNextStartedActivity();
		Activity_FoodChoice food = launch(request);
		click(food, icon);
		assertTrue(food.isFinishing());
		shadowOf(main).receiveResult(request, shadowOf(food).getResultCode(), shadowOf(food).getResultIntent());
	}

	@Test
	public void bottomBarOnFoodScreenPicksTheTab() throws Exception {
		String data = productJson("8850000000011", "NH", "");
		Activity_MainFragment main = Robolectric.buildActivity(Activity_MainFragment.class).setup().get();
		tapOnFoodScreen(main, data, R.id.history_img_aboutus);
		await(() -> main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_ABOUTUS") != null);
		assertEquals(string(R.string.about_topic), topic(main));
		tapOnFoodScreen(main, data, R.id.history_img_history);
		await(() -> main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HISTORY") != null);
		assertEquals(string(R.string.history_topic), topic(main));
		tapOnFoodScreen(main, data, R.id.history_img_scan);
		// The scan icon on the food screen makes the main screen start CaptureActivity.
		assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void historyListsNewestFirstOpensAndDeletes() throws Exception {
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		db.insertHistory(new DB_History("0", "Plain milk", "8850000000028", "2026-01-01 10:00:00"));
		db.insertHistory(new DB_History("0", "Chocolate milk\n200 ml", "8850000000011", "2026-02-01 10:00:00"));
		Activity_MainFragment main = Robolectric.buildActivity(Activity_MainFragment.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.fragmenthistory_lv_history);
		// Rows are listed newest first by date, so the row inserted second sits at position 0.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Chocolate milk\n200 ml", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.ihistoryscan_txt_name)).getText().toString());

		// Position 1 is the older row; tapping it queries the backend with that row's barcode and
		// opens the food screen.
		list.performItemClick(list, 1, 1);
		Intent food = awaitStarted(main);
		assertEquals(Activity_FoodChoice.class.getName(), food.getComponent().getClassName());
		assertEquals("8850000000028", server.requests.get(0).get("barcode"));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The delete prompt quotes only the name's first line, without the 200 ml part after the
		// newline.
		assertEquals("Delete \"Chocolate milk\" from your history?", shadowOf(ask).getMessage().toString());
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, list.getAdapter().getCount());
		// Confirming removes the row from both the adapter and the database.
		assertEquals(1, db.getAllHistory().size());
	}
}
