/*
 * Hosts the tutorial pages in a ViewPager with a circle indicator. When a network is available it
 * registers the device through NewUser and stores the returned token in UserInfo. Offline, it
 * shows a dialog that opens wireless settings and closes the activity. serviceNewUser shows a
 * progress dialog that the completion listener dismisses. Back on page index 4 continues to the
 * main screen.
 */
package com.calrorel.foodchoice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.calrorel.foodchoice.object.myDevice;
import com.calrorel.foodchoice.pref.UserInfo;
import com.calrorel.foodchoice.service.LinkService;
import com.calrorel.foodchoice.service.NewUser;
import com.calrorel.foodchoice.service.request.Request_NewUser;
import com.calrorel.foodchoice.service.response.Response_NewUser;
import com.calrorel.foodchoice.tutorial.TutorialPageAdapter;
import com.calrorel.foodchoice.tutorial.indicator.CirclePageIndicator;

import java.util.List;

public class Activity_Viewer_Tutorial extends FragmentActivity {
	
	ViewPager pager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewer_tutorial);
	
		pager = (ViewPager)findViewById(R.id.viewpager);
		
		List<Fragment> fragments = null;
		
		TutorialPageAdapter tutorialPager = new TutorialPageAdapter(getSupportFragmentManager(), fragments);
		pager.setAdapter(tutorialPager);
		
		CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(pager);	

		// Registration is attempted only when a connection exists or is being set up.
		if(isOnline()) serviceNewUser();
        else dialogCheckInternet();
	}
	

	//////////////////////////////////////////// Service Register ///////////////////////////////////////////
	private NewUser.serviceNewUserCompleted listener_newuser = new NewUser.serviceNewUserCompleted() {
		@Override
		public void serviceNewUserCompleted(Response_NewUser result) {	
			// Dismissed first, so the progress dialog is cleared whatever the outcome.
			// barProgressDialog is assigned in serviceNewUser before execute, so it is set by the
			// time this runs.
			barProgressDialog.dismiss();
			try
			{
				// The token is saved only when the status equals "ok", and other statuses do
				// nothing. A null result or status throws into the catch, which shows the
				// not-connected message; its OK button closes the activity.
				if(result.getStatus().equals("ok"))
				{
					UserInfo user = new UserInfo(Activity_Viewer_Tutorial.this);
					user.saveToken(result.getData());					
				}
			}
			catch(Exception e)
			{
				 dialogShowMessage(getResources().getString(R.string.dialog_check_notconneted));
			}
		}
	};
	
	ProgressDialog barProgressDialog;
		
	public void serviceNewUser()
	{
		// The last argument makes the progress dialog indeterminate.
		barProgressDialog = ProgressDialog.show(this, "",getResources().getString(R.string.progress_wait), true);
		NewUser service = new NewUser(listener_newuser,this,setRequest_NewUser());
		service.execute(LinkService.URL_API);
	}
	
	public Request_NewUser setRequest_NewUser()	{
		myDevice device = new myDevice(this);
		// Constructor order: action, region, device name, screen size, OS version, platform.
		Request_NewUser req = new Request_NewUser("newuser",device.getRegion(),device.getDeviceName(),device.getScreenSize(),device.getOSVersion(),"Android");
		return req;	}

	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // A network that is still connecting counts as online.
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	
	public void dialogCheckInternet()
	{
		   AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			// Setting Dialog Message
			alertDialogBuilder.setMessage(getResources().getString(R.string.dialog_check_internet));
 
			// Setting Positive "OK" Btn
			alertDialogBuilder.setCancelable(false).setPositiveButton(getResources().getString(R.string.lb_ok),
					new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// The dialog is not cancelable, so OK is the only way out. It opens the
						// wireless settings and finishes this activity.
						final Intent intentSettings = new Intent();
						intentSettings.setAction(Settings.ACTION_WIRELESS_SETTINGS);
						startActivity(intentSettings);
						dialog.cancel();
						finish();
					}
				});
			// Showing Alert Message
			final AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show(); 
		}
	
	
	public void dialogShowMessage(String message)
	{
		   AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setMessage(message);
 
			// Setting Positive "OK" Btn
			alertDialogBuilder.setCancelable(false).setPositiveButton(getResources().getString(R.string.lb_ok),
					new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {			
						dialog.cancel();
						// Every message shown through this dialog ends the activity when the user
						// confirms it.
						finish();
					}
				});
			// Showing Alert Message
			final AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show(); 
		}
	
	@Override
	public void onBackPressed() {
	   super.onBackPressed();
	   	// Page index 4 is the fifth page. Only there does back also start the main screen.
	   	if(pager.getCurrentItem()==4)
	   	{
	   		Intent intent = new Intent(this, Activity_MainFragment.class);
	   		 startActivity(intent);
	   		 finish();
	   	}
	}
}
