/*
 * Renders the gain screen: a header taken from the caller's "topic" extra and a body built from
 * the gain HTML string resource. Three bottom icons are wired to onClick. It closes the activity
 * for each icon and, for history and scan, returns result code 900 carrying "frag" as 1 or 2.
 */
package com.calrorel.foodchoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Activity_Aboutus_Gain extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus_gain);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/rsu_regular.ttf");

		// Null when the caller put no "topic" extra in the Intent.
		String TOPIC = this.getIntent().getStringExtra("topic");

		TextView aboutus_txt_topic = (TextView) findViewById(R.id.aboutus_txt_topic);
		TextView aboutus_txt_agreement = (TextView) findViewById(R.id.aboutus_txt_agreement);
		aboutus_txt_topic.setText(TOPIC);

		String htmlAsString = getString(R.string.gain);
		Spanned htmlAsSpanned = Html.fromHtml(htmlAsString);
		aboutus_txt_agreement.setText(htmlAsSpanned);

		ImageView history_img_scan = (ImageView) findViewById(R.id.history_img_scan);
		ImageView history_img_aboutus = (ImageView) findViewById(R.id.history_img_aboutus);
		ImageView history_img_history = (ImageView) findViewById(R.id.history_img_history);

		history_img_scan.setOnClickListener(this);
		history_img_aboutus.setOnClickListener(this);
		history_img_history.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		// Views are matched by id, so a click from any other view would hit no branch and do
		// nothing.
		if (v.getId() == R.id.history_img_history) {
			Intent returnintent = new Intent();
			returnintent.putExtra("frag",1);
			setResult(900,returnintent);
			finish();

		} else if (v.getId() == R.id.history_img_scan) {

			Intent returnintent = new Intent();
			returnintent.putExtra("frag",2);
			setResult(900,returnintent);
			finish();

		} else if (v.getId() == R.id.history_img_aboutus) {

			// Here no result is set, so the caller receives RESULT_CANCELED.
			finish();

		}

	}
}
