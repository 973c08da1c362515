/*
 * Lists the sort options from two parallel string arrays and marks the one currently stored in
 * SortInfo. On a tap it saves the option's id and code, opens Activity_MainFragment and closes
 * itself. initListView must run before refreshListView, because the adapter is built from
 * list_sort.
 */
package com.calrorel.foodchoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrorel.foodchoice.listview.SortFoodAdapter;
import com.calrorel.foodchoice.listview.object.SortFood;
import com.calrorel.foodchoice.pref.SortInfo;

import java.util.ArrayList;

public class Activity_Sort extends Activity implements AdapterView.OnItemClickListener{
	
	ListView as_lv_sort;
	ArrayList<SortFood> list_sort = new ArrayList<SortFood>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sort);
		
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
			// The stored sort is read as a decimal index. For example, "2" marks the third row. A
			// non-numeric value makes parseInt throw.
			if(i==Integer.parseInt(sort_id.getSort()))	ischecked=true;	
				
			// The id is the row position as a string, so a saved id maps back to the same row next
			// time. sortcode_food must have at least as many entries as sort_food.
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
		// Position indexes list_sort directly, because the adapter was given this same list in the
		// same order.
		sort_id.saveSort(list_sort.get(position).getID());
		sort_id.saveSortCode(list_sort.get(position).getCode());
		
		Intent intent = new Intent(this, Activity_MainFragment.class);
		startActivity(intent);
		finish();
		
	}
	
}
