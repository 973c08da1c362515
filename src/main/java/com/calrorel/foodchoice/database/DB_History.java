/*
 * Holds one history entry as four strings (id, name, barcode, datetime), which are set only in the
 * constructor and read back through getters.
 */
package com.calrorel.foodchoice.database;

public class DB_History {
	private String id;
	private String name;
	private String barcode;
	private String datetime;
	
	public DB_History(String id, String name, String barcode, String datetime) {
		this.id = id;
		this.name = name;
		this.barcode = barcode;
		this.datetime = datetime;
	}
	public String getID(){
		return id;
	}
	public String getName(){
		return name;
	}
	public String getBarcode(){
		return barcode;
	}
	public String getDateTime(){
		return datetime;
	}
}
