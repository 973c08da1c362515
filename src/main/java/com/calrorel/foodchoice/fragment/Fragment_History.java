/*
 * Shows the user's scan history from the local database as a list, and shows a placeholder image
 * instead when there is none. initListView copies the database rows into list_history and sets
 * which view is visible, and refreshListView then attaches a new adapter over that same list, so
 * the two run in that order. A tap sends a load request for that row's barcode, built from the
 * sort code, user token and profile string, with a progress dialog shown until the callback fires.
 * A long press asks the user to confirm deleting that barcode from history and then rebuilds the
 * list.
 */
package com.calrorel.foodchoice.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrorel.foodchoice.Activity_FoodChoice;
import com.calrorel.foodchoice.R;
import com.calrorel.foodchoice.database.DB_History;
import com.calrorel.foodchoice.database.DatabaseHelper;
import com.calrorel.foodchoice.listview.HistoryScanAdapter;
import com.calrorel.foodchoice.listview.object.HistoryScan;
import com.calrorel.foodchoice.pref.ProfileInfo;
import com.calrorel.foodchoice.pref.SortInfo;
import com.calrorel.foodchoice.pref.UserInfo;
import com.calrorel.foodchoice.service.LinkService;
import com.calrorel.foodchoice.service.LoadDataSort;
import com.calrorel.foodchoice.service.request.Request_LoadDataSort;
import com.calrorel.foodchoice.service.response.Response_LoadDataSort;

import java.util.ArrayList;

public class Fragment_History extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
 	ListView fragmenthistory_lv_history;
 	ImageView fragmenthistory_img_focus;
	/**
	 * Backs the adapter, and the click handlers index it by list position, so it must be rebuilt
	 * before the adapter is reset.
	 */
	ArrayList<HistoryScan> list_history = new ArrayList<HistoryScan>();
	/**
	 * Set by serviceLoadDataSort and dismissed by the load callback, so the callback relies on a
	 * prior call having set it.
	 */
	ProgressDialog barProgressDialog = null;

	public static Fragment_History newInstance() {
		Fragment_History fragment = new Fragment_History();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_history, null);
		Typeface.createFromAsset(getActivity().getAssets(),"fonts/rsu_regular.ttf");
		fragmenthistory_lv_history = (ListView) view.findViewById(R.id.fragmenthistory_lv_history);
		fragmenthistory_img_focus = (ImageView) view.findViewById(R.id.fragmenthistory_img_focus);
		fragmenthistory_lv_history.setOnItemClickListener(this);
		fragmenthistory_lv_history.setOnItemLongClickListener(this);
	    // Fills list_history and sets visibility first, then attaches the adapter that reads it.
	    initListView();
	    refreshListView();
		return view;
	}		

	public void initListView(){
		// Cleared first because this runs from both onCreateView and onResume, so rows would
		// otherwise be added twice.
		list_history.clear();
		DatabaseHelper db = new DatabaseHelper(getActivity());
		ArrayList<DB_History> data = db.getAllHistory();
		for(int i=0;i<data.size();i++){
			list_history.add(new HistoryScan(data.get(i).getDateTime(), data.get(i).getBarcode(), data.get(i).getName()));
		}
		// An empty history hides the list and shows the placeholder image; any rows reverse this.
		if(data.size()>0){
			fragmenthistory_lv_history.setVisibility(View.VISIBLE);
			fragmenthistory_img_focus.setVisibility(View.GONE);
		}else{
			fragmenthistory_lv_history.setVisibility(View.GONE);
			fragmenthistory_img_focus.setVisibility(View.VISIBLE);
		}
		db.close();
	}
	
	public void refreshListView(){
		HistoryScanAdapter adapter = new HistoryScanAdapter(getActivity(), list_history);
        fragmenthistory_lv_history.setAdapter(adapter);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume so changes made elsewhere appear; on first display this repeats
		// the load already done in onCreateView.
		this.initListView();
		this.refreshListView();
	};
	
	public void serviceLoadDataSort(String barcode){
	  	// The final true makes the spinner indeterminate; the dialog stays up until the callback
	  	// dismisses it.
	  	barProgressDialog = ProgressDialog.show(getActivity(),"", getResources().getString(R.string.progress_wait),true);
	    new LoadDataSort(listener_loaddatasort,getActivity(),setRequest_LoadDataSort(barcode)).execute(LinkService.URL_API);
	}
		   
    private LoadDataSort.serviceLoadDataSortCompleted listener_loaddatasort = new LoadDataSort.serviceLoadDataSortCompleted() {	
			@Override
			public void serviceLoadDataSortCompleted(Response_LoadDataSort result) {
				barProgressDialog.dismiss();
				// Any exception, such as a null success or status field, is caught and dropped, so
				// a failed load leaves the user here with the dialog already closed.
				try{
					// The next screen opens only when success is "1" and status is "done"; any
					// other response does nothing.
					if(result.getSuccess().equals("1") && result.getStatus().equals("done")){
	    			  Intent intent = new Intent(getActivity(),Activity_FoodChoice.class);
	    			  intent.putExtra("data", result.getData());
	    		   	  startActivityForResult(intent, 900);
	    		  	}
				}catch(Exception e){}
			}
		};
    
    public Request_LoadDataSort setRequest_LoadDataSort(String barcode){
		SortInfo sort = new SortInfo(getActivity());
		UserInfo user = new UserInfo(getActivity());
		// "loaddata_sort" names the action; the barcode comes from the tapped history row.
		Request_LoadDataSort req = new Request_LoadDataSort("loaddata_sort" , sort.getSortCode(), user.getToken(),barcode,profileFormat());
		return req;
	}
    
    /**
     * Builds a comma-separated list of two-character codes for each profile flag equal to "1",
     * e.g. flags ["1","0","1"] give "01,03,", then "01,03" once trimmed. It returns "" when no
     * flag is set.
     */
    public String profileFormat(){
    	ProfileInfo profile = new ProfileInfo(getActivity());
        ArrayList<String> list_profile = profile.getProfile();
    	String api = "";
		for(int i=0;i<profile.getProfile().size();i++){
		    if(list_profile.get(i).equals("1")){
		       // Prefixes "0" to the 1-based index, so the tenth flag would yield "010".
		       api += "0"+(i+1)+",";
		    }
		}
		// Strips the trailing comma left by the loop; an empty string skips this.
		if(api.length() > 1){
		   api = api.substring(0, api.length()-1);
		}
		return api;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		String barcode = list_history.get(position).getBarcode();
		this.serviceLoadDataSort(barcode);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
        String name = list_history.get(position).getName();
        // Only the first line of a multi-line name is shown, e.g. "Milk\n200 ml" becomes "Milk".
        String[] arry = name.split("\n");
        if(arry.length>=2){
           name = arry[0].trim();
        }
        // The {data} placeholder in the string resource is replaced with the quoted name; the
        // barcode is passed on for the delete.
        this.dialogShowMessage(getResources().getString(R.string.dialog_delhistory).replace("{data}", "\""+name+"\""), list_history.get(position).getBarcode());
		return true;
	}
	
	public void dialogShowMessage(String message,final String barcode ) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setMessage(message);
		// Not cancelable, so only OK or Cancel can close the dialog.
		alertDialogBuilder.setCancelable(false).setPositiveButton(getResources().getString(R.string.lb_ok),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
					// Deletes by barcode, then rebuilds the list and adapter so the row disappears
					// at once.
					DatabaseHelper db = new DatabaseHelper(getActivity());
					db.deleteHistory(barcode);
					db.close();
					initListView();
					refreshListView();
					dialog.cancel();
					}
				}).setNegativeButton(getResources().getString(R.string.lb_cancel),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		// Style title
		int textViewId = alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
		TextView tv = (TextView) alertDialog.findViewById(textViewId);
		tv.setTextColor(getResources().getColor(R.color.customize_orange));
		tv.setGravity(Gravity.CENTER);
		// Style message
		TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
		messageText.setTextColor(getResources().getColor(R.color.customize_black));
		messageText.setGravity(Gravity.CENTER);
		 // Style divider
		int dividerId = alertDialog	.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		View divider = alertDialog.findViewById(dividerId);
		divider.setBackgroundColor(getResources().getColor(R.color.customize_white));
		// Style button
		Button btn = (Button) alertDialog.findViewById(android.R.id.button1);
		btn.setTextColor(getResources().getColor(R.color.customize_blue));
		btn.setTypeface(Typeface.DEFAULT_BOLD);
	}

}
