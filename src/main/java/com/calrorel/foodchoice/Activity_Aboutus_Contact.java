/*
 * Presents the contact screen, with the caller's "topic" extra as the header and the contact2 HTML
 * resource as styled body text. onClick ends the activity for each of the three bottom icons. For
 * the history and scan icons it first sets result code 900 with a "frag" extra of 1 or 2.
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

public class Activity_Aboutus_Contact extends Activity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus_contact);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/rsu_regular.ttf");

		String TOPIC = this.getIntent().getStringExtra("topic");
		TextView aboutus_txt_topic = (TextView) findViewById(R.id.aboutus_txt_topic);
		TextView aboutus_txt_agreement = (TextView) findViewById(R.id.aboutus_txt_agreement);
		aboutus_txt_topic.setText(TOPIC);

		// contact2 holds HTML markup; fromHtml parses it into a Spanned so its tags show as
		// formatting in the TextView.
		String htmlAsString = getString(R.string.contact2);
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
			// The starter gets 900 as the result code; the "frag" value 1 tells this button apart
			// from the scan button's 2.
			setResult(900, returnintent);
			finish();

		} else if (v.getId() == R.id.history_img_scan) {

			Intent returnintent = new Intent();
			returnintent.putExtra("frag", 2);
			setResult(900, returnintent);
			finish();

		} else if (v.getId() == R.id.history_img_aboutus) {

			// Without setResult the starter sees RESULT_CANCELED and a null data Intent.
			finish();

		}

	}

}
