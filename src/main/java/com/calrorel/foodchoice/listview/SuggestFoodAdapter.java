/*
 * Binds a list of suggested products to rows that show the product's name, portion and sugar text,
 * plus six nutrient boxes. Each box shows a name, a value with unit, a percentage and a color
 * swatch. The products list and LIST_SUGGESTNUTRIENT are read in parallel by position, so entry i
 * of the nutrient list describes product i. getView fills each row, asks getColor for each swatch,
 * and tags each box with its nutrient's getTypeEng value. setUINutrientSelected then uses those
 * tags to draw a red border on the box matching SORTTYPE and a grey border on the others.
 */
package com.calrorel.foodchoice.listview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorel.foodchoice.R;
import com.calrorel.foodchoice.listview.object.Nutrient;
import com.calrorel.foodchoice.listview.object.Product;

import java.util.ArrayList;

/**
 * Only getView reads the row data. getCount counts products alone, so LIST_SUGGESTNUTRIENT must be
 * at least as long as the products list, or getView fails for the later rows.
 */
public class SuggestFoodAdapter extends BaseAdapter{

	ArrayList<Product> data = new ArrayList<Product>();
	/**
	 * One inner list per product, in the same order as data; getView reads indexes 0 to 5 of each
	 * inner list, so every inner list needs at least six entries.
	 */
	ArrayList<ArrayList<Nutrient>> LIST_SUGGESTNUTRIENT = new ArrayList<ArrayList<Nutrient>>();
	/**
	 * getTypeEng value of the nutrient to highlight; compared with each box's tag in
	 * setUINutrientSelected, so an unmatched value leaves every box grey.
	 */
	String SORTTYPE = "";
	private Activity activity;
	private LayoutInflater inflater = null;
	/**
	 * Keeps the caller's list references rather than copies, so later changes to those lists show
	 * on the next getView once the list is redrawn.
	 */
	public SuggestFoodAdapter(Activity a, ArrayList<Product> d,ArrayList<ArrayList<Nutrient>> LIST_NUTRIENT_RESULT, String SORT) {
		activity = a;
		data = d;
		SORTTYPE = SORT;
		LIST_SUGGESTNUTRIENT = LIST_NUTRIENT_RESULT;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}


	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a new layout is inflated and its views are looked up only when there
		// is no convertView. Otherwise the ViewHolder saved in the view's tag is reused, so every
		// field below must be set again for the new position.
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.item_listsuggestproduct, null);
			holder = new ViewHolder();

			Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/rsu_regular.ttf");
			Typeface tf_bold = Typeface.createFromAsset(activity.getAssets(), "fonts/rsu_bold.ttf");

			holder.afoodchoice_txt_scanname=(TextView)vi.findViewById(R.id.afoodchoice_txt_scanname);
			holder.afoodchoice_txt_scanportion = (TextView) vi.findViewById(R.id.afoodchoice_txt_scanportion);
			holder.afoodchoice_txt_scansugar = (TextView) vi.findViewById(R.id.afoodchoice_txt_scansugar);

			//nutrient bg1
			holder.inutrient_bg1=(LinearLayout)vi.findViewById(R.id.inutrient_bg1);
			holder.inutrient_name1 = (TextView) vi.findViewById(R.id.inutrient_name1);
			holder.inutrient_portion1 = (TextView) vi.findViewById(R.id.inutrient_portion1);
			holder.inutrient_color1 = vi.findViewById(R.id.inutrient_color1);
			holder.inutrient_persentage1 = (TextView) vi.findViewById(R.id.inutrient_persentage1);

			//nutrient bg2
			holder.inutrient_bg2=(LinearLayout)vi.findViewById(R.id.inutrient_bg2);
			holder.inutrient_name2 = (TextView) vi.findViewById(R.id.inutrient_name2);
			holder.inutrient_portion2 = (TextView) vi.findViewById(R.id.inutrient_portion2);
			holder.inutrient_color2 = vi.findViewById(R.id.inutrient_color2);
			holder.inutrient_persentage2 = (TextView) vi.findViewById(R.id.inutrient_persentage2);

			//nutrient bg3
			holder.inutrient_bg3=(LinearLayout)vi.findViewById(R.id.inutrient_bg3);
			holder.inutrient_name3 = (TextView) vi.findViewById(R.id.inutrient_name3);
			holder.inutrient_portion3 = (TextView) vi.findViewById(R.id.inutrient_portion3);
			holder.inutrient_color3 = vi.findViewById(R.id.inutrient_color3);
			holder.inutrient_persentage3 = (TextView) vi.findViewById(R.id.inutrient_persentage3);

			//nutrient bg4
			holder.inutrient_bg4=(LinearLayout)vi.findViewById(R.id.inutrient_bg4);
			holder.inutrient_name4 = (TextView) vi.findViewById(R.id.inutrient_name4);
			holder.inutrient_portion4 = (TextView) vi.findViewById(R.id.inutrient_portion4);
			holder.inutrient_color4 = vi.findViewById(R.id.inutrient_color4);
			holder.inutrient_persentage4 = (TextView) vi.findViewById(R.id.inutrient_persentage4);

			//nutrient bg 5
			holder.inutrient_bg5=(LinearLayout)vi.findViewById(R.id.inutrient_bg5);
			holder.inutrient_name5 = (TextView) vi.findViewById(R.id.inutrient_name5);
			holder.inutrient_portion5 = (TextView) vi.findViewById(R.id.inutrient_portion5);
			holder.inutrient_color5 = vi.findViewById(R.id.inutrient_color5);
			holder.inutrient_persentage5 = (TextView) vi.findViewById(R.id.inutrient_persentage5);

			//nutrient bg 6
			holder.inutrient_bg6=(LinearLayout)vi.findViewById(R.id.inutrient_bg6);
			holder.inutrient_name6 = (TextView) vi.findViewById(R.id.inutrient_name6);
			holder.inutrient_portion6 = (TextView) vi.findViewById(R.id.inutrient_portion6);
			holder.inutrient_color6 = vi.findViewById(R.id.inutrient_color6);
			holder.inutrient_persentage6 = (TextView) vi.findViewById(R.id.inutrient_persentage6);

			holder.afoodchoice_ln_sugarcontent = (LinearLayout) vi.findViewById(R.id.afoodchoice_ln_sugarcontent);

			// Stores the holder on the row so the else branch can fetch it when this row is
			// recycled.
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();

		}

		// GID is passed whole to getColor for each swatch. substring(0,2) throws if the group id
		// has fewer than two characters.
		String GID = data.get(position).getGroupid();
		String Groupname = GID.substring(0,2);

		holder.afoodchoice_txt_scanname.setText(data.get(position).getName());
		holder.afoodchoice_txt_scanportion.setText(data.get(position).getPortion());
		// The sugar label comes from a string resource with a "{data}" placeholder, which is
		// replaced by the product's getSugaCalunit text.
		String display_sugar = activity.getResources().getString(R.string.fodchoice_sugar).replace("{data}",data.get(position).getSugaCalunit());
		holder.afoodchoice_txt_scansugar.setText(display_sugar);
		// Boxes 1 to 6 show inner-list entries 0 to 5 in list order. The swatch color uses the
		// entry's trimmed getType as the level and its getTypeEng as the sort code.
		holder.inutrient_name1.setText(LIST_SUGGESTNUTRIENT.get(position).get(0).getName());
		holder.inutrient_portion1.setText(LIST_SUGGESTNUTRIENT.get(position).get(0).getValue()+" "+LIST_SUGGESTNUTRIENT.get(position).get(0).getUnit());
		holder.inutrient_color1.setBackgroundColor(getColor(LIST_SUGGESTNUTRIENT.get(position).get(0).getType().trim(),LIST_SUGGESTNUTRIENT.get(position).get(0).getTypeEng(),GID));
		holder.inutrient_persentage1.setText(LIST_SUGGESTNUTRIENT.get(position).get(0).getPercent());

		holder.inutrient_name2.setText(LIST_SUGGESTNUTRIENT.get(position).get(1).getName());
		holder.inutrient_portion2.setText(LIST_SUGGESTNUTRIENT.get(position).get(1).getValue()+" "+LIST_SUGGESTNUTRIENT.get(position).get(1).getUnit());
		holder.inutrient_color2.setBackgroundColor(getColor(LIST_SUGGESTNUTRIENT.get(position).get(1).getType().trim(),LIST_SUGGESTNUTRIENT.get(position).get(1).getTypeEng(),GID));
		holder.inutrient_persentage2.setText(LIST_SUGGESTNUTRIENT.get(position).get(1).getPercent());

		holder.inutrient_name3.setText(LIST_SUGGESTNUTRIENT.get(position).get(2).getName());
		holder.inutrient_portion3.setText(LIST_SUGGESTNUTRIENT.get(position).get(2).getValue()+" "+LIST_SUGGESTNUTRIENT.get(position).get(2).getUnit());
		holder.inutrient_color3.setBackgroundColor(getColor(LIST_SUGGESTNUTRIENT.get(position).get(2).getType().trim(),LIST_SUGGESTNUTRIENT.get(position).get(2).getTypeEng(),GID));
		holder.inutrient_persentage3.setText(LIST_SUGGESTNUTRIENT.get(position).get(2).getPercent());

		holder.inutrient_name4.setText(LIST_SUGGESTNUTRIENT.get(position).get(3).getName());
		holder.inutrient_portion4.setText(LIST_SUGGESTNUTRIENT.get(position).get(3).getValue()+" "+LIST_SUGGESTNUTRIENT.get(position).get(3).getUnit());
		holder.inutrient_color4.setBackgroundColor(getColor(LIST_SUGGESTNUTRIENT.get(position).get(3).getType().trim(),LIST_SUGGESTNUTRIENT.get(position).get(3).getTypeEng(),GID));
		holder.inutrient_persentage4.setText(LIST_SUGGESTNUTRIENT.get(position).get(3).getPercent());

		holder.inutrient_name5.setText(LIST_SUGGESTNUTRIENT.get(position).get(4).getName());
		holder.inutrient_portion5.setText(LIST_SUGGESTNUTRIENT.get(position).get(4).getValue()+" "+LIST_SUGGESTNUTRIENT.get(position).get(4).getUnit());
		holder.inutrient_color5.setBackgroundColor(getColor(LIST_SUGGESTNUTRIENT.get(position).get(4).getType().trim(),LIST_SUGGESTNUTRIENT.get(position).get(4).getTypeEng(),GID));
		holder.inutrient_persentage5.setText(LIST_SUGGESTNUTRIENT.get(position).get(4).getPercent());

		holder.inutrient_name6.setText(LIST_SUGGESTNUTRIENT.get(position).get(5).getName());
		holder.inutrient_portion6.setText(LIST_SUGGESTNUTRIENT.get(position).get(5).getValue()+" "+LIST_SUGGESTNUTRIENT.get(position).get(5).getUnit());
		holder.inutrient_color6.setBackgroundColor(getColor(LIST_SUGGESTNUTRIENT.get(position).get(5).getType().trim(),LIST_SUGGESTNUTRIENT.get(position).get(5).getTypeEng(),GID));
		holder.inutrient_persentage6.setText(LIST_SUGGESTNUTRIENT.get(position).get(5).getPercent());

		// Tags must be set before setUINutrientSelected, which finds the highlighted box by
		// comparing SORTTYPE with these tags.
		holder.inutrient_bg1.setTag(LIST_SUGGESTNUTRIENT.get(position).get(0).getTypeEng());
		holder.inutrient_bg2.setTag(LIST_SUGGESTNUTRIENT.get(position).get(1).getTypeEng());
		holder.inutrient_bg3.setTag(LIST_SUGGESTNUTRIENT.get(position).get(2).getTypeEng());
		holder.inutrient_bg4.setTag(LIST_SUGGESTNUTRIENT.get(position).get(3).getTypeEng());
		holder.inutrient_bg5.setTag(LIST_SUGGESTNUTRIENT.get(position).get(4).getTypeEng());
		holder.inutrient_bg6.setTag(LIST_SUGGESTNUTRIENT.get(position).get(5).getTypeEng());

		setUINutrientSelected(holder.inutrient_bg1,holder.inutrient_bg2,holder.inutrient_bg3,holder.inutrient_bg4,holder.inutrient_bg5,holder.inutrient_bg6);

		// Set on every bind so a recycled row always shows the sugar section, whatever state the
		// view was left in.
		holder.afoodchoice_ln_sugarcontent.setVisibility(View.VISIBLE);

		return vi;
	}
	/**
	 * Maps a nutrient level text (color) and sort code (type) to a swatch color, read from the
	 * typetext_food and sortcode_food resource arrays on each call. For group ids in the listed
	 * set, sort codes 5, 7 and 8 map levels 0, 1 and 2 to green, yellow and blue. For other group
	 * ids, only codes 5 and 7 take this reversed scale, with levels 0, 1 and 2 giving green,
	 * yellow and red. All other codes map levels 0, 1 and 2 to red, yellow and green. Any
	 * unmatched level gives opaque white.
	 */
	public int getColor(String color,String type,String gid){
		Log.d("foodchoice","Color : "+color);
		String[] COLOR_LEVEL_TEXT = activity.getResources().getStringArray(R.array.typetext_food);
		String[] SORTCODE = activity.getResources().getStringArray(R.array.sortcode_food);
		// gid is the full group id, not its two-character prefix, so only exact matches of these
		// nine values take this branch. For example, gid "2001" with type SORTCODE[8] and level
		// COLOR_LEVEL_TEXT[2] gives customize_blue_nutri. A gid outside the set with the same
		// inputs falls to the last else and gives customize_green.
		if(gid.equals("1408")|| gid.equals("2001") ||gid.equals("2002") ||gid.equals("2003")
				||gid.equals("2004") ||gid.equals("2101") ||gid.equals("2102") ||gid.equals("2103") ||gid.equals("2104")){
			if (type.equals(SORTCODE[5]) || (type.equals(SORTCODE[7]))||(type.equals(SORTCODE[8]))) {
				if (color.equals(COLOR_LEVEL_TEXT[0])) {
					return activity.getResources().getColor(R.color.customize_green);
				} else if (color.equals(COLOR_LEVEL_TEXT[1])) {
					return activity.getResources().getColor(R.color.customize_yellow);
				} else if (color.equals(COLOR_LEVEL_TEXT[2])) {
					return activity.getResources().getColor(R.color.customize_blue_nutri);
				} else {
					return Color.parseColor("#ffffffff");
				}
			} else {
				if (color.equals(COLOR_LEVEL_TEXT[0])) {
					return activity.getResources().getColor(R.color.customize_red);
				} else if (color.equals(COLOR_LEVEL_TEXT[1])) {
					return activity.getResources().getColor(R.color.customize_yellow);
				} else if (color.equals(COLOR_LEVEL_TEXT[2])) {
					return activity.getResources().getColor(R.color.customize_green);
				} else {
					return Color.parseColor("#ffffffff");
				}

			}
		}else{
			// Unlike the branch above, SORTCODE[8] is not in this test, so that code uses the
			// red-yellow-green scale here.
			if (type.equals(SORTCODE[5]) || (type.equals(SORTCODE[7]))) {
				if (color.equals(COLOR_LEVEL_TEXT[0])) {
					return activity.getResources().getColor(R.color.customize_green);
				} else if (color.equals(COLOR_LEVEL_TEXT[1])) {
					return activity.getResources().getColor(R.color.customize_yellow);
				} else if (color.equals(COLOR_LEVEL_TEXT[2])) {
					return activity.getResources().getColor(R.color.customize_red);
				} else {
					return Color.parseColor("#ffffffff");
				}
			} else {
				if (color.equals(COLOR_LEVEL_TEXT[0])) {
					return activity.getResources().getColor(R.color.customize_red);
				} else if (color.equals(COLOR_LEVEL_TEXT[1])) {
					return activity.getResources().getColor(R.color.customize_yellow);
				} else if (color.equals(COLOR_LEVEL_TEXT[2])) {
					return activity.getResources().getColor(R.color.customize_green);
				} else {
					return Color.parseColor("#ffffffff");
				}

			}
		}
	}
	/**
	 * Every box is first reset to grey, so a red border left on a recycled row is cleared. Then
	 * the else-if chain gives a red border to the first box, in order 1 to 6, whose tag equals
	 * SORTTYPE. At most one box is highlighted even if several share the same tag, and a null tag
	 * never matches.
	 */
	public void setUINutrientSelected(LinearLayout data1,LinearLayout data2,LinearLayout data3,LinearLayout data4,LinearLayout data5,LinearLayout data6){
		data1.setBackgroundResource(R.drawable.border_grey_radius);
		data2.setBackgroundResource(R.drawable.border_grey_radius);
		data3.setBackgroundResource(R.drawable.border_grey_radius);
		data4.setBackgroundResource(R.drawable.border_grey_radius);
		data5.setBackgroundResource(R.drawable.border_grey_radius);
		data6.setBackgroundResource(R.drawable.border_grey_radius);
		if(SORTTYPE.equals(data1.getTag())){
			data1.setBackgroundResource(R.drawable.border_red_radius);
		}else if(SORTTYPE.equals(data2.getTag())){
			data2.setBackgroundResource(R.drawable.border_red_radius);
		}else if(SORTTYPE.equals(data3.getTag())){
			data3.setBackgroundResource(R.drawable.border_red_radius);
		}else if(SORTTYPE.equals(data4.getTag())){
			data4.setBackgroundResource(R.drawable.border_red_radius);
		}else if(SORTTYPE.equals(data5.getTag())){
			data5.setBackgroundResource(R.drawable.border_red_radius);
		}else if(SORTTYPE.equals(data6.getTag())){
			data6.setBackgroundResource(R.drawable.border_red_radius);
		}
	}

	/**
	 * Holds the views found once at inflate time and kept in the row's tag, so getView on a
	 * recycled row does no findViewById lookups.
	 */
	public static class ViewHolder{
		public TextView afoodchoice_txt_scanname;
		public TextView afoodchoice_txt_scanportion;
		public TextView afoodchoice_txt_scansugar;

		/**
		 * The six bordered nutrient boxes; getView tags each with its nutrient's getTypeEng value
		 * for the highlight check.
		 */
		public LinearLayout inutrient_bg1;
		public LinearLayout inutrient_bg2;
		public LinearLayout inutrient_bg3;
		public LinearLayout inutrient_bg4;
		public LinearLayout inutrient_bg5;
		public LinearLayout inutrient_bg6;

		public TextView inutrient_name1;
		public TextView inutrient_portion1;
		/**
		 * Color swatch whose background getView sets from getColor.
		 */
		public View inutrient_color1;
		public TextView inutrient_persentage1;

		public TextView inutrient_name2;
		public TextView inutrient_portion2;
		public View inutrient_color2;
		public TextView inutrient_persentage2;

		public TextView inutrient_name3;
		public TextView inutrient_portion3;
		public View inutrient_color3;
		public TextView inutrient_persentage3;

		public TextView inutrient_name4;
		public TextView inutrient_portion4;
		public View inutrient_color4;
		public TextView inutrient_persentage4;

		public TextView inutrient_name5;
		public TextView inutrient_portion5;
		public View inutrient_color5;
		public TextView inutrient_persentage5;


		public TextView inutrient_name6;
		public TextView inutrient_portion6;
		public View inutrient_color6;
		public TextView inutrient_persentage6;

		public LinearLayout afoodchoice_ln_sugarcontent;

		public GridView afoodchoice_gv_nutrient;
	}
}
