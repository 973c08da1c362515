/*
 * Shows an About-us menu as a list and opens a separate activity for each entry. onCreateView
 * inflates the layout, builds the entries by pairing each string of the aboutus_menu array with
 * the icon at the same index, binds them through AboutusAdapter and registers the fragment as the
 * click listener. A tap at positions 0 to 5 starts the matching activity and passes the entry's
 * label as the "topic" extra.
 */
package com.calrorel.foodchoice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrorel.foodchoice.Activity_Aboutus_About;
import com.calrorel.foodchoice.Activity_Aboutus_Agreement;
import com.calrorel.foodchoice.Activity_Aboutus_Contact;
import com.calrorel.foodchoice.Activity_Aboutus_Gain;
import com.calrorel.foodchoice.Activity_Aboutus_HowTo;
import com.calrorel.foodchoice.Activity_Aboutus_Organize;
import com.calrorel.foodchoice.R;
import com.calrorel.foodchoice.listview.AboutusAdapter;
import com.calrorel.foodchoice.listview.object.AboutusMenu;

import java.util.ArrayList;

public class Fragment_Aboutus extends Fragment implements AdapterView.OnItemClickListener{
	ListView faboutus_lv_meu;
	/**
	 * Rebuilt on every onCreateView. The click handler reads labels from it by clicked position,
	 * so its order must match the adapter's rows.
	 */
	ArrayList<AboutusMenu> list_menu = new ArrayList<AboutusMenu>();
	
	public Fragment_Aboutus() {
	}
	public static Fragment_Aboutus newInstance(){
		Fragment_Aboutus f = new Fragment_Aboutus();
		return f;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fragment_aboutus, null);
		
		faboutus_lv_meu = (ListView) view.findViewById(R.id.faboutus_lv_meu);
		
		initListView();
		refreshListView();
		faboutus_lv_meu.setOnItemClickListener(this);
		return view;
	}
	public void initListView(){
		// Clearing first stops a recreated view from appending the menu a second time.
		list_menu.clear();
		
		String[] arr_menu =getActivity().getResources().getStringArray(R.array.aboutus_menu); 
		// Icons are matched to strings by index, so the string array may hold at most six entries;
		// a seventh would index past this array and throw.
		int[] arr_icon =new int[]{
				R.drawable.ic_menu1,
				R.drawable.ic_menu2,
				R.drawable.ic_menu3,
				R.drawable.ic_menu4,
				R.drawable.ic_menu5,
				R.drawable.ic_menu6
				};
		
		for(int i=0;i<arr_menu.length;i++){
			list_menu.add(new AboutusMenu(arr_menu[i],arr_icon[i]));
		}
		
	}
	public void refreshListView(){
		AboutusAdapter adapter = new AboutusAdapter(getActivity(), list_menu);
		faboutus_lv_meu.setAdapter( adapter );
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Positions follow the order of aboutus_menu, and every branch uses request code 900; a
		// position above 5 does nothing.
		if(position==0){
			Intent intent = new Intent(getActivity(), Activity_Aboutus_About.class);
			intent.putExtra("topic", list_menu.get(position).getName());
			startActivityForResult(intent, 900);
		} else if(position==1){
			Intent intent = new Intent(getActivity(), Activity_Aboutus_HowTo.class);
			intent.putExtra("topic", list_menu.get(position).getName());
			startActivityForResult(intent, 900);
		} else if(position==2){
			Intent intent = new Intent(getActivity(), Activity_Aboutus_Gain.class);
			intent.putExtra("topic", list_menu.get(position).getName());
			startActivityForResult(intent, 900);
		} else if(position==3){
			Intent intent = new Intent(getActivity(), Activity_Aboutus_Organize.class);
			intent.putExtra("topic", list_menu.get(position).getName());
			startActivityForResult(intent, 900);
		} else if(position==4){
			Intent intent = new Intent(getActivity(), Activity_Aboutus_Contact.class);
			intent.putExtra("topic", list_menu.get(position).getName());
			startActivityForResult(intent, 900);
		} else if(position==5){
			Intent intent = new Intent(getActivity(), Activity_Aboutus_Agreement.class);
			intent.putExtra("topic", list_menu.get(position).getName());
			startActivityForResult(intent, 900);
		}
	}

}
