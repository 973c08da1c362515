package com.calrorel.foodchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrorel.foodchoice.database.DatabaseHelper;
import com.calrorel.foodchoice.fragment.Fragment_FoodChoice_ListFood;
import com.calrorel.foodchoice.fragment.Fragment_FoodChoice_Suggestion;
import com.calrorel.foodchoice.listview.SuggestionAdapter;
import com.calrorel.foodchoice.listview.object.Suggestion;
import com.calrorel.foodchoice.pref.AppInfo;
import com.calrorel.foodchoice.pref.ProfileInfo;
import com.calrorel.foodchoice.pref.SortInfo;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FoodChoiceTest extends AppTestBase {

	private static final String CHOCOLATE = "8850000000011";

	private Activity_FoodChoice open(String sort, String advice) throws Exception {
		// The product is fetched with the given sort code and advice list, then handed to the
		// screen as its "data" extra, just as a real scan would.
		return Robolectric.buildActivity(Activity_FoodChoice.class, foodIntent(productJson(CHOCOLATE, sort, advice))).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int colorOf(Activity activity, int id) {
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	/** Waits until the list tab shows these related product names, in this order. */
	private static void assertRelated(Activity_FoodChoice food, String expected) {
		await(() -> expected.equals(related(food)));
	}

	private static String related(Activity_FoodChoice food) {
		Fragment tab = food.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT");
		// This returns an empty string while the list tab is missing or has no view yet, so
		// assertRelated simply keeps waiting.
		if (!(tab instanceof Fragment_FoodChoice_ListFood) || tab.getView() == null) return "";
		ListView list = (ListView) tab.getView().findViewById(R.id.afoodchoice_lv_suggest);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Names are joined with ';' after each one, so three products produce a string like
			// "A;B;C;".
			names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.afoodchoice_txt_scanname)).getText()).append(';');
		}
		return names.toString();
	}

	private static ListView adviceList(Activity_FoodChoice food) {
		await(() -> food.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT") instanceof Fragment_FoodChoice_Suggestion
				&& food.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT").getView() != null);
		return (ListView) ((ViewGroup) food.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT").getView()).getChildAt(0);
	}

	@Test
	public void productShownColouredWithRelatedAndStoredOnce() throws Exception {
		// The saved sort code is set before opening. The nutrient row for that code is expected to
		// get the red border, and every other row the grey one.
		new SortInfo(RuntimeEnvironment.getApplication()).saveSortCode("SU");
		Activity_FoodChoice food = open("SU", "");
		assertEquals("Chocolate milk", text(food, R.id.afoodchoice_txt_scanname));
		assertEquals("200 ml", text(food, R.id.afoodchoice_txt_scanportion));
		assertEquals("Sugar 5.5 teaspoons", text(food, R.id.afoodchoice_txt_scansugar));
		assertEquals("Energy", text(food, R.id.inutrient_name1));
		assertEquals("160 kcal", text(food, R.id.inutrient_portion1));
		assertEquals("8%", text(food, R.id.inutrient_persentage1));
		assertEquals(color(R.color.customize_yellow), colorOf(food, R.id.inutrient_color1));
		assertEquals(color(R.color.customize_red), colorOf(food, R.id.inutrient_color2));
		assertEquals(color(R.color.customize_blue_nutri), colorOf(food, R.id.inutrient_color6));
		assertTrue(hasBackground(food.findViewById(R.id.inutrient_bg2), R.drawable.border_red_radius));
		assertTrue(hasBackground(food.findViewById(R.id.inutrient_bg1), R.drawable.border_grey_radius));
		// With sort code SU the related products run from plain milk to strawberry milk. With NH
		// the order is reversed, as other tests check.
		assertRelated(food, "Plain milk;Low fat milk;Strawberry milk;");

		// Opening the same barcode a second time must not add a second history row.
		open("NH", "");
		assertEquals(1, new DatabaseHelper(food).getAllHistory().size());
	}

	@Test
	public void adviceTabListsAdviceAndBack() throws Exception {
		// Advice "01,03" yields two entries, and the one at position 1 is heart disease.
		Activity_FoodChoice food = open("NH", "01,03");
		click(food, R.id.afoodchoice_ln_topicsuggestmessage);
		ListView advice = adviceList(food);
		assertEquals(2, advice.getAdapter().getCount());
		View first = advice.getAdapter().getView(1, null, advice);
		assertEquals("Heart disease", ((TextView) first.findViewById(R.id.isugestion_txt_topic)).getText().toString());
		assertEquals("Keep fat and sodium low.", ((TextView) first.findViewById(R.id.isugestion_txt_message)).getText().toString());
		// Tapping the other tab header must switch back to the related list in NH order.
		click(food, R.id.afoodchoice_ln_topicsuggest);
		assertRelated(food, "Strawberry milk;Low fat milk;Plain milk;");

		SuggestionAdapter rows = new SuggestionAdapter(food, new ArrayList<>(Arrays.asList(new Suggestion("Diabetes", "Less sugar."), new Suggestion("Empty", ""))));
		// The view of a filled row is reused for a row whose message is empty. The test asserts
		// that the reused row shows an empty topic.
		View recycled = rows.getView(1, rows.getView(0, null, advice), advice);
		assertEquals("", ((TextView) recycled.findViewById(R.id.isugestion_txt_topic)).getText().toString());

		// Emptying the "relate" array checks that the advice tab still lists its single entry when
		// there are no related products.
		JSONObject alone = new JSONObject(productJson(CHOCOLATE, "NH", "01")).put("relate", new JSONArray());
		Activity_FoodChoice single = Robolectric.buildActivity(Activity_FoodChoice.class, foodIntent(alone.toString())).setup().get();
		click(single, R.id.afoodchoice_ln_topicsuggestmessage);
		assertEquals(1, adviceList(single).getAdapter().getCount());
	}

	@Test
	public void tappingNutrientResortsRelated() throws Exception {
		Activity_FoodChoice food = open("NH", "");
		assertRelated(food, "Strawberry milk;Low fat milk;Plain milk;");
		click(food, R.id.inutrient_bg3);
		SortInfo sort = new SortInfo(food);
		// Tapping nutrient row 3 must save sort "3" with code FA.
		assertEquals("3", sort.getSort());
		assertEquals("FA", sort.getSortCode());
		// The test first waits until the server has seen sort FA, then checks the new order.
		await(() -> "FA".equals(lastRequest().get("sort")));
		assertRelated(food, "Low fat milk;Strawberry milk;Plain milk;");
		assertTrue(hasBackground(food.findViewById(R.id.inutrient_bg3), R.drawable.border_red_radius));
	}

	@Test
	public void reloadThatFailsOrIsRefusedShowsMessage() throws Exception {
		Activity_FoodChoice unknown = Robolectric.buildActivity(Activity_FoodChoice.class,
				foodIntent(productJson(CHOCOLATE, "NH", "").replace(CHOCOLATE, "999"))).setup().get();
		click(unknown, R.id.inutrient_bg1);
		await(() -> string(R.string.dialog_notfound).equals(latestDialogMessage()));

		Activity_FoodChoice food = open("NH", "");
		// Once the server is stopped the post fails, so the reload must show the not-connected
		// dialog instead.
		server.stop();
		click(food, R.id.inutrient_bg1);
		await(() -> string(R.string.dialog_check_notconneted).equals(latestDialogMessage()));
	}

	@Test
	public void sortSettingSavesAndReloads() throws Exception {
		Activity_FoodChoice food = open("NH", "");
		click(food, R.id.afoodchoice_img_sort);
		Intent request = shadowOf(food).getNextStartedActivity();
		Activity_SortSetting setting = launch(request);
		ListView list = (ListView) setting.findViewById(R.id.as_lv_sort);
		// The setting screen lists nine sort options, and row 0 carries the check mark.
		assertEquals(9, list.getAdapter().getCount());
		assertEquals(R.drawable.ic_check, shadowOf(((ImageView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.isortfood_img_check)).getDrawable()).getCreatedFromResId());
		// Choosing row 2 must save code SU and finish with result 123. Feeding that result back
		// must reload the product sorted by SU.
		list.performItemClick(list, 2, 2);
		assertEquals(123, shadowOf(setting).getResultCode());
		assertEquals("SU", new SortInfo(food).getSortCode());
		shadowOf(food).receiveResult(request, 123, shadowOf(setting).getResultIntent());
		assertRelated(food, "Plain milk;Low fat milk;Strawberry milk;");
		assertEquals("SU", lastRequest().get("sort"));

		click(food, R.id.afoodchoice_img_sort);
		request = shadowOf(food).getNextStartedActivity();
		Activity_SortSetting back = launch(request);
		back.onBackPressed();
		// Backing out gives result 122. Passing it back must not send any new request.
		assertEquals(122, shadowOf(back).getResultCode());
		int asked = server.requests.size();
		shadowOf(food).receiveResult(request, 122, shadowOf(back).getResultIntent());
		assertEquals(asked, server.requests.size());
	}

	@Test
	public void standAloneSortSavesAndOpensMainScreen() {
		Activity_Sort sort = Robolectric.buildActivity(Activity_Sort.class).setup().get();
		ListView list = (ListView) sort.findViewById(R.id.as_lv_sort);
		// Choosing row 4 on the stand-alone screen stores sort "4" and code NA, then starts the
		// main screen.
		list.performItemClick(list, 4, 4);
		assertEquals("4", new SortInfo(sort).getSort());
		assertEquals("NA", new SortInfo(sort).getSortCode());
		assertEquals(Activity_MainFragment.class.getName(), shadowOf(sort).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void profileTogglesSaveAndAdviceFollows() throws Exception {
		// All six health flags start off, so only the taps below change the profile.
		new ProfileInfo(RuntimeEnvironment.getApplication()).saveProfile(new ArrayList<>(Arrays.asList("0", "0", "0", "0", "0", "0")));
		Activity_FoodChoice food = open("NH", "");
		click(food, R.id.afoodchoice_img_profile);
		Intent request = shadowOf(food).getNextStartedActivity();
		Activity_Profile profile = launch(request);
		View row2 = profile.findViewById(R.id.ap_lay2);
		assertEquals("High blood pressure", ((TextView) row2.findViewById(R.id.iprofile_txt_name)).getText().toString());
		row2.performClick();
		// Toggling rows 2 and 5 turns flags 2 and 5 on, giving "0","1","0","0","1","0".
		profile.findViewById(R.id.ap_lay5).performClick();
		assertEquals(R.drawable.ic_check, shadowOf(((ImageView) row2.findViewById(R.id.iprofile_img_check)).getDrawable()).getCreatedFromResId());
		click(profile, R.id.as_txt_agreement);
		assertEquals(321, shadowOf(profile).getResultCode());
		assertEquals(Arrays.asList("0", "1", "0", "0", "1", "0"), new ProfileInfo(food).getProfile());
		shadowOf(food).receiveResult(request, 321, shadowOf(profile).getResultIntent());
		// The reload must send the checked rows as advice "02,05".
		await(() -> "02,05".equals(lastRequest().get("advice")));
		click(food, R.id.afoodchoice_ln_topicsuggestmessage);
		ListView advice = adviceList(food);
		assertEquals("Overweight", ((TextView) advice.getAdapter().getView(1, null, advice).findViewById(R.id.isugestion_txt_topic)).getText().toString());
	}

	@Test
	public void firstScanHintHidesForGood() throws Exception {
		Activity_FoodChoice food = open("NH", "");
		assertEquals(View.VISIBLE, food.findViewById(R.id.afoodchoice_img_tutorial).getVisibility());
		click(food, R.id.afoodchoice_img_tutorial);
		assertEquals(View.GONE, food.findViewById(R.id.afoodchoice_img_tutorial).getVisibility());
		// The hint shows on the first scan. A tap hides it and stores "0" as the first-scan time,
		// so the next product opened keeps it hidden.
		assertEquals("0", new AppInfo(food).getFirstScanTime());
		assertFalse(open("NH", "").findViewById(R.id.afoodchoice_img_tutorial).isShown());
	}
}
