/*
 * Opens a file in the app's internal files folder for any caller that resolves one of these
 * content URIs, so that a camera app can write a photo into it. openFile builds the path from
 * getFileName, which the numbered subclasses override to point each at its own slot's file. The
 * other provider operations do nothing: they return null or zero.
 */
package com.calrorel.foodchoice.object;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.calrorel.foodchoice.Activity_NewFood_BACKUP;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Gives the camera the first photo slot's temp file in the app's internal files folder, for when
 * external storage is not mounted. InternalStorageContentProvider2 to 4 serve the other slots.
 */
public class InternalStorageContentProvider extends ContentProvider {

	/**
	 * openFile never reads its uri, so every URI routed to this authority opens the same file.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.calrorel.foodchoice.internalstorage/");

	/**
	 * This is the only hook the subclasses change. The folder and the open flags stay the same for
	 * every slot.
	 */
	protected String getFileName() {
		return Activity_NewFood_BACKUP.TEMP_PHOTO_FILE_NAME;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = new File(getContext().getFilesDir(), getFileName());
		// MODE_CREATE is added so that a write request succeeds before the file exists. parseMode
		// turns mode strings such as "rw" into flags.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
