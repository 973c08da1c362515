/*
 * Shows one scanned food product's nutrient tiles and lets the user re-sort or switch between a
 * product list and an advice list. A JSON payload arrives first as the "data" intent extra and
 * later from the sort service. Each payload goes through the same path: decodeJson fills the
 * shared fields SCAN_PRODUCT, LIST_SCANNUTRIENT, LIST_SUGGESTPRODUCT, LIST_SUGGESTNUTRIENT and
 * LIST_SUGGESTION, initUI paints the header from them, and a fragment is placed in the content
 * frame. Tapping a nutrient tile, or returning from the sort or profile screen, saves the sort
 * choice and requests a new payload, which feeds the same decode-then-render path.
 */
package com.calrorel.foodchoice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorel.foodchoice.database.DB_History;
import com.calrorel.foodchoice.database.DatabaseHelper;
import com.calrorel.foodchoice.fragment.Fragment_FoodChoice_ListFood;
import com.calrorel.foodchoice.fragment.Fragment_FoodChoice_Suggestion;
import com.calrorel.foodchoice.listview.object.Nutrient;
import com.calrorel.foodchoice.listview.object.Product;
import com.calrorel.foodchoice.listview.object.Suggestion;
import com.calrorel.foodchoice.pref.AppInfo;
import com.calrorel.foodchoice.pref.ProfileInfo;
import com.calrorel.foodchoice.pref.SortInfo;
import com.calrorel.foodchoice.pref.UserInfo;
import com.calrorel.foodchoice.service.LinkService;
import com.calrorel.foodchoice.service.LoadDataSort;
import com.calrorel.foodchoice.service.request.Request_LoadDataSort;
import com.calrorel.foodchoice.service.response.Response_LoadDataSort;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_FoodChoice extends FragmentActivity implements View.OnClickListener {

	/**
	 * Selected tab: 0 shows the product-list fragment and any other value shows the advice
	 * fragment; it is kept so that a reload restores the tab the user was on.
	 */
	int FRAGMENT_CURRENT = 0;
	// Data Model
	Product SCAN_PRODUCT = null;
	/**
	 * Nutrients of the scanned product in payload order; initUI reads exactly indexes 0 to 5, so a
	 * payload must carry at least six entries.
	 */
	ArrayList<Nutrient> LIST_SCANNUTRIENT = new ArrayList<Nutrient>();
	ArrayList<Suggestion> LIST_SUGGESTION = new ArrayList<Suggestion>();
	/**
	 * LIST_SUGGESTPRODUCT and LIST_SUGGESTNUTRIENT are parallel: the nutrient list at index i
	 * belongs to the related product at index i, because decodeJson appends to both in the same
	 * loop pass.
	 */
	ArrayList<Product> LIST_SUGGESTPRODUCT = new ArrayList<Product>();
	ArrayList<ArrayList<Nutrient>> LIST_SUGGESTNUTRIENT = new ArrayList<ArrayList<Nutrient>>();
	/**
	 * Shown by both serviceLoadDataSort overloads and dismissed only in the service callback, so
	 * each request must end in that callback or the spinner stays up.
	 */
	ProgressDialog barProgressDialog = null;
	/**
	 * Barcode of the currently shown product, taken from SCAN_PRODUCT in initUI and sent back with
	 * every reload request.
	 */
	String BARCODE = "";
	/**
	 * Sort code of the active nutrient; the request builders overwrite it, so after a reload
	 * setUINutrientSelected highlights the tile that was just chosen.
	 */
	String SORTTYPE = "";
	// InnerData
	TextView afoodchoice_txt_topicsuggest, afoodchoice_txt_topicsuggestmessage;
	LinearLayout afoodchoice_lntopicsuggest, afoodchoice_ln_topicsuggestmessage;
	ImageView afoodchoice_img_tutorial;
	/**
	 * Raw text of the last payload passed to decodeJson, kept so setFragment can hand it to a new
	 * list fragment without a new request.
	 */
	String JSONDATA = "";
	Typeface tf, tf_bold = null;
	// Service
	private LoadDataSort.serviceLoadDataSortCompleted listener_loaddatasort = new LoadDataSort.serviceLoadDataSortCompleted() {
		@Override
		public void serviceLoadDataSortCompleted(Response_LoadDataSort result) {
			// Dismisses the spinner before inspecting the result, so it disappears on success, on
			// a rejected request and on a failed one alike.
			barProgressDialog.dismiss();
			try {
				// Only a response with success "1" and status "done" is rendered; any exception
				// while reading or rendering it, including a null field, falls through to the
				// connection-error dialog.
				if (result.getSuccess().equals("1") && result.getStatus().equals("done")) {
					JSONDATA = result.getData();
					decodeJson(JSONDATA);
					initUI();
					// Rebuilds the fragment of the tab that was open, not always the list tab.
					setFragment(FRAGMENT_CURRENT);
				} else {
					dialogShowMessage(getResources().getString(R.string.dialog_notfound));
				}
			} catch (Exception e) {
				dialogShowMessage(getResources().getString(R.string.dialog_check_notconneted));
			}
		}
	};

	// Local
	public int getFoodIndex(String name) {
		// Linear search of the sortcode_food resource for an exact match; a code that is not found
		// also yields 0, so it cannot be told apart from the first entry.
		String[] sort = getResources().getStringArray(R.array.sortcode_food);
		for (int i = 0; i < sort.length; i++) {
			if (sort[i].equals(name)) {
				Log.d("foodchoice_tagname", i + " index");
				return i;
			}
		}
		Log.d("foodchoice_tagname", 0 + " index");
		return 0;
	}

	/**
	 * Startup order matters: the views must be bound before decodeJson and initUI run, because
	 * initUI writes into them and reads the lists that decodeJson fills.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foodchoice);
		tf = Typeface.createFromAsset(getAssets(), "fonts/rsu_regular.ttf");
		tf_bold = Typeface.createFromAsset(getAssets(), "fonts/rsu_bold.ttf");
		// Get DATA
		String DATA = getIntent().getStringExtra("data");
		// Put Default Sorting
		SortInfo sort = new SortInfo(this);
		// Seeds SORTTYPE from the stored sort code so that the first render already highlights the
		// saved tile.
		SORTTYPE = sort.getSortCode();

		afoodchoice_txt_topicsuggest = (TextView) findViewById(R.id.afoodchoice_txt_topicsuggest);
		afoodchoice_txt_topicsuggestmessage = (TextView) findViewById(R.id.afoodchoice_txt_topicsuggestmessage);

		afoodchoice_lntopicsuggest = (LinearLayout) findViewById(R.id.afoodchoice_ln_topicsuggest);
		afoodchoice_ln_topicsuggestmessage = (LinearLayout) findViewById(R.id.afoodchoice_ln_topicsuggestmessage);

		ImageView afoodchoice_img_sort = (ImageView) findViewById(R.id.afoodchoice_img_sort);
		ImageView history_img_aboutus = (ImageView) findViewById(R.id.history_img_aboutus);
		ImageView history_img_history = (ImageView) findViewById(R.id.history_img_history);
		ImageView history_img_scan = (ImageView) findViewById(R.id.history_img_scan);
		ImageView afoodchoice_img_profile = (ImageView) findViewById(R.id.afoodchoice_img_profile);
		afoodchoice_img_tutorial = (ImageView) findViewById(R.id.afoodchoice_img_tutorial);
		AppInfo appInfo = new AppInfo(this);
		// The tutorial overlay appears only while the stored first-scan flag is exactly "1";
		// tapping the overlay sets the flag to "0".
		if (appInfo.getFirstScanTime().equals("1")) {
			afoodchoice_img_tutorial.setVisibility(View.VISIBLE);
		} else {
			afoodchoice_img_tutorial.setVisibility(View.GONE);
		}
		// Set OnClickListener
		afoodchoice_img_sort.setOnClickListener(this);
		history_img_scan.setOnClickListener(this);
		history_img_aboutus.setOnClickListener(this);
		history_img_history.setOnClickListener(this);
		afoodchoice_img_profile.setOnClickListener(this);
		afoodchoice_lntopicsuggest.setOnClickListener(this);
		afoodchoice_ln_topicsuggestmessage.setOnClickListener(this);
		afoodchoice_img_tutorial.setOnClickListener(this);
		// Call Procedure
		JSONDATA = DATA;
		decodeJson(JSONDATA);
		initUI();
		initFragment(DATA);

	}

	// This Method is used for Setting Default Fragment Menu
	public void initFragment(String DATA) {
		// Always starts on the list fragment, built from the same payload that was just decoded,
		// to match the default FRAGMENT_CURRENT of 0.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fragment = Fragment_FoodChoice_ListFood.newInstance(DATA);
		ft.replace(R.id.afoodchoice_frame_content, fragment, "MAIN_FRAGMENT");
		ft.commit();
	}

	// This Method is used for Initialized User interface
	public void initUI() {
		// Scan Product Information
		if (SCAN_PRODUCT != null) {
			// Nothing here runs if decodeJson never produced a product, which happens when the
			// payload fails to parse on the first call.
			TextView afoodchoice_txt_scanname = (TextView) findViewById(R.id.afoodchoice_txt_scanname);
			TextView afoodchoice_txt_scanportion = (TextView) findViewById(R.id.afoodchoice_txt_scanportion);
			TextView afoodchoice_txt_scansugar = (TextView) findViewById(R.id.afoodchoice_txt_scansugar);
			// Initialized Data
			BARCODE = SCAN_PRODUCT.getBarcodeID();
			// The payload may pack name and portion into one field separated by a newline; only
			// the first line is shown as the name. For example "Milk\n200 ml" is shown as "Milk".
			String[] n = SCAN_PRODUCT.getName().split("\n");
			String name = SCAN_PRODUCT.getName();
			if (n.length >= 2) {
				name = n[0];
			}
			// Set UI
			afoodchoice_txt_scanname.setText(name);
			afoodchoice_txt_scanportion.setText(SCAN_PRODUCT.getPortion());
			// The resource string carries a {data} placeholder that is replaced by the product's
			// sugar value.
			String display_sugar = getResources().getString(R.string.fodchoice_sugar).replace("{data}",
					SCAN_PRODUCT.getSugaCalunit());
			afoodchoice_txt_scansugar.setText(display_sugar);
			// Scan Nutrient 1
			LinearLayout inutrient_bg1 = (LinearLayout) findViewById(R.id.inutrient_bg1);
			TextView inutrient_name1 = (TextView) findViewById(R.id.inutrient_name1);
			TextView inutrient_portion1 = (TextView) findViewById(R.id.inutrient_portion1);
			View inutrient_color1 = findViewById(R.id.inutrient_color1);
			TextView inutrient_persentage1 = (TextView) findViewById(R.id.inutrient_persentage1);
			inutrient_name1.setText(LIST_SCANNUTRIENT.get(0).getName());
			inutrient_portion1.setText(LIST_SCANNUTRIENT.get(0).getValue() + " " + LIST_SCANNUTRIENT.get(0).getUnit());
			// The tile colour depends on the nutrient level text, its English type code and the
			// product's group id; see getColor.
			inutrient_color1.setBackgroundColor(getColor(LIST_SCANNUTRIENT.get(0).getType().trim(), LIST_SCANNUTRIENT.get(0).getTypeEng(), SCAN_PRODUCT.getGroupid()));
			inutrient_persentage1.setText(LIST_SCANNUTRIENT.get(0).getPercent());
			// Scan Nutrient 2
			LinearLayout inutrient_bg2 = (LinearLayout) findViewById(R.id.inutrient_bg2);
			TextView inutrient_name2 = (TextView) findViewById(R.id.inutrient_name2);
			TextView inutrient_portion2 = (TextView) findViewById(R.id.inutrient_portion2);
			View inutrient_color2 = findViewById(R.id.inutrient_color2);
			TextView inutrient_persentage2 = (TextView) findViewById(R.id.inutrient_persentage2);
			inutrient_name2.setText(LIST_SCANNUTRIENT.get(1).getName());
			inutrient_portion2.setText(LIST_SCANNUTRIENT.get(1).getValue() + " " + LIST_SCANNUTRIENT.get(1).getUnit());
			inutrient_color2.setBackgroundColor(getColor(LIST_SCANNUTRIENT.get(1).getType().trim(), LIST_SCANNUTRIENT.get(1).getTypeEng(), SCAN_PRODUCT.getGroupid()));
			inutrient_persentage2.setText(LIST_SCANNUTRIENT.get(1).getPercent());
			// Scan Nutrient 3
			LinearLayout inutrient_bg3 = (LinearLayout) findViewById(R.id.inutrient_bg3);
			TextView inutrient_name3 = (TextView) findViewById(R.id.inutrient_name3);
			TextView inutrient_portion3 = (TextView) findViewById(R.id.inutrient_portion3);
			View inutrient_color3 = findViewById(R.id.inutrient_color3);
			TextView inutrient_persentage3 = (TextView) findViewById(R.id.inutrient_persentage3);
			inutrient_name3.setText(LIST_SCANNUTRIENT.get(2).getName());
			inutrient_portion3.setText(LIST_SCANNUTRIENT.get(2).getValue() + " " + LIST_SCANNUTRIENT.get(2).getUnit());
			inutrient_color3.setBackgroundColor(getColor(LIST_SCANNUTRIENT.get(2).getType().trim(), LIST_SCANNUTRIENT.get(2).getTypeEng(), SCAN_PRODUCT.getGroupid()));
			inutrient_persentage3.setText(LIST_SCANNUTRIENT.get(2).getPercent());
			// Scan Nutrient 4
			LinearLayout inutrient_bg4 = (LinearLayout) findViewById(R.id.inutrient_bg4);
			TextView inutrient_name4 = (TextView) findViewById(R.id.inutrient_name4);
			TextView inutrient_portion4 = (TextView) findViewById(R.id.inutrient_portion4);
			View inutrient_color4 = findViewById(R.id.inutrient_color4);
			TextView inutrient_persentage4 = (TextView) findViewById(R.id.inutrient_persentage4);
			inutrient_name4.setText(LIST_SCANNUTRIENT.get(3).getName());
			inutrient_portion4.setText(LIST_SCANNUTRIENT.get(3).getValue() + " " + LIST_SCANNUTRIENT.get(3).getUnit());
			inutrient_color4.setBackgroundColor(getColor(LIST_SCANNUTRIENT.get(3).getType().trim(), LIST_SCANNUTRIENT.get(3).getTypeEng(), SCAN_PRODUCT.getGroupid()));
			inutrient_persentage4.setText(LIST_SCANNUTRIENT.get(3).getPercent());
			// Scan Nutrient 5
			LinearLayout inutrient_bg5 = (LinearLayout) findViewById(R.id.inutrient_bg5);
			TextView inutrient_name5 = (TextView) findViewById(R.id.inutrient_name5);
			TextView inutrient_portion5 = (TextView) findViewById(R.id.inutrient_portion5);
			View inutrient_color5 = findViewById(R.id.inutrient_color5);
			TextView inutrient_persentage5 = (TextView) findViewById(R.id.inutrient_persentage5);
			inutrient_name5.setText(LIST_SCANNUTRIENT.get(4).getName());
			inutrient_portion5.setText(LIST_SCANNUTRIENT.get(4).getValue() + " " + LIST_SCANNUTRIENT.get(4).getUnit());
			inutrient_color5.setBackgroundColor(getColor(LIST_SCANNUTRIENT.get(4).getType().trim(), LIST_SCANNUTRIENT.get(4).getTypeEng(), SCAN_PRODUCT.getGroupid()));
			inutrient_persentage5.setText(LIST_SCANNUTRIENT.get(4).getPercent());
			// Scan Nutrient 6
			LinearLayout inutrient_bg6 = (LinearLayout) findViewById(R.id.inutrient_bg6);
			TextView inutrient_name6 = (TextView) findViewById(R.id.inutrient_name6);
			TextView inutrient_portion6 = (TextView) findViewById(R.id.inutrient_portion6);
			View inutrient_color6 = findViewById(R.id.inutrient_color6);
			TextView inutrient_persentage6 = (TextView) findViewById(R.id.inutrient_persentage6);
			inutrient_name6.setText(LIST_SCANNUTRIENT.get(5).getName());
			inutrient_portion6.setText(LIST_SCANNUTRIENT.get(5).getValue() + " " + LIST_SCANNUTRIENT.get(5).getUnit());
			inutrient_color6.setBackgroundColor(getColor(LIST_SCANNUTRIENT.get(5).getType().trim(), LIST_SCANNUTRIENT.get(5).getTypeEng(), SCAN_PRODUCT.getGroupid()));
			inutrient_persentage6.setText(LIST_SCANNUTRIENT.get(5).getPercent());
			// Set OnClickLitenner

			inutrient_bg1.setOnClickListener(this);
			inutrient_bg2.setOnClickListener(this);
			inutrient_bg3.setOnClickListener(this);
			inutrient_bg4.setOnClickListener(this);
			inutrient_bg5.setOnClickListener(this);
			inutrient_bg6.setOnClickListener(this);
			// Set TAG

			inutrient_bg1.setTag(LIST_SCANNUTRIENT.get(0).getTypeEng());
			inutrient_bg2.setTag(LIST_SCANNUTRIENT.get(1).getTypeEng());
			inutrient_bg3.setTag(LIST_SCANNUTRIENT.get(2).getTypeEng());
			inutrient_bg4.setTag(LIST_SCANNUTRIENT.get(3).getTypeEng());
			inutrient_bg5.setTag(LIST_SCANNUTRIENT.get(4).getTypeEng());
			inutrient_bg6.setTag(LIST_SCANNUTRIENT.get(5).getTypeEng());
			// Set Bg Selected
			setUINutrientSelected(inutrient_bg1, inutrient_bg2, inutrient_bg3, inutrient_bg4, inutrient_bg5, inutrient_bg6);
			
			LinearLayout afoodchoice_ln_sugarcontent = (LinearLayout) findViewById(R.id.afoodchoice_ln_sugarcontent);
			// Requires the group id to have at least two characters; substring throws otherwise.
			String category_id = SCAN_PRODUCT.getGroupid().substring(0, 2);
			afoodchoice_ln_sugarcontent.setVisibility(View.VISIBLE);
		}
	}

	// This Method is used for Setting Default Sort Menu
	public void setUINutrientSelected(LinearLayout l1, LinearLayout l2, LinearLayout l3, LinearLayout l4, LinearLayout l5, LinearLayout l6) {
		// Resets every tile to grey first so that a previous highlight never lingers, then turns
		// red at most one tile: the first whose tag equals SORTTYPE. When nothing matches, all
		// stay grey.
		l1.setBackgroundResource(R.drawable.border_grey_radius);
		l2.setBackgroundResource(R.drawable.border_grey_radius);
		l3.setBackgroundResource(R.drawable.border_grey_radius);
		l4.setBackgroundResource(R.drawable.border_grey_radius);
		l5.setBackgroundResource(R.drawable.border_grey_radius);
		l6.setBackgroundResource(R.drawable.border_grey_radius);
		Log.d("foodchoice_tagname", "SORTTYPE : " + SORTTYPE);
		// SORTTYPE is the receiver of equals, so a tile with a null tag simply does not match.
		if (SORTTYPE.equals(l1.getTag())) {
			l1.setBackgroundResource(R.drawable.border_red_radius);
		} else if (SORTTYPE.equals(l2.getTag())) {
			l2.setBackgroundResource(R.drawable.border_red_radius);
		} else if (SORTTYPE.equals(l3.getTag())) {
			l3.setBackgroundResource(R.drawable.border_red_radius);
		} else if (SORTTYPE.equals(l4.getTag())) {
			l4.setBackgroundResource(R.drawable.border_red_radius);
		} else if (SORTTYPE.equals(l5.getTag())) {
			l5.setBackgroundResource(R.drawable.border_red_radius);
		} else if (SORTTYPE.equals(l6.getTag())) {
			l6.setBackgroundResource(R.drawable.border_red_radius);
		}

	}

	// This function is used for Render Color by Color Type
	public int getColor(String color, String type, String gid) {
		// Maps a nutrient level string to a colour int. level holds the level texts and code holds
		// the sort codes; the group id picks one of two rule sets, and the type decides whether a
		// high level is good or bad. Any unknown level text gives opaque white.
		Log.d("foodchoice", "Color : " + color);
		String[] level = getResources().getStringArray(R.array.typetext_food);
		String[] code = getResources().getStringArray(R.array.sortcode_food);
		int id = 0;

		// Nine listed group ids use the special scheme; every other id takes the else branch.
		if (gid.equals("1408") || gid.equals("2001") || gid.equals("2002") || gid.equals("2003") || gid.equals("2004") || gid.equals("2101")
				|| gid.equals("2102") || gid.equals("2103") || gid.equals("2104")) {

			// For these groups, types code[5], code[7] and code[8] treat level[2] as blue instead
			// of red. For example, gid "2001" with type code[8] and colour level[2] gives
			// customize_blue_nutri.
			if (type.equals(code[5]) || type.equals(code[7]) || type.equals(code[8])) {
				if (color.equals(level[0])) {
					id = getResources().getColor(R.color.customize_green);
				} else if (color.equals(level[1])) {
					id = getResources().getColor(R.color.customize_yellow);
				} else if (color.equals(level[2])) {
					id = getResources().getColor(R.color.customize_blue_nutri);
				} else {
					id = Color.parseColor("#ffffffff");
				}
			} else {
				// Here level[0] is red and level[2] is green, the reverse of the order used for
				// the favoured types above.
				if (color.equals(level[0])) {
					id = getResources().getColor(R.color.customize_red);
				} else if (color.equals(level[1])) {
					id = getResources().getColor(R.color.customize_yellow);
				} else if (color.equals(level[2])) {
					id = getResources().getColor(R.color.customize_green);
				} else {
					id = Color.parseColor("#ffffffff");
				}
			}
		} else {
			// Outside the special groups only code[5] and code[7] use the green-to-red order;
			// code[8] falls to the else branch. For example, gid "1000" with type code[8] and
			// colour level[2] gives customize_green.
			if (type.equals(code[5]) || type.equals(code[7])) {
				if (color.equals(level[0])) {
					id = getResources().getColor(R.color.customize_green);
				} else if (color.equals(level[1])) {
					id = getResources().getColor(R.color.customize_yellow);
				} else if (color.equals(level[2])) {
					id = getResources().getColor(R.color.customize_red);
				} else {
					id = Color.parseColor("#ffffffff");
				}
			} else {
				if (color.equals(level[0])) {
					id = getResources().getColor(R.color.customize_red);
				} else if (color.equals(level[1])) {
					id = getResources().getColor(R.color.customize_yellow);
				} else if (color.equals(level[2])) {
					id = getResources().getColor(R.color.customize_green);
				} else {
					id = Color.parseColor("#ffffffff");
				}
			}
		}
		return id;
	}

	// This Method is used for Decode JSON and Store to Data Model
	public void decodeJson(String jsdata) {
		// Fills the shared model from one payload. A JSONException stops parsing where it occurs
		// and is only printed, so the lists can be left partly filled; SCAN_PRODUCT keeps its
		// previous value if the failure comes before it is assigned. Other exceptions, such as a
		// null argument, propagate to the caller.
		try {
			// Clear Data
			LIST_SCANNUTRIENT.clear();
			// LIST_SUGGESTION is not cleared here but only just before the advice array is read,
			// so a failure earlier in the payload leaves the previous advice in place.
			LIST_SUGGESTNUTRIENT.clear();
			LIST_SUGGESTPRODUCT.clear();
			// Initialized Variable
			String barcode_id, name, portion, sort_type, suga_calunit, fullname, groupid = "";

			DatabaseHelper db = new DatabaseHelper(this);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
			// Timestamp stored with a new history row, formatted with an English locale so that
			// the digits stay ASCII on every device.
			String currentDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
			// Decode JSON Data and Pull Data to Array
			JSONObject json_object = new JSONObject(jsdata.toString());
			// Scan Product Info
			barcode_id = json_object.getString("barcode_id").toString();
			fullname = json_object.getString("name").toString();
			portion = json_object.getString("portion").toString();
			sort_type = json_object.getString("sort_type").toString();
			suga_calunit = json_object.getString("suga_calunit").toString();
			groupid = json_object.getString("groupid").toString();
			// Scan Product Info (Split Portin in a same name field)
			String[] n = fullname.split("\n");
			name = fullname;
			if (n.length >= 2) {
				name = n[0];
				portion = n[1];
			}
			// Show Log
			Log.v("foodchoice", "barcode_id: " + barcode_id + " , name: " + name + " , portion: " + portion + " , sort_type: " + sort_type + " , suga_calunit: "
					+ suga_calunit + " fullname : " + fullname+"-- groupid = "+groupid);
			// Store Data to Model
			SCAN_PRODUCT = new Product(barcode_id, fullname, portion, sort_type, suga_calunit,groupid);

			// Adds a history row only for a barcode that is not yet recorded, so re-sorting the
			// same product does not duplicate it.
			if(!db.getHistoryByBarcode(barcode_id)){
				db.insertHistory(new DB_History("0",fullname,barcode_id,currentDate));
			}
			
			// The database is closed before the arrays are read, so a later JSONException does not
			// leave it open; an earlier one does skip this close.
			db.close();
			
			// Initialized Data Value Array
			JSONArray json_array = json_object.getJSONArray("data_value");
			LIST_SCANNUTRIENT.clear();
			// Each data_value object must carry all eight keys, because getString throws on a
			// missing key and ends the whole decode.
			for (int i = 0; i < json_array.length(); i++) {
				// Pull Data Value
				JSONObject json_array_data = json_array.getJSONObject(i);
				String dname = json_array_data.getString("name").toString();
				String type = json_array_data.getString("type").toString();
				String value = json_array_data.getString("value").toString();
				String color = json_array_data.getString("color").toString();
				String percent = json_array_data.getString("percent").toString();
				String unit = json_array_data.getString("unit").toString();
				String type_sort = json_array_data.getString("type_sort").toString();
				String type_eng = json_array_data.getString("type_eng").toString();
				// Show Log
				Log.v("foodchoice", "(" + i + ") : " + "dname: " + dname + " , type: " + type + " , value: " + value + " , color: " + color + " , percent: "
						+ percent + " , unit: " + unit + " , type_sort: " + type_sort + " , type_eng: " + type_eng);
				// Store to Data Mode
				LIST_SCANNUTRIENT.add(new Nutrient(dname, type, value, color, percent, unit, type_sort, type_eng));

			}
			// Initialized Relative Array
			JSONArray json_array_relative = json_object.getJSONArray("relate");
			for (int i = 0; i < json_array_relative.length(); i++) {
				// Pull Relative Product Data
				JSONObject json_array_data = json_array_relative.getJSONObject(i);
				String rbarcode_id = json_array_data.getString("barcode_id").toString();
				name = json_array_data.getString("name").toString();
				portion = json_array_data.getString("portion").toString();
				// Sprit Portion in Name Field
				String[] rn = name.split("\n");
				if (rn.length >= 2) {
					name = rn[0];
					portion = rn[1];
				}
				// Relative does not contain sort Type

				sort_type = "";
				String rsuga_calunit = json_array_data.getString("suga_calunit").toString();
				Log.v("foodchoice", "rel.[" + i + "] barcode_id: " + rbarcode_id + " , name: " + name + " , portion: " + portion + " , sort_type: " + sort_type
						+ " , suga_calunit: " + rsuga_calunit);
				// Every related product is stored with the scanned product's group id, because the
				// payload's related entries are not read for one.
				Product p = new Product(rbarcode_id, name, portion, sort_type, rsuga_calunit,groupid);
				LIST_SUGGESTPRODUCT.add(p);
				// Pull Relative Product Data Value
				JSONArray json_array_nutrient = json_array_data.getJSONArray("data_value");
				ArrayList<Nutrient> nutri = new ArrayList<Nutrient>();
				for (int j = 0; j < json_array_nutrient.length(); j++) {

					JSONObject json_array_data_r = json_array_nutrient.getJSONObject(j);
					String dname = json_array_data_r.getString("name").toString();
					String type = json_array_data_r.getString("type").toString();
					String value = json_array_data_r.getString("value").toString();
					String color = json_array_data_r.getString("color").toString();
					String percent = json_array_data_r.getString("percent").toString();
					String unit = json_array_data_r.getString("unit").toString();
					String type_sort = json_array_data_r.getString("type_sort").toString();
					String type_eng = json_array_data_r.getString("type_eng").toString();
					Log.v("foodchoice", "(" + i + ") : " + "dname: " + dname + " , type: " + type + " , value: " + value + " , color: " + color
							+ " , percent: " + percent + " , unit: " + unit + " , type_sort: " + type_sort + " , type_eng: " + type_eng);
					Nutrient n1 = new Nutrient(dname, type, value, color, percent, unit, type_sort, type_eng);
					nutri.add(n1);
				}
				// Appended once per related product, even when its data_value array is empty,
				// which keeps the list aligned with LIST_SUGGESTPRODUCT.
				LIST_SUGGESTNUTRIENT.add(nutri);
			}
			// Loading Advice from JSON Data
			LIST_SUGGESTION.clear();
			JSONArray json_array_advice = json_object.getJSONArray("advice");
			for (int j = 0; j < json_array_advice.length(); j++) {
				JSONObject json_array_data_a = json_array_advice.getJSONObject(j);

				String adviceTitle = json_array_data_a.getString("title").toString();
				String adviceDetail = json_array_data_a.getString("detail").toString();
				LIST_SUGGESTION.add(new Suggestion(adviceTitle, adviceDetail));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// This Method is used for call Fragment inside Android Activity
	public void setFragment(int f) {
		// Recolours the two tab headers so that the active one is blue on white text, then swaps
		// the content frame; both branches use the same tag, so the new fragment replaces
		// whichever one was there.
		if (f == 0) {
			afoodchoice_lntopicsuggest.setBackgroundColor(getResources().getColor(R.color.customize_blue));
			afoodchoice_ln_topicsuggestmessage.setBackgroundColor(getResources().getColor(R.color.customize_grey));
			afoodchoice_txt_topicsuggest.setTextColor(getResources().getColor(R.color.customize_white));
			afoodchoice_txt_topicsuggestmessage.setTextColor(getResources().getColor(R.color.customize_black));
			// Create Fragment for List Detail
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// The list fragment gets the raw payload text, while the advice fragment below gets
			// the already-parsed LIST_SUGGESTION.
			Fragment fragment = Fragment_FoodChoice_ListFood.newInstance(JSONDATA);
			ft.replace(R.id.afoodchoice_frame_content, fragment, "MAIN_FRAGMENT");
			ft.commit();
		} else {
			afoodchoice_lntopicsuggest.setBackgroundColor(getResources().getColor(R.color.customize_grey));
			afoodchoice_ln_topicsuggestmessage.setBackgroundColor(getResources().getColor(R.color.customize_blue));
			afoodchoice_txt_topicsuggest.setTextColor(getResources().getColor(R.color.customize_black));
			afoodchoice_txt_topicsuggestmessage.setTextColor(getResources().getColor(R.color.customize_white));
			// Create Fragment for Suggestion
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			Fragment fragment = Fragment_FoodChoice_Suggestion.newInstance(LIST_SUGGESTION);
			ft.replace(R.id.afoodchoice_frame_content, fragment, "MAIN_FRAGMENT");
			ft.commit();

		}
	}

	/**
	 * Dispatches by view id. The sort and profile buttons open child screens with request codes
	 * 123 and 321; nutrient tiles save and re-request a sort; the three navigation icons close
	 * this screen with result 900 and a "frag" extra; the tab headers switch fragments.
	 */
	@Override
	public void onClick(View v) {
		// SortInfo is created on every click even though only the tile branches use it.
		SortInfo sort_id = new SortInfo(this);
		Log.d("foodchoice_tagname", "" + v.getTag());
		if (v.getId() == R.id.afoodchoice_img_sort) {
			Intent intent = new Intent(this, Activity_SortSetting.class);
			startActivityForResult(intent, 123);
			overridePendingTransition(R.animator.top_to_below, R.animator.hold_to_full);
		} else if (v.getId() == R.id.inutrient_bg1) {
			// Stores both the tile's position in sortcode_food and its code, then reloads the same
			// barcode sorted by that code.
			sort_id.saveSort(getFoodIndex(v.getTag().toString()) + "");
			sort_id.saveSortCode(v.getTag() + "");
			serviceLoadDataSort(BARCODE, v.getTag() + "");
		} else if (v.getId() == R.id.inutrient_bg2) {
			sort_id.saveSort(getFoodIndex(v.getTag().toString()) + "");
			sort_id.saveSortCode(v.getTag() + "");
			serviceLoadDataSort(BARCODE, v.getTag() + "");
		} else if (v.getId() == R.id.inutrient_bg3) {
			sort_id.saveSort(getFoodIndex(v.getTag().toString()) + "");
			sort_id.saveSortCode(v.getTag() + "");
			serviceLoadDataSort(BARCODE, v.getTag() + "");
		} else if (v.getId() == R.id.inutrient_bg4) {
			sort_id.saveSort(getFoodIndex(v.getTag().toString()) + "");
			sort_id.saveSortCode(v.getTag() + "");
			serviceLoadDataSort(BARCODE, v.getTag() + "");
		} else if (v.getId() == R.id.inutrient_bg5) {
			sort_id.saveSort(getFoodIndex(v.getTag().toString()) + "");
			sort_id.saveSortCode(v.getTag() + "");
			serviceLoadDataSort(BARCODE, v.getTag() + "");
		} else if (v.getId() == R.id.inutrient_bg6) {
			sort_id.saveSort(getFoodIndex(v.getTag().toString()) + "");
			sort_id.saveSortCode(v.getTag() + "");
			serviceLoadDataSort(BARCODE, v.getTag() + "");
		}

		else if (v.getId() == R.id.history_img_history) {
			// Navigation result: the caller receives result code 900, and "frag" is 1 for history,
			// 2 for scan and 3 for about.
			Intent returnintent = new Intent();
			returnintent.putExtra("frag", 1);
			setResult(900, returnintent);
			finish();
		} else if (v.getId() == R.id.history_img_scan) {
			Intent returnintent = new Intent();
			returnintent.putExtra("frag", 2);
			setResult(900, returnintent);
			finish();
		} else if (v.getId() == R.id.history_img_aboutus) {
			Intent returnintent = new Intent();
			returnintent.putExtra("frag", 3);
			setResult(900, returnintent);
			finish();
		} else if (v.getId() == R.id.afoodchoice_img_profile) {
			Intent intent = new Intent(this, Activity_Profile.class);
			startActivityForResult(intent, 321);
			overridePendingTransition(R.animator.top_to_below, R.animator.hold_to_full);
		} else if (v.getId() == R.id.afoodchoice_ln_topicsuggest) {
			FRAGMENT_CURRENT = 0;
			setFragment(FRAGMENT_CURRENT);
		} else if (v.getId() == R.id.afoodchoice_ln_topicsuggestmessage) {
			FRAGMENT_CURRENT = 1;
			setFragment(FRAGMENT_CURRENT);
		} else if (v.getId() == R.id.afoodchoice_img_tutorial) {
			// Dismissing the tutorial also stores "0", so onCreate keeps it hidden on later scans.
			afoodchoice_img_tutorial.setVisibility(View.GONE);
			new AppInfo(this).saveFirstScanTime("0");
		}

	}

	/**
	 * A reload is triggered only by the result code, not the request code, so a child screen must
	 * finish with result 123 or 321 for the new sort or profile to take effect.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == 123 || resultCode == 321) {
			// Uses the one-argument overload, which re-reads the stored sort code rather than a
			// tile tag.
			serviceLoadDataSort(BARCODE);
		}
	}

	// Service Method Zone
	public void serviceLoadDataSort(String barcode) {
		// Shows an indeterminate spinner, then runs the request asynchronously against the API
		// URL; the result arrives in listener_loaddatasort.
		barProgressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_wait), true);
		new LoadDataSort(listener_loaddatasort, this, setRequest_LoadDataSort(barcode)).execute(LinkService.URL_API);
	}

	/**
	 * Same as above, but with an explicit sort code, used when a nutrient tile is tapped.
	 */
	public void serviceLoadDataSort(String barcode, String sorttype) {
		barProgressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_wait), true);
		new LoadDataSort(listener_loaddatasort, this, setRequest_LoadDataSort(barcode, sorttype)).execute(LinkService.URL_API);
	}

	// Request Method Zone
	public Request_LoadDataSort setRequest_LoadDataSort(String barcode, String sorttype) {
		// Updates SORTTYPE when the request is built rather than when the response arrives, so a
		// failed request still moves the highlight target on the next render.
		SORTTYPE = sorttype;
		UserInfo user = new UserInfo(this);
		Request_LoadDataSort req = new Request_LoadDataSort("loaddata_sort", sorttype, user.getToken(), barcode, profileFormat());
		return req;
	}

	/**
	 * Builds the request from the sort code that was saved last, and syncs SORTTYPE to it.
	 */
	public Request_LoadDataSort setRequest_LoadDataSort(String barcode) {

		SortInfo sort = new SortInfo(this);
		UserInfo user = new UserInfo(this);
		SORTTYPE = sort.getSortCode();
		Request_LoadDataSort req = new Request_LoadDataSort("loaddata_sort", sort.getSortCode(), user.getToken(), barcode, profileFormat());
		return req;
	}

	/**
	 * Encodes the profile flags as a comma-separated list of 1-based positions whose flag is "1",
	 * each prefixed with "0". For example ["1","0","1"] gives "01,03"; position 10 would give
	 * "010". No set flags give "".
	 */
	public String profileFormat() {
		// Load Profile
		ProfileInfo profile = new ProfileInfo(this);
		// Create Variable For Keeping Value
		ArrayList<String> list_profile = profile.getProfile();
		String api = "";
		// Set Request for Profile Format
		for (int i = 0; i < profile.getProfile().size(); i++) {
			// Only the exact string "1" counts as set; any other value is skipped.
			if (list_profile.get(i).equals("1")) {
				api += "0" + (i + 1) + ",";
			}
		}
		// Every appended entry is at least three characters long, so this drops the trailing comma
		// whenever one or more flags were set.
		if (api.length() > 1) {
			api = api.substring(0, api.length() - 1);
		}

		return api;
	}

	// Dialog Method Zone
	public void dialogShowMessage(String message) {
		// Shows a modal message that cannot be dismissed by touching outside it; its only button
		// closes the dialog and takes no further action.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set message
		alertDialogBuilder.setMessage(message);
		// dialog don't cancel by touch outside
		alertDialogBuilder.setCancelable(false).setPositiveButton(getResources().getString(R.string.lb_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

}
