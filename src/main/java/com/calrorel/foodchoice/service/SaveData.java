/*
 * Posts the request's cm, barcode, four image fields and token through LinkService.post on a
 * background thread and wraps the reply in Response_SaveData. The result reaches the listener on
 * the main thread. The arguments given to execute are not used.
 */
package com.calrorel.foodchoice.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.calrorel.foodchoice.service.request.Request_SaveData;
import com.calrorel.foodchoice.service.response.Response_SaveData;

/**
 * Sends a barcode with up to four Base64 photos. The listener gets the answer, or null when the
 * call fails.
 */
public class SaveData extends AsyncTask<String, Void, Response_SaveData> {

	public interface serviceSaveDataCompleted {
		void serviceSaveDataCompleted(Response_SaveData result);
	}

	private serviceSaveDataCompleted listener;
	private Context context;
	private Request_SaveData request;

	public SaveData(serviceSaveDataCompleted listener, Context context, Request_SaveData request) {
		this.listener = listener;
		this.context = context;
		this.request = request;
	}

	@Override
	protected Response_SaveData doInBackground(String... params) {
		try {
			return new Response_SaveData(LinkService.post("cm", request.getCM(), "barcode", request.getBarcode(),
					"img1", request.getImg1(), "img2", request.getImg2(), "img3", request.getImg3(),
					"img4", request.getImg4(), "token", request.getToken()));
		} catch (Exception e) {
			// Network or parsing failures are only logged, and the task then returns null.
			Log.d("foodchoice", "savedata failed: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Response_SaveData result) {
		// The listener is called even for a null result, so it must treat null as a failed upload.
		listener.serviceSaveDataCompleted(result);
	}
}
