package com.calrorel.foodchoice.service;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class LinkService {

//	API DEV_V4
	public static String URL_API = "http://api.backend.example/foodchoice/API/index.php/Service_dev_v4/cmd/format/json/";
	
	/**
	 * Posts name, value pairs to URL_API as a UTF-8 form and returns the JSON answer. Any failure
	 * throws, so the calling task can hand null to its listener.
	 */
	public static JSONObject post(String... fields) throws Exception {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			if (i > 0) form.append('&');
			form.append(URLEncoder.encode(fields[i], "UTF-8")).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(URL_API).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				answer.write(buffer, 0, n);
			}
			in.close();
			return new JSONObject(answer.toString("UTF-8"));
		} finally {
			conn.disconnect();
		}
	}
}
