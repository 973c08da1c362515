/*
 * Shows the organize screen, whose only text set in code is the header taken from the caller's
 * "topic" extra. onClick closes the screen for each of the three bottom icons. The history and
 * scan icons first return result code 900 with a "frag" extra of 1 or 2.
 */
package com.calrorel.foodchoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Activity_Aboutus_Organize extends Activity implements
		View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus_organize);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/rsu_regular.ttf");

		// Null when the starting Intent has no "topic" extra.
		String TOPIC = this.getIntent().getStringExtra("topic");

		TextView aboutus_txt_topic = (TextView) findViewById(R.id.aboutus_txt_topic);
		aboutus_txt_topic.setText(TOPIC);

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
			returnintent.putExtra("frag",1);
			setResult(900,returnintent);
			finish();

		} else if (v.getId() == R.id.history_img_scan) {

			Intent returnintent = new Intent();
			returnintent.putExtra("frag",2);
			setResult(900,returnintent);
			finish();

		} else if (v.getId() == R.id.history_img_aboutus) {

			// No setResult is called, so the caller gets RESULT_CANCELED and no data.
			finish();

		}

	}
}
