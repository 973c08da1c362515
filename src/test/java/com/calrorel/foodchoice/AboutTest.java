package com.calrorel.foodchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrorel.foodchoice.tutorial.Fragment_Tutorial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestBase {

	@Test
	public void menuRowsOpenTheirScreensWithTopic() {
		Activity_MainFragment main = Robolectric.buildActivity(Activity_MainFragment.class).setup().get();
		// Tapping the about-us icon brings up the menu fragment. The test waits for it because the
		// list appears only after the main looper runs.
		click(main, R.id.history_img_aboutus);
		await(() -> main.findViewById(R.id.faboutus_lv_meu) != null);
		ListView menu = (ListView) main.findViewById(R.id.faboutus_lv_meu);
		String[] names = main.getResources().getStringArray(R.array.aboutus_menu);
		Class<?>[] screens = {Activity_Aboutus_About.class, Activity_Aboutus_HowTo.class, Activity_Aboutus_Gain.class,
				Activity_Aboutus_Organize.class, Activity_Aboutus_Contact.class, Activity_Aboutus_Agreement.class};
		assertEquals(6, menu.getAdapter().getCount());
		// Row 2 must carry the third menu icon.
		assertEquals(R.drawable.ic_menu3, shadowOf(((ImageView) menu.getAdapter().getView(2, null, menu)
				.findViewById(R.id.iaboutus_img_icon)).getDrawable()).getCreatedFromResId());
		for (int i = 0; i < 6; i++) {
			// Each tap must start screens[i] with names[i] as its topic, in the same order as the
			// aboutus_menu string array.
			menu.performItemClick(menu, i, i);
			Intent opened = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			assertEquals(names[i], opened.getStringExtra("topic"));
		}
	}

	private static <T extends Activity> T about(Class<T> screen) {
		// Every about screen is started with the fixed topic "Topic", so the header text can be
		// checked the same way on each.
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("topic", "Topic")).setup().get();
	}

	@Test
	public void aboutScreensShowTopicAndHtmlAndClose() {
		Class<?>[] screens = {Activity_Aboutus_About.class, Activity_Aboutus_Gain.class, Activity_Aboutus_Contact.class, Activity_Aboutus_Agreement.class};
		int[] html = {R.string.aboutdetail, R.string.gain, R.string.contact2, R.string.agreement};
		for (int i = 0; i < screens.length; i++) {
			Activity screen = about(screens[i].asSubclass(Activity.class));
			assertEquals("Topic", ((TextView) screen.findViewById(R.id.aboutus_txt_topic)).getText().toString());
			String text = ((TextView) screen.findViewById(R.id.aboutus_txt_agreement)).getText().toString();
			// The body must equal the rendered HTML of that screen's string. No "<" may be left,
			// which shows the markup was rendered rather than shown raw.
			assertEquals(android.text.Html.fromHtml(string(html[i])).toString(), text);
			assertFalse(text.contains("<"));
			click(screen, R.id.history_img_aboutus);
			assertTrue(screen.isFinishing());
		}
		Activity organize = about(Activity_Aboutus_Organize.class);
		assertEquals("Topic", ((TextView) organize.findViewById(R.id.aboutus_txt_topic)).getText().toString());
		click(organize, R.id.history_img_history);
		// Organize's history button must end with result 900 and frag 1. Gain's scan button below
		// must return frag 2.
		assertEquals(900, shadowOf(organize).getResultCode());
		assertEquals(1, shadowOf(organize).getResultIntent().getIntExtra("frag", 0));
		Activity gain = about(Activity_Aboutus_Gain.class);
		click(gain, R.id.history_img_scan);
		assertEquals(2, shadowOf(gain).getResultIntent().getIntExtra("frag", 0));
	}

	@Test
	public void howToPagerShowsFourPagesWithIndicator() {
		Activity_Aboutus_HowTo howto = Robolectric.buildActivity(Activity_Aboutus_HowTo.class).setup().visible().get();
		ViewPager pager = (ViewPager) howto.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3, false);
		// The fragment is looked up by FragmentPagerAdapter's "android:switcher:<pager
		// id>:<position>" tag. The test waits because the page is attached only after the looper
		// idles.
		await(() -> howto.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3") instanceof Fragment_Tutorial);
		Fragment_Tutorial last = (Fragment_Tutorial) howto.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3");
		assertEquals(R.drawable.tutorial5, shadowOf(((ImageView) last.getView().findViewById(R.id.fragment_tutorial_img_preview))
				.getDrawable()).getCreatedFromResId());
		// The check relies on the activity having been made visible() when it was built.
		assertTrue(howto.findViewById(R.id.indicator).isShown());
	}
}
