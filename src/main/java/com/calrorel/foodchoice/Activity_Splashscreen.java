/*
 * Shows the splash layout, then a background thread waits up to _splashTime milliseconds in 100 ms
 * steps. It then opens either the agreement dialog or the main screen, depending on the first-time
 * flag in AppInfo, and finishes. The navigation runs in a finally block, so an interrupted wait
 * still leads on.
 */
package com.calrorel.foodchoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrorel.foodchoice.pref.AppInfo;

public class Activity_Splashscreen extends Activity {
	
	/**
	 * Read by the wait loop. While it is true, each 100 ms sleep counts toward the wait, and once
	 * it is false the loop exits at its next check.
	 */
	private boolean _active = true;
	protected int _splashTime = 5000; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen);
		
		ChangeActivity();
	}
	
	public void ChangeActivity()
	{
		Thread splashTread = new Thread(){
			@Override
			public void run() {
                try {
                    int waited = 0;
                    // With _splashTime at 5000, this runs 50 sleeps of 100 ms, about five seconds.
                    while(_active && (waited < _splashTime)) {
                    	sleep(100);
                    	if(_active) {
                    		waited += 100;
                        }
                    }
                }
                catch(InterruptedException e) {
                    // donothing  
                }
                finally 
                {
                	// Runs in finally, so navigation happens even after an interrupt, unless the
                	// splash was already closed (back). "1" sends first-run users to the agreement;
                	// any other value goes to the main screen.
                	AppInfo appinfo = new AppInfo(Activity_Splashscreen.this);
        			if(!isFinishing() && appinfo.getFirstTime().equals("1"))
        			{
        				Intent intent = new Intent(Activity_Splashscreen.this,Dialog_Agreement.class);	
         				startActivity(intent);	
        			}
        			else if(!isFinishing())
        			{
        				Intent intent = new Intent(Activity_Splashscreen.this,Activity_MainFragment.class);
            			startActivity(intent);	 
        			}
       			 
       			// Reached on every path, including when the activity is already finishing and no
       			// new screen was started.
       			finish();
                }
			};
		};
		splashTread.start();
	}

}
