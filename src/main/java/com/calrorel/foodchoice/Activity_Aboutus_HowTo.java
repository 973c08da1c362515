/*
 * Hosts a swipeable how-to tutorial: a ViewPager fed by HowToPageAdapter through the support
 * fragment manager, with a CirclePageIndicator attached to that pager. The caller's "topic" extra
 * is written into the header, which is then hidden. Three bottom icons share onClick. It finishes
 * the activity and, for history and scan, first returns result code 900 with an int "frag" extra
 * of 1 or 2.
 */
package com.calrorel.foodchoice;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorel.foodchoice.tutorial.HowToPageAdapter;
import com.calrorel.foodchoice.tutorial.indicator.CirclePageIndicator;

import java.util.List;

public class Activity_Aboutus_HowTo extends FragmentActivity implements
		View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus_howto);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/rsu_regular.ttf");

		String TOPIC = this.getIntent().getStringExtra("topic");

		TextView aboutus_txt_topic = (TextView) findViewById(R.id.aboutus_txt_topic);
		aboutus_txt_topic.setText(TOPIC);
		// GONE removes the header from layout as well as from view; the topic text set just above
		// stays on the view but is not displayed.
		aboutus_txt_topic.setVisibility(View.GONE);

		List<Fragment> fragments = null;
		// The pager must be found in the layout inflated above before an adapter can be attached
		// to it.
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		HowToPageAdapter howToPager = new HowToPageAdapter(
				getSupportFragmentManager(), fragments);
		pager.setAdapter(howToPager);

		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);

		ImageView history_img_scan = (ImageView) findViewById(R.id.history_img_scan);
		ImageView history_img_aboutus = (ImageView) findViewById(R.id.history_img_aboutus);
		ImageView history_img_history = (ImageView) findViewById(R.id.history_img_history);

		history_img_scan.setOnClickListener(this);
		history_img_aboutus.setOnClickListener(this);
		history_img_history.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.history_img_history) {
			// Result code 900 with "frag" 1 marks the history icon; the scan branch sends 2
			// instead.
			Intent returnintent = new Intent();
			returnintent.putExtra("frag", 1);
			setResult(900, returnintent);
			finish();

		} else if (v.getId() == R.id.history_img_scan) {

			Intent returnintent = new Intent();
			returnintent.putExtra("frag", 2);
			setResult(900, returnintent);
			finish();

		} else if (v.getId() == R.id.history_img_aboutus) {

			// Closes with no result set, so the starter receives RESULT_CANCELED.
			finish();

		}

	}
}
