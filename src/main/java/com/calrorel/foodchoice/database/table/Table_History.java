/*
 * Wraps the history table of an SQLiteDatabase. The constructor prepares a CREATE TABLE statement
 * from column names, types and key, and the other methods insert, list, look up and delete rows.
 * Only createTable and deleteTable use the handle stored by the constructor; the row methods use
 * the database passed to them. insert does not use the id it is given: it assigns one more than
 * the highest stored id, then closes the database.
 */
package com.calrorel.foodchoice.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.calrorel.foodchoice.database.DB_History;

import java.util.ArrayList;

public class Table_History {
	private SQLiteDatabase db = null;
	private String TABLE_NAME = "history";
	private String ID = "id";
	private String DATETIME = "datetime";
	private String BARCODE = "barcode";
	private String NAME = "name";
	private String SQL = "";
	
	public Table_History(SQLiteDatabase db){
		this.db = db;
		String[] attr_name={ID,DATETIME,BARCODE,NAME};
		String[] attr_type={"INTEGER","TEXT","TEXT","TEXT"};
		String[] attr_primary={ID};
		createTable(attr_name, attr_type, attr_primary);
	}
	
	// Builds the CREATE TABLE statement; it is executed by createTable()
	public void createTable(String[] name, String[] type, String[] primary){
		String sql = "CREATE TABLE "+TABLE_NAME+" ( ";
		for(int i=0;i<name.length;i++){
			sql += name[i]+" "+type[i]+" ,";
		}
		sql+= " PRIMARY KEY ( ";
		for(int i=0;i<primary.length;i++){
			sql += primary[i]+" ,";
		}
		// Removes the trailing comma after the last key column: with key {id}, the text ending
		// "PRIMARY KEY ( id ," becomes "PRIMARY KEY ( id ", and the appended " )); " then closes
		// both the key list and the column list.
		sql = sql.substring(0, sql.length()-1);
		sql += " )); ";
		this.SQL = sql;
	}
	public void createTable(){
		this.db.execSQL(this.SQL);
	}
	
	public void deleteTable(){
		this.db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
	}
	
	public long insert(DB_History obj, SQLiteDatabase db){
		ContentValues values = new ContentValues();
		// On an empty table getLastID returns 0, so the first row gets id 0; after ids 0 to 4
		// exist, the next row gets 5.
		values.put(ID, getLastID(db));
		values.put(DATETIME, obj.getDateTime());
		values.put(NAME, obj.getName());
		values.put(BARCODE, obj.getBarcode());
		long row = db.insert(TABLE_NAME, null, values);
		Log.d("bkkunit",row+" : "+values.toString());
		// The connection passed in is closed here, so the caller cannot reuse it after inserting.
		db.close();
		return row;
	}
	
	public ArrayList<DB_History> getAllHistory(SQLiteDatabase db) {
		ArrayList<DB_History> data = new ArrayList<DB_History>();
		
		String[] columns = {ID,DATETIME,BARCODE,NAME};

		// Newest first: the caller stores datetime as fixed-width yyyy-MM-dd HH:mm:ss text, so
		// descending text order is also descending time order.
		Cursor c = db.query(TABLE_NAME, 
				columns, 
				null, 
				null, 
				null, 
				null, 
				DATETIME+" DESC");
		if(c!=null){
			while(c.moveToNext()){
				String id = c.getString(c.getColumnIndex(ID));
				String datetime = c.getString(c.getColumnIndex(DATETIME));
				String name = c.getString(c.getColumnIndex(NAME));
				String barcode = c.getString(c.getColumnIndex(BARCODE));
				DB_History d = new DB_History(id, name, barcode, datetime);
				data.add(d);
			}
		}
		c.close();
		return data;
	}
	public boolean getHistoryByBarcode(SQLiteDatabase db,String barcode) {
		boolean result = false; 
		String[] columns = {ID,DATETIME,BARCODE,NAME};

		Cursor c = db.query(TABLE_NAME, 
				columns, 
				BARCODE+" = ?", 
				new String[]{ String.valueOf(barcode) }, 
				null, 
				null, 
				NAME+" ASC");
		// Only whether at least one row has this barcode is reported; the selected columns and the
		// ordering do not affect the result.
		if(c!=null && c.moveToNext()){
			result = true;
			c.close();
		} else {
			c.close();
		}
		return result;
	}
	
	public int getLastID(SQLiteDatabase db){
		String[] columns = {ID};

		Cursor c = db.query(TABLE_NAME, 
				columns, 
				null, 
				null, 
				null, 
				null, 
				ID+" DESC",
				null);
		int result = 0;
		if(c!=null && c.moveToNext()){
			String id = c.getString(c.getColumnIndex(ID));
			// The id column is read as text and parsed, and the highest id plus one becomes the
			// next id.
			result = Integer.parseInt(id)+1;
			c.close();
		} else {
			c.close();
		}
		return result;
	}
	
	public void deleteHistory(SQLiteDatabase db, String barcode){
		db.delete(TABLE_NAME,
				BARCODE+" = ?",
				new String[]{ String.valueOf(barcode) });
	}
	public void deleteAll(SQLiteDatabase db){
		db.delete(TABLE_NAME,
				null,
				null);
	}

}
