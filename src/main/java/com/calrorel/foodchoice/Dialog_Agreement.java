/*
 * Shows the agreement text, rendered from an HTML string resource. Tapping the agreement label
 * opens the tutorial viewer and closes this screen. Back sets RESULT_CANCELED and finishes.
 */
package com.calrorel.foodchoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

public class Dialog_Agreement extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_agreement);		
		
		TextView message =(TextView)findViewById(R.id.dialogagreement_message);	
		TextView agreement =(TextView)findViewById(R.id.dialogagreement_txt_agreement);	
		
		// Html.fromHtml turns the markup in the string resource into styled spans for the
		// TextView.
		Spanned sp = Html.fromHtml(getString(R.string.agreement));
		message.setText(sp);
		
		agreement.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// This screen is closed right after the tutorial starts, so back from the tutorial
				// does not return here.
				Intent intent = new Intent(Dialog_Agreement.this,Activity_Viewer_Tutorial.class);
				startActivity(intent);
				finish();
			}
		});
		
	}

	@Override
	public void onBackPressed() {
	   super.onBackPressed();
	   	
		setResult(RESULT_CANCELED);
		finish();
	}
	
}
