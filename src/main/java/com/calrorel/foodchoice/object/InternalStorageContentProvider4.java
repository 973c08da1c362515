package com.calrorel.foodchoice.object;

import android.net.Uri;

import com.calrorel.foodchoice.Activity_NewFood_BACKUP;

/**
 * Photo slot 4's temp file, as InternalStorageContentProvider serves slot 1's.
 */
public class InternalStorageContentProvider4 extends InternalStorageContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.calrorel.foodchoice.internalstorage4/");

	@Override
	protected String getFileName() {
		return Activity_NewFood_BACKUP.TEMP_PHOTO_FILE_NAME4;
	}
}
