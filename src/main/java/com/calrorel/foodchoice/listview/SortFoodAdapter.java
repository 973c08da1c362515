/*
 * Adapter that draws SortFood entries as rows with a name and a checked or unchecked icon taken
 * from isChecked. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.calrorel.foodchoice.listview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorel.foodchoice.R;
import com.calrorel.foodchoice.listview.object.SortFood;

import java.util.ArrayList;

public class SortFoodAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater = null;
    ArrayList<SortFood> data = new ArrayList<SortFood>();
	   
	public SortFoodAdapter(Activity activity, ArrayList<SortFood> items) {
		this.activity = activity;
		// Holds the caller's list, so changes to checked states appear on the next redraw.
		this.data = items;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public int getCount() {
		return data.size();
	}
	public Object getItem(int position) {
		// Returns the position, not the SortFood object.
		return position;
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View vi=convertView;
		// Only a fresh row is inflated; recycled rows take their holder from the tag.
		if(convertView==null){
		vi = inflater.inflate(R.layout.item_sortfood, null);
        holder = new ViewHolder();
	    Typeface.createFromAsset(activity.getAssets(),"fonts/rsu_regular.ttf");
        holder.isortfood_txt_name = (TextView)vi.findViewById(R.id.isortfood_txt_name);
        holder.isortfood_img_check = (ImageView)vi.findViewById(R.id.isortfood_img_check);
	    vi.setTag(holder);
	    } else{
	    	holder = (ViewHolder)vi.getTag();
	    }
        holder.isortfood_txt_name.setText(data.get(position).getName());
        // The icon is set in both branches so a recycled row never keeps the previous entry's
        // check state.
        if(data.get(position).isChecked()){
        	 holder.isortfood_img_check.setImageResource(R.drawable.ic_check);
        } else {
        	 holder.isortfood_img_check.setImageResource(R.drawable.ic_uncheck);
        }
        return vi;
	}
	public static class ViewHolder {
		public TextView  isortfood_txt_name;
		public ImageView isortfood_img_check;
	}
}
