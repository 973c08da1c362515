/*
 * Posts the request's cm, region, device, size, version and OS fields through LinkService.post on
 * a background thread and wraps the reply in Response_NewUser. The result reaches the listener on
 * the main thread. The arguments given to execute are ignored.
 */
package com.calrorel.foodchoice.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.calrorel.foodchoice.service.request.Request_NewUser;
import com.calrorel.foodchoice.service.response.Response_NewUser;

/**
 * Registers the device with a newuser request. The listener gets the answer, or null when the call
 * fails.
 */
public class NewUser extends AsyncTask<String, Void, Response_NewUser> {

	public interface serviceNewUserCompleted {
		void serviceNewUserCompleted(Response_NewUser result);
	}

	private serviceNewUserCompleted listener;
	private Context context;
	private Request_NewUser request;

	public NewUser(serviceNewUserCompleted listener, Context context, Request_NewUser request) {
		this.listener = listener;
		this.context = context;
		this.request = request;
	}

	@Override
	protected Response_NewUser doInBackground(String... params) {
		try {
			return new Response_NewUser(LinkService.post("cm", request.getCM(), "region", request.getRegion(),
					"device", request.getDevice(), "size", request.getSize(), "version", request.getVersion(),
					"OS", request.getOS()));
		} catch (Exception e) {
			// A failure of any kind is only logged and turns into a null result.
			Log.d("foodchoice", "newuser failed: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Response_NewUser result) {
		// The listener is called once per execution, with null when the post failed.
		listener.serviceNewUserCompleted(result);
	}
}
