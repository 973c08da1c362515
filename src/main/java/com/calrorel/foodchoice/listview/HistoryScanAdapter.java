/*
 * Adapter that draws HistoryScan entries as rows showing only the name. Rows are recycled through
 * a ViewHolder stored in the view tag.
 */
package com.calrorel.foodchoice.listview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrorel.foodchoice.R;
import com.calrorel.foodchoice.listview.object.HistoryScan;

import java.util.ArrayList;

public class HistoryScanAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater = null;
    ArrayList<HistoryScan> data = new ArrayList<HistoryScan>();
	    
	public HistoryScanAdapter(Activity activity, ArrayList<HistoryScan> items) {
		this.activity = activity;
		// Holds the caller's list, which Fragment_History rebuilds before each new adapter, so
		// positions here match the fragment's click positions.
		this.data = items;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public int getCount() {
		return data.size();
	}
	public Object getItem(int position) {
		// Returns the position, not the HistoryScan object.
		return position;
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View vi=convertView;
		// Only a fresh row is inflated and has its holder built; recycled rows read the holder
		// from their tag.
		if(convertView==null){
		vi = inflater.inflate(R.layout.item_historyscan, null);
        holder = new ViewHolder();
	    Typeface.createFromAsset(activity.getAssets(),"fonts/rsu_regular.ttf");
        holder.ihistoryscan_txt_name = (TextView)vi.findViewById(R.id.ihistoryscan_txt_name);
        holder.ihistoryscan_txt_barcode = (TextView)vi.findViewById(R.id.ihistoryscan_txt_barcode);
	    vi.setTag(holder);
	    } else{
	    	holder = (ViewHolder)vi.getTag();
	    }
        String name = data.get(position).getName();
        holder.ihistoryscan_txt_name.setText(name);
        // The barcode view is hidden on every bind, so rows never show a barcode.
        holder.ihistoryscan_txt_barcode.setVisibility(View.GONE);            
        return vi;
	}
	public static class ViewHolder {
		public TextView ihistoryscan_txt_name;
		public TextView ihistoryscan_txt_barcode;
	}
}
