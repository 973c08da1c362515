package com.calrorel.foodchoice.service.response;

import org.json.JSONObject;

/**
 * Answer to loaddata_sort. data is the JSON text of the product object.
 */
public class Response_LoadDataSort {

	private String success;
	private String status;
	private String data;

	public Response_LoadDataSort(JSONObject json) {
		this.success = json.optString("success");
		this.status = json.optString("status");
		this.data = json.optString("data");
	}
	public String getSuccess() {
		return success;
	}
	public String getStatus() {
		return status;
	}
	public String getData() {
		return data;
	}
}
