/*
 * Lets the user turn six food-profile options on and off, then save them. initListView copies the
 * stored flags from ProfileInfo into list_profile and binds six rows, each to a label from the
 * profile_food array and a check icon. onClick flips the tapped row's flag and redraws its icon.
 * Tapping the agreement text saves the whole list through ProfileInfo and returns result code 321.
 * The stored profile and the string array each need at least six entries, or the index reads
 * throw.
 */
package com.calrorel.foodchoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorel.foodchoice.pref.ProfileInfo;

import java.util.ArrayList;

public class Activity_Profile extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener {
	
	
	Typeface tf = null;
	TextView as_txt_agreement;
	
	ImageView img_profile1;
	ImageView img_profile2;
	ImageView img_profile3;
	ImageView img_profile4;
	ImageView img_profile5;
	ImageView img_profile6;
	
	/**
	 * Working copy of the six flags. An entry of "0" is shown unchecked and any other value is
	 * shown checked. onClick edits this list, and only the agreement tap writes it back.
	 */
	ArrayList<String> list_profile = new ArrayList<String>();	
	ArrayList<String> list_profile_changed = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		tf = Typeface.createFromAsset(getAssets(), "fonts/rsu_regular.ttf");            
		as_txt_agreement = (TextView) findViewById(R.id.as_txt_agreement);
		as_txt_agreement.setOnClickListener(this);
		
		initListView();
	}
	
	public void initListView()
	{
		String[] sort = getResources().getStringArray(R.array.profile_food);
		
		ProfileInfo profile = new ProfileInfo(this);
		ArrayList<String> ls_profile = profile.getProfile();
		
		// Both lists are cleared before refilling, so a repeated call replaces the entries instead
		// of appending after the old ones, which get(0) to get(5) would still read.
		list_profile.clear();	
		list_profile_changed.clear();
		
		for(int i=0;i<ls_profile.size();i++)
		{
			list_profile.add(ls_profile.get(i));
			list_profile_changed.add(ls_profile.get(i));
		}
		
		// Each row is a layout that reuses the same child ids, so the label and the check image
		// are looked up inside the row view. Row 1 uses sort[0] and flag 0, and rows 2 to 6 repeat
		// this with indices 1 to 5.
		View v_profil1 = findViewById(R.id.ap_lay1);
		TextView txt_profile1 = (TextView)v_profil1.findViewById(R.id.iprofile_txt_name);
		img_profile1 = (ImageView)v_profil1.findViewById(R.id.iprofile_img_check);
		txt_profile1.setText(sort[0]);
		// The icon depends only on whether the flag equals "0": "0" gives ic_uncheck, and "1" or
		// any other value gives ic_check.
		img_profile1.setImageResource(list_profile.get(0).equals("0")?R.drawable.ic_uncheck:R.drawable.ic_check);
		v_profil1.setOnClickListener(this);
		
		View v_profil2 = findViewById(R.id.ap_lay2);
		TextView txt_profile2 = (TextView)v_profil2.findViewById(R.id.iprofile_txt_name);
		img_profile2 = (ImageView)v_profil2.findViewById(R.id.iprofile_img_check);
		txt_profile2.setText(sort[1]);
		img_profile2.setImageResource(list_profile.get(1).equals("0")?R.drawable.ic_uncheck:R.drawable.ic_check);
		v_profil2.setOnClickListener(this);
		
		View v_profil3 = findViewById(R.id.ap_lay3);
		TextView txt_profile3 = (TextView)v_profil3.findViewById(R.id.iprofile_txt_name);
		img_profile3 = (ImageView)v_profil3.findViewById(R.id.iprofile_img_check);
		txt_profile3.setText(sort[2]);
		img_profile3.setImageResource(list_profile.get(2).equals("0")?R.drawable.ic_uncheck:R.drawable.ic_check);
		v_profil3.setOnClickListener(this);
		
		View v_profil4 = findViewById(R.id.ap_lay4);
		TextView txt_profile4 = (TextView)v_profil4.findViewById(R.id.iprofile_txt_name);
		img_profile4 = (ImageView)v_profil4.findViewById(R.id.iprofile_img_check);
		txt_profile4.setText(sort[3]);
		img_profile4.setImageResource(list_profile.get(3).equals("0")?R.drawable.ic_uncheck:R.drawable.ic_check);
		v_profil4.setOnClickListener(this);
		
		View v_profil5 = findViewById(R.id.ap_lay5);
		TextView txt_profile5 = (TextView)v_profil5.findViewById(R.id.iprofile_txt_name);
		img_profile5 = (ImageView)v_profil5.findViewById(R.id.iprofile_img_check);
		txt_profile5.setText(sort[4]);
		img_profile5.setImageResource(list_profile.get(4).equals("0")?R.drawable.ic_uncheck:R.drawable.ic_check);
		v_profil5.setOnClickListener(this);
		
		View v_profil6 = findViewById(R.id.ap_lay6);
		TextView txt_profile6 = (TextView)v_profil6.findViewById(R.id.iprofile_txt_name);
		img_profile6 = (ImageView)v_profil6.findViewById(R.id.iprofile_img_check);
		txt_profile6.setText(sort[5]);
		img_profile6.setImageResource(list_profile.get(5).equals("0")?R.drawable.ic_uncheck:R.drawable.ic_check);
		v_profil6.setOnClickListener(this);
	}	
		
		

	/**
	 * Closes with result code 321, the same code the save path uses, but nothing is written to
	 * ProfileInfo here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Intent returnintent = new Intent();
		setResult(321, returnintent);
		finish();
	}

	@Override
	public void onClick(View v) {		
		
		// Rows are matched by the container ids that initListView registered. Toggle example: "0"
		// becomes "1" and shows the check; "1" becomes "0"; any other non-"0" value also becomes
		// "0".
		if(v.getId()==R.id.ap_lay1)
		{
			list_profile.set(0, list_profile.get(0).equals("0")?"1":"0");
			img_profile1.setImageResource(list_profile.get(0).equals("0")?R.drawable.ic_uncheck:R.drawable.ic_check);			
		}
		else if(v.getId()==R.id.ap_lay2)
		{
			list_profile.set(1, list_profile.get(1).equals("0")?"1":"0");
			img_profile2.setImageResource(list_profile.get(1).equals("0")?R.drawable.ic_uncheck:R.drawable.ic_check);
		}
		else if(v.getId()==R.id.ap_lay3)
		{
			list_profile.set(2, list_profile.get(2).equals("0")?"1":"0");
			img_profile3.setImageResource(list_profile.get(2).equals("0")?R.drawable.ic_uncheck:R.drawable.ic_check);
		}
		else if(v.getId()==R.id.ap_lay4)
		{
			list_profile.set(3, list_profile.get(3).equals("0")?"1":"0");
			img_profile4.setImageResource(list_profile.get(3).equals("0")?R.drawable.ic_uncheck:R.drawable.ic_check);
		}
		else if(v.getId()==R.id.ap_lay5)
		{
			list_profile.set(4, list_profile.get(4).equals("0")?"1":"0");
			img_profile5.setImageResource(list_profile.get(4).equals("0")?R.drawable.ic_uncheck:R.drawable.ic_check);
		}
		else if(v.getId()==R.id.ap_lay6)
		{
			list_profile.set(5, list_profile.get(5).equals("0")?"1":"0");
			img_profile6.setImageResource(list_profile.get(5).equals("0")?R.drawable.ic_uncheck:R.drawable.ic_check);
		}
		else if(v.getId()==R.id.as_txt_agreement)
		{
			// This is the only branch that persists anything, and it saves the toggled
			// list_profile as a whole.
			ProfileInfo profile = new ProfileInfo(this);
			profile.saveProfile(list_profile);		 	
			
			Intent returnintent = new Intent();
			setResult(321, returnintent);
			finish();
			// Called after finish() to set the animation used when this screen closes.
			overridePendingTransition(R.animator.hold_to_full, R.animator.below_to_top);
		}
		
	}	
}
