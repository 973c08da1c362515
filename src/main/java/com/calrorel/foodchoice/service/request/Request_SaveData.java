/*
 * Immutable holder of seven strings, one barcode, four image values and a token, filled by the
 * constructor and returned unchanged by the getters without any checks.
 */
package com.calrorel.foodchoice.service.request;

public class Request_SaveData {
	
	private String cm ;
	private String barcode;
	private String img1;
	private String img2;
	private String img3;
	private String img4;
	private String token;
	
	/**
	 * The four image fields are independent, filled in order img1 to img4; a null for any of them
	 * is stored as is.
	 */
	public Request_SaveData(String cm, String barcode, String img1,
			String img2, String img3, String img4, String token) {
		super();
		this.cm = cm;
		this.barcode = barcode;
		this.img1 = img1;
		this.img2 = img2;
		this.img3 = img3;
		this.img4 = img4;
		this.token = token;
	}
	public String getCM() {
		return cm;
	}
	public String getBarcode() {
		return barcode;
	}
	public String getImg1() {
		return img1;
	}
	public String getImg2() {
		return img2;
	}
	public String getImg3() {
		return img3;
	}
	public String getImg4() {
		return img4;
	}
	public String getToken() {
		return token;
	}
	
}
