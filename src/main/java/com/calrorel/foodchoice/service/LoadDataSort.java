/*
 * Posts the request's cm, sort, token, barcode and advice fields through LinkService.post on a
 * background thread and wraps the JSON reply in Response_LoadDataSort. The result reaches the
 * listener on the main thread in onPostExecute. The varargs given to execute are ignored.
 */
package com.calrorel.foodchoice.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.calrorel.foodchoice.service.request.Request_LoadDataSort;
import com.calrorel.foodchoice.service.response.Response_LoadDataSort;

/**
 * Loads a product, its related products in the requested sort order and its advice. The listener
 * gets the answer, or null when the call fails.
 */
public class LoadDataSort extends AsyncTask<String, Void, Response_LoadDataSort> {

	public interface serviceLoadDataSortCompleted {
		void serviceLoadDataSortCompleted(Response_LoadDataSort result);
	}

	private serviceLoadDataSortCompleted listener;
	private Context context;
	private Request_LoadDataSort request;

	public LoadDataSort(serviceLoadDataSortCompleted listener, Context context, Request_LoadDataSort request) {
		this.listener = listener;
		this.context = context;
		this.request = request;
	}

	@Override
	protected Response_LoadDataSort doInBackground(String... params) {
		try {
			return new Response_LoadDataSort(LinkService.post("cm", request.getCM(), "sort", request.getsort(),
					"token", request.getToken(), "barcode", request.getBarcode(), "advice", request.getAdvice()));
		} catch (Exception e) {
			// Any exception, whether from the network or from parsing, ends up here. It is only
			// logged and becomes a null result.
			Log.d("foodchoice", "loaddata_sort failed: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Response_LoadDataSort result) {
		// This runs even when the result is null, so listeners must test for null before reading
		// the response.
		listener.serviceLoadDataSortCompleted(result);
	}
}
