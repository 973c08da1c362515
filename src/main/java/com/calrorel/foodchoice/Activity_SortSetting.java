/*
 * Shows the same sort list as Activity_Sort, but reports back to its caller instead of opening the
 * main screen. A tap saves the chosen option's id and code in SortInfo and returns result 123.
 * Back returns result 122 without saving anything and plays a closing animation. initListView
 * fills list_sort before refreshListView builds the adapter from it.
 */
package com.calrorel.foodchoice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrorel.foodchoice.listview.SortFoodAdapter;
import com.calrorel.foodchoice.listview.object.SortFood;
import com.calrorel.foodchoice.pref.SortInfo;

import java.util.ArrayList;

public class Activity_SortSetting extends Activity implements AdapterView.OnItemClickListener{
	
	ListView as_lv_sort;
	ArrayList<SortFood> list_sort = new ArrayList<SortFood>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sort);
		Typeface.createFromAsset(getAssets(), "fonts/rsu_regular.ttf");            
		
		as_lv_sort = (ListView)findViewById(R.id.as_lv_sort);
		as_lv_sort.setOnItemClickListener(this);
		
		initListView();
		refreshListView();
	}
	
	public void initListView()
	{
		String[] sort = getResources().getStringArray(R.array.sort_food); 
		String[] sortcode = getResources().getStringArray(R.array.sortcode_food); 
		SortInfo sort_id = new SortInfo(this);

		for(int i=0;i<sort.length;i++)
		{
			boolean ischecked = false;
			// The stored sort must parse as an integer row index. For example, "0" checks the
			// first row.
			if(i==Integer.parseInt(sort_id.getSort()))	ischecked=true;	
				
			// The id is the position as a string, which is the value saveSort receives and getSort
			// later parses.
			list_sort.add(new SortFood(i+"",sort[i],sortcode[i],ischecked));
		}
	}
	
	public void refreshListView()
	{
		SortFoodAdapter adapter = new SortFoodAdapter(this, list_sort); 
		as_lv_sort.setAdapter(adapter);
	}	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {			
		
		SortInfo sort_id = new SortInfo(this);
		sort_id.saveSort(list_sort.get(position).getID());
		sort_id.saveSortCode(list_sort.get(position).getCode());		
		
		Intent returnintent = new Intent();
		// Result 123 tells the caller that a new sort id and code were saved.
		setResult(123,returnintent); 
		finish();
		
	}
	@Override
	public void onBackPressed() {
		Intent returnintent = new Intent();
		// super.onBackPressed is not called, and finish() runs here so that the following
		// transition override applies.
		setResult(122,returnintent); 
		finish();
		overridePendingTransition(R.animator.hold_to_full,R.animator.below_to_top);
	}
	
}
