/*
 * Binds Suggestion items to rows showing a topic and a message. Rows are inflated once, and their
 * two text views are cached in a ViewHolder on the row's tag for reuse when the list recycles
 * them. Each bind either fills both texts or clears both, based on the message.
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
import com.calrorel.foodchoice.listview.object.Suggestion;

import java.util.ArrayList;

public class SuggestionAdapter extends BaseAdapter{

	ArrayList<Suggestion> data = new ArrayList<Suggestion>();

	private Activity activity;
	private LayoutInflater inflater = null;
	/**
	 * Keeps the caller's list reference, so the row count and contents follow that list.
	 */
	public SuggestionAdapter(Activity a, ArrayList<Suggestion> d) {
		activity = a;
		data = d;

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the Suggestion at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means a new row is inflated and its views are looked up. Otherwise
		// the holder stored on the recycled row is reused, and both texts are overwritten below.
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.item_suggestion, null);
			holder = new ViewHolder();

			Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/rsu_regular.ttf");
			Typeface tf_bold = Typeface.createFromAsset(activity.getAssets(), "fonts/rsu_bold.ttf");

			holder.isugestion_txt_topic=(TextView)vi.findViewById(R.id.isugestion_txt_topic);
			holder.isugestion_txt_message = (TextView) vi.findViewById(R.id.isugestion_txt_message);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();

		}
		// Topic and message are shown only when the message is non-empty; otherwise the row,
		// which may be a recycled one, is cleared. A null message throws here.
		if(!data.get(position).getMessage().equals("")) {
			holder.isugestion_txt_topic.setText(data.get(position).getTopic());
			holder.isugestion_txt_message.setText(data.get(position).getMessage());
		} else {
			holder.isugestion_txt_topic.setText("");
			holder.isugestion_txt_message.setText("");
		}

		return vi;
	}
	/**
	 * Cached topic and message views for one row, kept in the row's tag.
	 */
	public static class ViewHolder{
		public TextView isugestion_txt_topic;
		public TextView isugestion_txt_message;
	}

}
