/*
 * Immutable holder of five strings: the constructor stores each argument unchecked and the getters
 * return them as given, so a null argument comes back as null.
 */
package com.calrorel.foodchoice.service.request;

public class Request_LoadDataSort {
	
	private String cm ;
	private String sort;
	private String token;
	private String barcode;
	private String advice;
	
	/**
	 * Arguments bind to fields strictly by position, so callers must pass them in the declared
	 * order.
	 */
	public Request_LoadDataSort(String cm, String sort, String token,
			String barcode, String advice) {
		super();
		this.cm = cm;
		this.sort = sort;
		this.token = token;
		this.barcode = barcode;
		this.advice = advice;
	}
	public String getCM() {
		return cm;
	}
	public String getsort() {
		return sort;
	}
	public String getToken() {
		return token;
	}
	public String getBarcode() {
		return barcode;
	}
	public String getAdvice() {
		return advice;
	}
	
}
