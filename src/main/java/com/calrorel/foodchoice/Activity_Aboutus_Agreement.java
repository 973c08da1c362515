/*
 * Displays the agreement screen: the caller's "topic" extra becomes the header, and the agreement
 * string resource, parsed from HTML into spans, fills the body. All three bottom icons share
 * onClick. The history and scan icons finish with result code 900 and a "frag" extra of 1 and 2.
 * The about-us icon finishes without setting a result.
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

public class Activity_Aboutus_Agreement extends Activity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus_agreement);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/rsu_regular.ttf");

		// Null if the starting Intent has no "topic" extra.
		String TOPIC = this.getIntent().getStringExtra("topic");
		TextView aboutus_txt_topic = (TextView) findViewById(R.id.aboutus_txt_topic);
		aboutus_txt_topic.setText(TOPIC);
		
		ImageView history_img_scan = (ImageView) findViewById(R.id.history_img_scan);
		ImageView history_img_aboutus = (ImageView) findViewById(R.id.history_img_aboutus);
		ImageView history_img_history = (ImageView) findViewById(R.id.history_img_history);

		// Listeners are set only on these three views, so onClick's three id checks cover every
		// click it can receive.
		history_img_scan.setOnClickListener(this);
		history_img_aboutus.setOnClickListener(this);
		history_img_history.setOnClickListener(this);

		String htmlAsString = getString(R.string.agreement);
		Spanned htmlAsSpanned = Html.fromHtml(htmlAsString);

		TextView view = (TextView) findViewById(R.id.aboutus_txt_agreement_topic);
		TextView aboutus_txt_agreement = (TextView) findViewById(R.id.aboutus_txt_agreement);
		aboutus_txt_agreement.setText(htmlAsSpanned);

	}

	@Override
	public void onClick(View v) {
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

			// Finishing without setResult leaves the result as RESULT_CANCELED with no Intent.
			finish();

		}

	}

}
