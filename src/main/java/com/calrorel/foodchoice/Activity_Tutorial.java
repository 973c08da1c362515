/*
 * Shows the splash layout and sends a "newuser" registration request through NewUser as soon as
 * the activity is created. The request uses fixed literal field values. The completion listener
 * does nothing with the response.
 */
package com.calrorel.foodchoice;

import android.app.Activity;
import android.os.Bundle;

import com.calrorel.foodchoice.service.NewUser;
import com.calrorel.foodchoice.service.request.Request_NewUser;
import com.calrorel.foodchoice.service.response.Response_NewUser;

public class Activity_Tutorial extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen);		
		
		serviceNewUser();
	}
	

	//////////////////////////////////////////// Service Register ///////////////////////////////////////////
	private NewUser.serviceNewUserCompleted listener_newuser = new NewUser.serviceNewUserCompleted() {
		@Override
		public void serviceNewUserCompleted(Response_NewUser result) {					
		}
	};
			
	public void serviceNewUser()
	{
		NewUser service = new NewUser(listener_newuser,this,setRequest_NewUser());
		// The argument passed to execute here is an empty string.
		service.execute("");
	}
	
	public Request_NewUser setRequest_NewUser()	{
		// Fields in order: the action "newuser", four literal values, and the platform "Android".
		Request_NewUser req = new Request_NewUser("newuser","B","C","D","E","Android");
		return req;	}
	
	
	
	
}
