/*
 * Shows products suggested in place of a scanned one, built from a JSON string passed in through
 * newInstance. onCreateView reads the saved sort code and a font, then decodeJson parses the
 * scanned product and its nutrients. decodeJson also records the barcode in the history table if
 * it is not there yet, and parses each related product with its own nutrient list.
 * refreshSuggestNutrient then either shows the no-suggestion text or binds the related products
 * and their nutrient lists to SuggestFoodAdapter.
 */
package com.calrorel.foodchoice.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrorel.foodchoice.R;
import com.calrorel.foodchoice.database.DB_History;
import com.calrorel.foodchoice.database.DatabaseHelper;
import com.calrorel.foodchoice.listview.SuggestFoodAdapter;
import com.calrorel.foodchoice.listview.object.Nutrient;
import com.calrorel.foodchoice.listview.object.Product;
import com.calrorel.foodchoice.pref.SortInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_FoodChoice_ListFood extends Fragment {
	
	ListView afoodchoice_lv_suggest;
	TextView afoodchoice_txt_nosuggest;
	
	/**
	 * Sort code read from SortInfo in onCreateView and handed to the adapter; it stays empty until
	 * then.
	 */
	String SORTTYPE = "";
	Typeface tf = null;
	/**
	 * Parallel lists: entry i of LIST_SUGGESTNUTRIENT holds the nutrients of entry i of
	 * LIST_SUGGESTPRODUCT.
	 */
	ArrayList<Product> LIST_SUGGESTPRODUCT = new ArrayList<Product>();
	ArrayList<ArrayList<Nutrient>> LIST_SUGGESTNUTRIENT = new ArrayList<ArrayList<Nutrient>>();
	
	Product SCAN_PRODUCT = null;
	ArrayList<Nutrient> LIST_SCANNUTRIENT = new ArrayList<Nutrient>();
	public Fragment_FoodChoice_ListFood() {
	}
	public static Fragment_FoodChoice_ListFood newInstance(String json){
		Fragment_FoodChoice_ListFood f = new Fragment_FoodChoice_ListFood();
		Bundle b =new Bundle();
		// The JSON is kept in the arguments Bundle, so it is available again when the system
		// recreates the fragment.
		b.putString("json", json);
		f.setArguments(b);
		return f;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.fragment_foodchoice_listfood, null);
		
		SORTTYPE = (new SortInfo(getActivity())).getSortCode();
		tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/rsu_regular.ttf");
		
        // A missing argument gives an empty string; JSONObject then throws, decodeJson leaves
        // every list empty, and the no-suggestion text is shown.
        String result = getArguments().getString("json", "");
		
		afoodchoice_txt_nosuggest = (TextView) view.findViewById(R.id.afoodchoice_txt_nosuggest);
		afoodchoice_lv_suggest = (ListView) view.findViewById(R.id.afoodchoice_lv_suggest);
		
		decodeJson(result);
		refreshSuggestNutrient();
		return view;
	}
	
	public void decodeJson(String jsdata) {
		try {
			// Clearing all three lists first stops a repeated call from mixing in entries from an
			// earlier JSON.
			LIST_SCANNUTRIENT.clear();
			LIST_SUGGESTNUTRIENT.clear();
			LIST_SUGGESTPRODUCT.clear();
			DatabaseHelper db = new DatabaseHelper(getActivity());
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
			String currentDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));

			// Parse the scanned product from the JSON text
			JSONObject json_object = new JSONObject(jsdata.toString());
			String barcode_id = json_object.getString("barcode_id").toString();
			String fullname = json_object.getString("name").toString();
			String portion = json_object.getString("portion").toString();
			String sort_type = json_object.getString("sort_type").toString();
			String suga_calunit = json_object.getString("suga_calunit").toString();
			String groupid = json_object.getString("groupid").toString();

			// When fullname holds a line break, its second line replaces the portion from JSON:
			// "Milk\n200 ml" yields portion "200 ml". The shortened name is only logged, and the
			// product and history row keep fullname.
			String[] n = fullname.split("\n");
			String name = fullname;
			if(n.length>=2){
				name = n[0];
				portion = n[1];
			}

			Log.v("foodchoice","barcode_id: "+barcode_id +" , name: "+ name+" , portion: "+ portion+
					" , sort_type: "+ sort_type+" , suga_calunit: "+ suga_calunit+" fullname : "+fullname+"--");

			SCAN_PRODUCT = new Product(barcode_id, fullname, portion, sort_type, suga_calunit, groupid);
			// Each barcode is written to history only once, so a later scan of the same barcode
			// keeps the earlier row and date. The id "0" is ignored because Table_History.insert
			// assigns its own.
			if(!db.getHistoryByBarcode(barcode_id)){
				db.insertHistory(new DB_History("0", fullname, barcode_id, currentDate));
			}
			db.close();

			JSONArray json_array = json_object.getJSONArray("data_value");
			LIST_SCANNUTRIENT.clear();
			for (int i = 0; i < json_array.length(); i++) {
				JSONObject json_array_data = json_array.getJSONObject(i);

				String dname = json_array_data.getString("name").toString();
				String type = json_array_data.getString("type").toString();
				String value = json_array_data.getString("value").toString();
				String color = json_array_data.getString("color").toString();
				String percent = json_array_data.getString("percent").toString();
				String unit = json_array_data.getString("unit").toString();
				String type_sort = json_array_data.getString("type_sort").toString();
				String type_eng = json_array_data.getString("type_eng").toString();
				Log.v("foodchoice","("+i+") : dname: "+ dname+" , type: "+ type+" , value: "+ value+" , color: "+ color+
						" , percent: "+ percent+" , unit: "+ unit+" , type_sort: "+ type_sort+" , type_eng: "+ type_eng);
				LIST_SCANNUTRIENT.add(new Nutrient(dname, type, value, color, percent, unit, type_sort, type_eng));
			}
			
			JSONArray json_array_relative = json_object.getJSONArray("relate");
			for (int i = 0; i < json_array_relative.length(); i++) {
				JSONObject json_array_data = json_array_relative.getJSONObject(i);
				
				String rbarcode_id = json_array_data.getString("barcode_id").toString();
				String rname = json_array_data.getString("name").toString();
				String rportion = json_array_data.getString("portion").toString();
				String[] rn = rname.split("\n");
				// Unlike the scanned product, a related product keeps only the first line as its
				// name.
				if(rn.length>=2){
					rname = rn[0];
					rportion = rn[1];
				}
				// The sort type of a related product is not read from the JSON; it is left empty.
				String rsort_type = "";
				String rsuga_calunit = json_array_data.getString("suga_calunit").toString();
				Log.v("foodchoice","rel.["+i+"] barcode_id: "+rbarcode_id +" , name: "+ rname+" , portion: "+ rportion+
						" , sort_type: "+ rsort_type+" , suga_calunit: "+ rsuga_calunit);
				// Related products take the scanned product's groupid, not one of their own.
				Product p = new Product(rbarcode_id, rname, rportion, rsort_type, rsuga_calunit, groupid);
				LIST_SUGGESTPRODUCT.add(p);
				
				JSONArray json_array_nutrient = json_array_data.getJSONArray("data_value");
				ArrayList<Nutrient> nutri = new ArrayList<Nutrient>();
				for(int j=0;j<json_array_nutrient.length();j++){
					JSONObject json_array_data_r = json_array_nutrient.getJSONObject(j);
					String dname = json_array_data_r.getString("name").toString();
					String type = json_array_data_r.getString("type").toString();
					String value = json_array_data_r.getString("value").toString();
					String color = json_array_data_r.getString("color").toString();
					String percent = json_array_data_r.getString("percent").toString();
					String unit = json_array_data_r.getString("unit").toString();
					String type_sort = json_array_data_r.getString("type_sort").toString();
					String type_eng = json_array_data_r.getString("type_eng").toString();
					Log.v("foodchoice","("+i+") : dname: "+ dname+" , type: "+ type+" , value: "+ value+" , color: "+ color+
							" , percent: "+ percent+" , unit: "+ unit+" , type_sort: "+ type_sort+" , type_eng: "+ type_eng);
					Nutrient n1 = new Nutrient(dname, type, value, color, percent, unit, type_sort, type_eng);
					nutri.add(n1);
				}
				// Added once for each related product, even when its data_value array is empty, so
				// the index pairing with LIST_SUGGESTPRODUCT holds.
				LIST_SUGGESTNUTRIENT.add(nutri);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void refreshSuggestNutrient(){
		Log.d("foodchoice",LIST_SUGGESTPRODUCT.size()+" === "+LIST_SUGGESTNUTRIENT.size()+" SORTTYPE = "+SORTTYPE);
		// Emptiness is judged by the number of nutrient lists, which is one for each related
		// product that was parsed in full.
		if(LIST_SUGGESTNUTRIENT.size()<=0){
			afoodchoice_txt_nosuggest.setVisibility(View.VISIBLE);
		} else {
			afoodchoice_txt_nosuggest.setVisibility(View.GONE);
			SuggestFoodAdapter adapter = new SuggestFoodAdapter(getActivity(), LIST_SUGGESTPRODUCT, LIST_SUGGESTNUTRIENT,SORTTYPE);
			afoodchoice_lv_suggest.setAdapter( adapter );
		}
		
	}
}
