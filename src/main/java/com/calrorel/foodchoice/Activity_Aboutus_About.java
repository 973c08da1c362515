/*
 * Shows an about screen whose header is the caller's "topic" extra and whose body is the
 * aboutdetail string resource parsed as HTML. onCreate sends clicks on the three bottom icons to
 * this activity's onClick. There, the history and scan icons close the screen and return result
 * code 900 with an int "frag" extra of 1 or 2, and the about-us icon just closes it.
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

public class Activity_Aboutus_About extends Activity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus_me);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/rsu_regular.ttf");

		// Null when the starting Intent carries no "topic" extra.
		String TOPIC = this.getIntent().getStringExtra("topic");

		TextView aboutus_txt_topic = (TextView) findViewById(R.id.aboutus_txt_topic);
		TextView aboutus_txt_agreement = (TextView) findViewById(R.id.aboutus_txt_agreement);
		aboutus_txt_topic.setText(TOPIC);

		String htmlAsString = getString(R.string.aboutdetail);
		// Html.fromHtml turns the resource's markup into styled spans, so the TextView renders the
		// tags as formatting instead of printing them.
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

		if (v.getId() == R.id.history_img_history) {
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

			// No setResult here, so the starter receives RESULT_CANCELED with no data Intent.
			finish();

		}

	}
}
