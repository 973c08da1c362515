/*
 * Adapter that draws each AboutusMenu entry as a row with an icon and a description. Rows are
 * recycled through a ViewHolder kept in the view's tag.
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
import com.calrorel.foodchoice.listview.object.AboutusMenu;

import java.util.ArrayList;

public class AboutusAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater = null;
    ArrayList<AboutusMenu> data = new ArrayList<AboutusMenu>();
	    
	public AboutusAdapter(Activity activity, ArrayList<AboutusMenu> items) {
		this.activity = activity;
		// Keeps the caller's list reference, so later changes to that list show on the next
		// redraw.
		this.data = items;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public int getCount() {
		return data.size();
	}
	public Object getItem(int position) {
		// Returns the position itself, not the AboutusMenu at that position.
		return position;
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View vi=convertView;
		// Inflates and looks up child views only for a fresh row; recycled rows reuse the holder
		// from their tag.
		if(convertView==null){
		vi = inflater.inflate(R.layout.item_aboutus, null);
        holder = new ViewHolder();
	    Typeface.createFromAsset(activity.getAssets(),"fonts/rsu_regular.ttf");
        holder.iaboutus_img_icon = (ImageView)vi.findViewById(R.id.iaboutus_img_icon); 
        holder.iaboutus_txt_description = (TextView)vi.findViewById(R.id.iaboutus_txt_description);
	    vi.setTag(holder);
	    } else{
	    	holder = (ViewHolder)vi.getTag();
	    }
        // getIcon is used as a drawable resource id.
        holder.iaboutus_img_icon.setImageResource(data.get(position).getIcon());
        holder.iaboutus_txt_description.setText(data.get(position).getName());
        return vi;
	}
	public static class ViewHolder {
		public ImageView iaboutus_img_icon;
		public TextView iaboutus_txt_description;
	}
}
