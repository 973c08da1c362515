package com.calrorel.foodchoice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calrorel.foodchoice.listview.SuggestionAdapter;
import com.calrorel.foodchoice.listview.object.Suggestion;

import java.util.ArrayList;

/**
 * Advice tab of the food choice screen: lists the advice given to newInstance.
 */
public class Fragment_FoodChoice_Suggestion extends Fragment {

	public static Fragment_FoodChoice_Suggestion newInstance(ArrayList<Suggestion> list) {
		Fragment_FoodChoice_Suggestion f = new Fragment_FoodChoice_Suggestion();
		Bundle b = new Bundle();
		// Kept in the arguments so the list survives the fragment being recreated.
		b.putSerializable("suggestion", list);
		f.setArguments(b);
		return f;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listview = new ListView(getActivity());
		ArrayList<Suggestion> list = (ArrayList<Suggestion>) getArguments().getSerializable("suggestion");
		listview.setAdapter(new SuggestionAdapter(getActivity(), list));
		return listview;
	}
}
