package com.calrorel.foodchoice.service.response;

import org.json.JSONObject;

/**
 * Answer to savedata. The screens only wait for it, so only its status is kept.
 */
public class Response_SaveData {

	private String status;

	public Response_SaveData(JSONObject json) {
		this.status = json.optString("status");
	}
}
