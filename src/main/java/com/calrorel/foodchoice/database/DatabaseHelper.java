/*
 * Opens the app's SQLite database through SQLiteOpenHelper and hands each history operation to a
 * new Table_History bound to the current connection. onCreate builds the table, and onUpgrade
 * drops and rebuilds it, so an upgrade discards all stored history. The read methods call close()
 * afterwards, and close() acts only on the handle saved during onCreate.
 */
package com.calrorel.foodchoice.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrorel.foodchoice.database.table.Table_History;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static String DATABASE_NAME = "foodchoice.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
	 * recreates the history table.
	 */
	private static int DATABASE_VERSION = 1;

	SQLiteDatabase mydb;
	Table_History TB_HISTORY;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		this.mydb = db;
		TB_HISTORY = new Table_History(db);
		TB_HISTORY.createTable();
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		TB_HISTORY = new Table_History(db);
		TB_HISTORY.deleteTable();
		onCreate(db);
	}
	
	public void insertHistory(DB_History data){
		SQLiteDatabase db = this.getWritableDatabase();
		TB_HISTORY = new Table_History(db);
		// Table_History.insert closes db itself once the row is written.
		TB_HISTORY.insert(data, db);
	}
	public ArrayList<DB_History> getAllHistory(){
		SQLiteDatabase db = this.getWritableDatabase();
		TB_HISTORY = new Table_History(db);
		ArrayList<DB_History> result = TB_HISTORY.getAllHistory(db);
		close();
		return result;
	}
	public boolean getHistoryByBarcode(String barcode){
		SQLiteDatabase db = this.getWritableDatabase();
		TB_HISTORY = new Table_History(db);
		boolean result = TB_HISTORY.getHistoryByBarcode(db, barcode);
		close();
		return result;
	}
	public void deleteHistory(String barcode){
		SQLiteDatabase db = this.getWritableDatabase();
		TB_HISTORY = new Table_History(db);
		TB_HISTORY.deleteHistory(db, barcode);
	}
	
	@Override
	public void close() {
		if(this.mydb!=null) this.mydb.close();
	}
}
