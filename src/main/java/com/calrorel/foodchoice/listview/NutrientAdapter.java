/*
 * Adapter that draws Nutrient entries as rows with a name, a value and unit, a percentage and a
 * colour swatch chosen from a code. It keeps no view holder, so child views are looked up again on
 * every getView call.
 */
package com.calrorel.foodchoice.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrorel.foodchoice.R;
import com.calrorel.foodchoice.listview.object.Nutrient;

import java.util.ArrayList;

public class NutrientAdapter extends BaseAdapter {
    private Context mContext;
    ArrayList<Nutrient> data = new ArrayList<Nutrient>();
    public NutrientAdapter(Context context,ArrayList<Nutrient> data ) {
        mContext = context;
        this.data = data;
    }
    public int getCount() {
        return data.size();
    }
    public Object getItem(int position) {
		// Returns null items and an id of 0 for every position, so callers cannot get rows by item
		// or id.
		return null;
	}
	public long getItemId(int position) {
		return 0;
	}    
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid;
        // The inflater is fetched again on every call instead of being cached.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reuses the recycled row when one is given; otherwise inflates a new one.
        if (convertView == null) {
            grid = inflater.inflate(R.layout.item_nutrient, null);
        } else {
            grid = convertView;
        }
        TextView inutrient_name = (TextView)grid.findViewById(R.id.inutrient_name);
        TextView inutrient_portion = (TextView)grid.findViewById(R.id.inutrient_portion);
        TextView inutrient_persentage = (TextView)grid.findViewById(R.id.inutrient_persentage);
        View inutrient_color = grid.findViewById(R.id.inutrient_color);
        inutrient_name.setText(data.get(position).getName());
        // Value and unit are joined by a space, e.g. value 12 and unit "g" show as "12 g".
        inutrient_portion.setText(data.get(position).getValue()+" "+data.get(position).getUnit());
        inutrient_persentage.setText(data.get(position).getPercent());
        // The code is trimmed first so surrounding spaces, as in " 2 ", still match.
        inutrient_color.setBackgroundColor(this.getColor(data.get(position).getColor().trim()));
        return grid;
    }
	
	/**
	 * Maps "1" to green, "2" to yellow and "3" to red from resources; any other code, e.g. "4" or
	 * "", gives opaque white.
	 */
	public int getColor(String color){
		Log.d("foodchoice", "Color : "+color);
		return color.equals("1") ? this.mContext.getResources().getColor(R.color.customize_green) : 
			   color.equals("2") ? this.mContext.getResources().getColor(R.color.customize_yellow)  : 
			   color.equals("3") ? this.mContext.getResources().getColor(R.color.customize_red)  : Color.parseColor("#ffffffff");
	}
  
	
}
