/*
 * Checks rules that several classes must share: the nutrient colour chosen from level, code and
 * group, and the profile string built from saved choices. It also covers the history table's
 * ordering, IDs and deletes. A last test checks that a history tap opens nothing when the
 * backend's answer refuses it or the call fails.
 */
package com.calrorel.foodchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.widget.ListView;

import com.calrorel.foodchoice.database.DB_History;
import com.calrorel.foodchoice.database.DatabaseHelper;
import com.calrorel.foodchoice.database.table.Table_History;
import com.calrorel.foodchoice.fragment.Fragment_History;
import com.calrorel.foodchoice.listview.SuggestFoodAdapter;
import com.calrorel.foodchoice.listview.object.Product;
import com.calrorel.foodchoice.pref.ProfileInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestBase {

	@Test
	public void colourPalettesFollowGroupCodeAndLevel() throws Exception {
		Activity_FoodChoice food = Robolectric.buildActivity(Activity_FoodChoice.class,
				foodIntent(productJson("8850000000011", "NH", ""))).setup().get();
		// Activity_FoodChoice and SuggestFoodAdapter each have their own getColor, and every case
		// checks that both return the same colour.
		SuggestFoodAdapter adapter = new SuggestFoodAdapter(food, new ArrayList<Product>(), new ArrayList<>(), "NH");
		int red = color(R.color.customize_red), yellow = color(R.color.customize_yellow), green = color(R.color.customize_green);
		int blue = color(R.color.customize_blue_nutri), white = Color.WHITE;
		// level text, code, group, expected colour
		Object[][] cases = {
				{"High", "SU", "2001", red}, {"Medium", "SU", "2001", yellow}, {"Low", "SU", "2001", green},
				{"High", "PR", "2001", green}, {"Low", "PR", "2001", blue}, {"Low", "CA", "2001", blue}, {"Low", "FI", "2001", blue},
				{"High", "PR", "1101", green}, {"Low", "FI", "1101", red}, {"High", "CA", "1101", red}, {"Low", "CA", "1101", green},
				{"High", "EN", "1101", red}, {"Other", "EN", "1101", white}, {"Other", "PR", "2001", white},
		};
		// For group 2001, SU goes red, yellow, green from High to Low, High PR is green, and Low
		// PR, CA or FI is blue. For 1101, Low FI, High CA and High EN are red, while Low CA is
		// green. A level word outside these gives white.
		for (Object[] c : cases) {
			String label = Arrays.toString(c);
			assertEquals(label, c[3], food.getColor((String) c[0], (String) c[1], (String) c[2]));
			assertEquals(label, c[3], adapter.getColor((String) c[0], (String) c[1], (String) c[2]));
		}
	}

	@Test
	public void profileFormatListsChosenProfiles() throws Exception {
		Activity_FoodChoice food = Robolectric.buildActivity(Activity_FoodChoice.class,
				foodIntent(productJson("8850000000011", "NH", ""))).setup().get();
		Activity_MainFragment main = Robolectric.buildActivity(Activity_MainFragment.class).setup().get();
		Fragment_History history = (Fragment_History) main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HISTORY");
		ProfileInfo profile = new ProfileInfo(main);
		// Each "1" at position i, counted from 1, adds a two-digit code, and the codes are joined
		// by commas. So 1,0,1,0,0,0 gives 01,03 and no choice gives an empty string, and the
		// activity, main screen and history fragment must agree.
		profile.saveProfile(new ArrayList<>(Arrays.asList("1", "0", "1", "0", "0", "0")));
		assertEquals("01,03", food.profileFormat());
		assertEquals("01,03", main.profileFormat());
		assertEquals("01,03", history.profileFormat());
		profile.saveProfile(new ArrayList<>(Arrays.asList("0", "0", "0", "0", "0", "0")));
		assertEquals("", food.profileFormat());
		assertEquals("", main.profileFormat());
		assertEquals("", history.profileFormat());
	}

	@Test
	public void historyTableKeepsIdsOrderAndDeletes() {
		DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
		helper.insertHistory(new DB_History("0", "A", "111", "2026-03-01 08:00:00"));
		helper.insertHistory(new DB_History("0", "B", "222", "2026-03-02 08:00:00"));
		helper.insertHistory(new DB_History("0", "C", "111", "2026-02-01 08:00:00"));
		// Rows are ordered newest date first, while IDs follow insert order from 0. B, inserted
		// second, is row 0 with ID 1, and C, the oldest, is last with ID 2.
		List<DB_History> rows = helper.getAllHistory();
		assertEquals("B", rows.get(0).getName());
		assertEquals("1", rows.get(0).getID());
		assertEquals("C", rows.get(2).getName());
		assertEquals("2", rows.get(2).getID());
		assertTrue(helper.getHistoryByBarcode("111"));
		assertFalse(helper.getHistoryByBarcode("333"));
		// Deleting by barcode removes every row carrying it, here A and C.
		helper.deleteHistory("111");
		assertEquals(1, helper.getAllHistory().size());

		SQLiteDatabase db = helper.getWritableDatabase();
		Table_History table = new Table_History(db);
		table.deleteAll(db);
		// After deleteAll the last ID reads 0.
		assertEquals(0, table.getLastID(db));
	}

	@Test
	public void historyTapOnRefusedOrFailedAnswerOpensNothing() {
		new DatabaseHelper(RuntimeEnvironment.getApplication()).insertHistory(new DB_History("0", "Gone", "999", "2026-01-01 10:00:00"));
		Activity_MainFragment main = Robolectric.buildActivity(Activity_MainFragment.class).setup().get();
		ListView list = (ListView) main.findViewById(R.id.fragmenthistory_lv_history);
		// The first tap reaches the backend with barcode 999, but its answer opens nothing. The
		// null check at the end covers both taps, because no started activity is taken off the
		// queue in between.
		list.performItemClick(list, 0, 0);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("999", lastRequest().get("barcode"));
		server.stop();
		list.performItemClick(list, 0, 0);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
