/*
 * Hosts one fragment container that switches between a history view and an about view, and starts
 * a barcode scanner whose result drives a server lookup. A scan stores its content in BARCODE and
 * sends it to the service with the stored sort code, the user token and the selected profile
 * codes. The completion listener opens the food choice screen when the food is known. Otherwise it
 * opens the new-food screen or asks first. The food choice screen returns with result code 900 and
 * a "frag" extra that picks which tab to show or whether to scan again.
 */
package com.calrorel.foodchoice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.calrorel.foodchoice.fragment.Fragment_Aboutus;
import com.calrorel.foodchoice.fragment.Fragment_History;
import com.calrorel.foodchoice.pref.AppInfo;
import com.calrorel.foodchoice.pref.ProfileInfo;
import com.calrorel.foodchoice.pref.SortInfo;
import com.calrorel.foodchoice.pref.UserInfo;
import com.calrorel.foodchoice.service.LinkService;
import com.calrorel.foodchoice.service.LoadDataSort;
import com.calrorel.foodchoice.service.SaveData;
import com.calrorel.foodchoice.service.request.Request_LoadDataSort;
import com.calrorel.foodchoice.service.request.Request_SaveData;
import com.calrorel.foodchoice.service.response.Response_LoadDataSort;
import com.calrorel.foodchoice.service.response.Response_SaveData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_MainFragment extends FragmentActivity implements View.OnClickListener {
	public static final int REQUEST_QR_SCAN = 0;
	/**
	 * Makes back need two presses to exit: the first press sets this and shows a toast, and a
	 * delayed task clears it after 2000 ms.
	 */
	boolean doubleBackToExitPressedOnce=false;
	ImageView history_img_aboutus,history_img_history;
	TextView  ahistory_txt_topic;
	/**
	 * Reassigned by each service call; the matching completion listener dismisses whatever dialog
	 * this holds when the call finishes.
	 */
	ProgressDialog barProgressDialog=null;
	/**
	 * Last scanned content, empty until a scan returns OK; both new-food intents and the save
	 * request read it, so it must be set before those run.
	 */
	String BARCODE="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainfragment);
		Typeface.createFromAsset(getAssets(),"fonts/rsu_regular.ttf"); 
		
		history_img_aboutus=(ImageView)findViewById(R.id.history_img_aboutus);
		history_img_history=(ImageView)findViewById(R.id.history_img_history);
		ImageView history_img_scan=(ImageView)findViewById(R.id.history_img_scan);
		ahistory_txt_topic=(TextView)findViewById(R.id.ahistory_txt_topic);

		// Initial content is added here, on a fresh start only: a recreated screen gets its
		// fragment back from the saved state. Tab switches use replace with the same container
		// and tags.
		if(savedInstanceState == null){
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft= fm.beginTransaction();
			Fragment fragment=Fragment_History.newInstance();
			ft.add(R.id.mf_content_fragment, fragment, "FRAGMENT_HISTORY");
			ft.commit();
		}
		
		history_img_scan.setOnClickListener(this);
		history_img_aboutus.setOnClickListener(this);
		history_img_history.setOnClickListener(this);
		
		AppInfo appinfo=new AppInfo(this);
		// The first-launch flag is turned from "1" to "0" here, so later launches see "0".
		if(appinfo.getFirstTime().equals("1")){
			appinfo.saveFirstTime("0");
		}
	}
	
	@Override
	public void onClick(View v) {
		// History and about each set one icon active and the other inactive, update the topic text
		// and replace the container's fragment; scan starts the capture screen for a result under
		// REQUEST_QR_SCAN.
		if(v.getId()==R.id.history_img_history){
			history_img_history.setImageResource(R.drawable.ic_history_active);
			history_img_aboutus.setImageResource(R.drawable.ic_about);
			ahistory_txt_topic.setText(getResources().getString(R.string.history_topic));
			
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft= fm.beginTransaction();
			Fragment fragment=Fragment_History.newInstance();
			ft.replace(R.id.mf_content_fragment, fragment, "FRAGMENT_HISTORY");
			ft.commit();
			
		}else if(v.getId()==R.id.history_img_scan){
			Intent intent = new Intent(getApplicationContext(),CaptureActivity.class);
			startActivityForResult(intent, REQUEST_QR_SCAN);
		}else if(v.getId()==R.id.history_img_aboutus){
			history_img_history.setImageResource(R.drawable.ic_history);
		    history_img_aboutus.setImageResource(R.drawable.ic_about_active);
		    ahistory_txt_topic.setText(getResources().getString(R.string.about_topic));
		  
		    FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft= fm.beginTransaction();
			Fragment fragment=Fragment_Aboutus.newInstance();
			ft.replace(R.id.mf_content_fragment, fragment, "FRAGMENT_ABOUTUS");
			ft.commit();
		}
	}
	public void serviceLoadDataSort(String barcode){
		// Indeterminate and left open until the load listener dismisses it.
		barProgressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_wait), true);
		// Runs the lookup against the API URL; the outcome arrives in listener_loaddatasort.
		new LoadDataSort(listener_loaddatasort,this,setRequest_LoadDataSort(barcode)).execute(LinkService.URL_API);
	}
	private LoadDataSort.serviceLoadDataSortCompleted listener_loaddatasort=new LoadDataSort.serviceLoadDataSortCompleted() {
		@Override
		public void serviceLoadDataSortCompleted(
				Response_LoadDataSort result) {
			barProgressDialog.dismiss();
			try {
				// Only success "1" together with status "done" counts as a known food; every other
				// response goes to the unknown-food path with the same data. Any exception while
				// routing is caught and dropped, so then no screen opens.
				if(result.getSuccess().equals("1") && result.getStatus().equals("done")) {
				    checkFood(false,result.getData());
				}else{
					checkFood(true,result.getData());
				}
			} catch (Exception e) {
			}
		}
	};
	public Request_LoadDataSort setRequest_LoadDataSort(String barcode){
		SortInfo sort=new SortInfo(this);
		UserInfo user=new UserInfo(this);
		// Bundles the action name "loaddata_sort", the stored sort code, the user token, the
		// barcode and the comma-joined profile codes.
		Request_LoadDataSort req=new Request_LoadDataSort("loaddata_sort",sort.getSortCode(),user.getToken(),barcode,profileFormat());
		return req;
	}
	/**
	 * Builds a code for each profile entry equal to "1", from its 1-based position with a leading
	 * "0". For example, entries ["1","0","1"] give "01,03," and return "01,03"; when nothing is
	 * selected it returns "".
	 */
	public String profileFormat(){
		String api="";
		ProfileInfo profile=new ProfileInfo(this);
		ArrayList<String> list_profile=profile.getProfile();
		for(int i=0;i<profile.getProfile().size();i++){
			if(list_profile.get(i).equals("1")){
				api=api+"0"+(i+1)+",";
			}
		}
		// strip the trailing comma, if any profile was selected
		if(api.isEmpty()){
			return api;
		}
		return api.substring(0,api.length()-1);
	}
	public void checkFood(boolean isnothing,String data){
		if(isnothing){
			String name="";
			try {
				// If the data is not valid JSON or has no "name", the exception is printed and
				// name stays "", which leads to the confirm dialog.
				name=new JSONObject(data.toString()).getString("name").toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// A missing name, or the literal text "null" that a JSON null gives through getString,
			// asks the user before any new-food entry; a real name opens the new-food screen at
			// once.
			if(name.equals("") || name.equals("null")){
				dialogShowMessageConfirm(data);
			}else{
				Intent intent=new Intent(this,Activity_NewFood.class);
				intent.putExtra("data", data);
				intent.putExtra("barcode", BARCODE);
				startActivity(intent);
			}
		}else{
			Intent  intent=new Intent(this,Activity_FoodChoice.class);
			intent.putExtra("data", data);
			// The returning screen is matched in onActivityResult by result code 900, not by this
			// request code.
			startActivityForResult(intent,900);
		}
	}
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent intent){
		 if (requestCode == REQUEST_QR_SCAN && resultCode == RESULT_OK) {
			 // The scanner hands back the decoded text in the "CONTENT" extra.
			 String content= intent.getStringExtra("CONTENT");
			 BARCODE=content;
			 serviceLoadDataSort(content);
		 }else if (requestCode == REQUEST_QR_SCAN && resultCode == RESULT_CANCELED){
			 
		 }else if(resultCode==900){
			 // Defaults to 1 when the extra is absent: 1 shows history, 2 reopens the scanner, 3
			 // shows about, and other values do nothing.
			 int frag=intent.getIntExtra("frag",1);
			 if(frag==1){
				 history_img_history.setImageResource(R.drawable.ic_history_active);
				 history_img_aboutus.setImageResource(R.drawable.ic_about);
				 ahistory_txt_topic.setText(getResources().getString(R.string.history_topic));
				  
				 FragmentManager fm = getSupportFragmentManager();
				 FragmentTransaction ft= fm.beginTransaction();
				 Fragment fragment=Fragment_History.newInstance();
				 ft.replace(R.id.mf_content_fragment, fragment, "FRAGMENT_HISTORY");
				 // Uses commitAllowingStateLoss because this runs from a result callback, where a
				 // plain commit after the state has been saved would throw.
				 ft.commitAllowingStateLoss();
			 }else if(frag==2){
				 Intent intent2 = new Intent(getApplicationContext(),CaptureActivity.class);
				 startActivityForResult(intent2, REQUEST_QR_SCAN);
			 }else if(frag==3){
				 history_img_history.setImageResource(R.drawable.ic_history);
				 history_img_aboutus.setImageResource(R.drawable.ic_about_active);
				 ahistory_txt_topic.setText(getResources().getString(R.string.about_topic));
				  
				 FragmentManager fm = getSupportFragmentManager();
				 FragmentTransaction ft= fm.beginTransaction();
				 Fragment fragment=Fragment_Aboutus.newInstance();
				 ft.replace(R.id.mf_content_fragment, fragment, "FRAGMENT_ABOUTUS");
				 ft.commitAllowingStateLoss();
			 }
		 }
	}
	@Override
	public void onBackPressed() {
		// Second press within the 2000 ms window: fall through to the normal back behaviour and
		// leave.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}
		Toast.makeText(this,getResources().getString(R.string.messageexte), Toast.LENGTH_SHORT).show();
		doubleBackToExitPressedOnce = true;
		// The Handler is bound to the main thread, so the flag is cleared on the same thread that
		// reads it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}
	/**
	 * Sends only the barcode and token, with the four other fields empty; the listener just closes
	 * the progress dialog and does not read the response.
	 */
	public void serviceSaveData(){
		barProgressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.progress_wait), true);
		new SaveData(listener_savedata,this,setRequest_SaveData()).execute(LinkService.URL_API);
	}
	private SaveData.serviceSaveDataCompleted listener_savedata=new SaveData.serviceSaveDataCompleted() {
		@Override
		public void serviceSaveDataCompleted(Response_SaveData result) {
			barProgressDialog.dismiss();
		}
	};
	public Request_SaveData setRequest_SaveData(){
		UserInfo user=new UserInfo(this);
		// Argument order follows the Request_SaveData constructor: action, barcode, four empty
		// fields, then token.
		Request_SaveData req=new Request_SaveData("savedata",BARCODE,"","","","",user.getToken());
		return req;
	}
	/**
	 * Shown when a scanned code has no named food: the positive button opens the new-food screen
	 * with this data and BARCODE, and the negative button saves the bare barcode. The dialog can't
	 * be dismissed without choosing.
	 */
	public void dialogShowMessageConfirm(final String data){
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setMessage(getResources().getString(R.string.dialog_confirm_message_newfood));
			alertDialogBuilder.setCancelable(false).setPositiveButton(getResources().getString(R.string.dialog_confirm_message_newfood_y),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
					Intent intent=new Intent(Activity_MainFragment.this,Activity_NewFood.class);
					intent.putExtra("data", data);
					intent.putExtra("barcode", BARCODE);
					startActivity(intent);
				}
			});
			alertDialogBuilder.setCancelable(false).setNegativeButton(getResources().getString(R.string.dialog_confirm_message_newfood_n),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					serviceSaveData();
					dialog.cancel();
				}
			});
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
			// The title and divider views have no public constants, so their ids are looked up by
			// name; styling is applied after show() because the views exist only once the dialog
			// is shown.
			int textViewId = alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
	        TextView tv = (TextView) alertDialog.findViewById(textViewId);
	        tv.setTextColor(getResources().getColor(R.color.customize_orange));
	        tv.setGravity(Gravity.CENTER);
	        
	        TextView messageText = (TextView)alertDialog.findViewById(android.R.id.message);
	        messageText.setTextColor(getResources().getColor(R.color.customize_black));
	        messageText.setGravity(Gravity.CENTER);

	        int dividerId = alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
	        View divider = alertDialog.findViewById(dividerId);
	        divider.setBackgroundColor(getResources().getColor(R.color.customize_white));
	        
	        // button1 is the positive button, set here in bold blue.
	        Button btn=(Button)alertDialog.findViewById(android.R.id.button1);
	        btn.setTextColor(getResources().getColor(R.color.customize_blue));
	        btn.setTypeface(Typeface.DEFAULT_BOLD);
	}
}
