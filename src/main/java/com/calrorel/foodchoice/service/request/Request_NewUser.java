/*
 * Immutable holder of six strings set once by the constructor and read back unchanged through the
 * getters, with no validation, so empty or null values pass straight through.
 */
package com.calrorel.foodchoice.service.request;

public class Request_NewUser {
	
	private String cm ;
	private String region;
	private String device;
	private String size;
	private String version;
	private String OS;
	
	/**
	 * All six parameters share the type String, so swapped arguments still compile.
	 */
	public Request_NewUser(String cm, String region, String device,
			String size, String version, String OS) {
		super();
		this.cm = cm;
		this.region = region;
		this.device = device;
		this.size = size;
		this.version = version;
		this.OS = OS;
	}
	
	public String getCM() {
		return cm;
	}
	public String getRegion() {
		return region;
	}
	public String getDevice() {
		return device;
	}
	public String getSize() {
		return size;
	}
	public String getVersion() {
		return version;
	}
	public String getOS() {
		return OS;
	}
	
}
