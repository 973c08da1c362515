package com.calrorel.foodchoice.service.response;

import org.json.JSONObject;

/**
 * Answer to newuser. data holds the token that the server made for this device.
 */
public class Response_NewUser {

	private String status;
	private String data;

	public Response_NewUser(JSONObject json) {
		this.status = json.optString("status");
		this.data = json.optString("data");
	}
	public String getStatus() {
		return status;
	}
	public String getData() {
		return data;
	}
}
