/*
 * Collects four photos of a food for a scanned barcode and uploads them with the user's token.
 * Tapping a slot records its index in INDEX_IMAGE and offers camera or gallery. Either source
 * lands in that slot's temp file. The crop screen then works on that file, and the crop result is
 * decoded into the slot's bitmap field and image view. Saving needs all four bitmaps; they are
 * JPEG-compressed, Base64-encoded and sent through SaveData, whose listener closes the progress
 * dialog and shows a message that ends the screen.
 */
package com.calrorel.foodchoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrorel.foodchoice.object.Base64;
import com.calrorel.foodchoice.object.InternalStorageContentProvider;
import com.calrorel.foodchoice.object.InternalStorageContentProvider2;
import com.calrorel.foodchoice.object.InternalStorageContentProvider3;
import com.calrorel.foodchoice.object.InternalStorageContentProvider4;
import com.calrorel.foodchoice.pref.UserInfo;
import com.calrorel.foodchoice.service.LinkService;
import com.calrorel.foodchoice.service.SaveData;
import com.calrorel.foodchoice.service.request.Request_SaveData;
import com.calrorel.foodchoice.service.response.Response_SaveData;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_NewFood_BACKUP extends Activity implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Request codes that onActivityResult branches on: a camera result goes on to cropping, a
	 * gallery result is copied and then cropped, and a crop result fills the slot.
	 */
	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_GALLERY = 2;
	private static final int PIC_CROP = 3;

	/**
	 * One temp file per slot, all created in the external storage root in onCreate. The same file
	 * serves as camera output, gallery copy target, crop input and the source decoded afterwards,
	 * including after the screen is recreated.
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	public static final String TEMP_PHOTO_FILE_NAME2 = "temp_photo2.jpg";
	public static final String TEMP_PHOTO_FILE_NAME3 = "temp_photo3.jpg";
	public static final String TEMP_PHOTO_FILE_NAME4 = "temp_photo4.jpg";

	TextView anewfood_img_save, anewfood_txt_scanname;
	ImageView anewfood_img_pic1, anewfood_img_pic2, anewfood_img_pic3, anewfood_img_pic4;
	/**
	 * Slot (0 to 3) that the current camera, gallery or crop round trip belongs to. It is set on
	 * tap and read again when each result arrives, so it is saved with the instance state.
	 */
	int INDEX_IMAGE = 0;

	File mFileTemp1;
	File mFileTemp2;
	File mFileTemp3;
	File mFileTemp4;

	/**
	 * Photo per slot; null means the slot is empty. serviceSaveData needs all four non-null, and
	 * onSaveInstanceState records which ones are set.
	 */
	Bitmap uploadbitmap1 = null;
	Bitmap uploadbitmap2 = null;
	Bitmap uploadbitmap3 = null;
	Bitmap uploadbitmap4 = null;

	/**
	 * Created in serviceSaveData and dismissed by listener_savedata when the upload completes.
	 */
	ProgressDialog barProgressDialog = null;

	/**
	 * Taken from the "barcode" extra and sent unchanged in the save request.
	 */
	String BARCODE = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newfood);
		Typeface.createFromAsset(getAssets(), "fonts/rsu_regular.ttf");

		// The "data" extra must be present, as data.toString() is called on it. A JSONException
		// (bad JSON or no "name" key) leaves name empty, which hides the scanned-name label.
		String data = getIntent().getStringExtra("data");
		BARCODE = getIntent().getStringExtra("barcode");

		String name = "";

		try {
			JSONObject dataName = new JSONObject(data.toString());
			name = dataName.getString("name").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		mFileTemp1 = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		mFileTemp2 = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME2);
		mFileTemp3 = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME3);
		mFileTemp4 = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME4);

		anewfood_img_save = (TextView) findViewById(R.id.anewfood_img_save);


		anewfood_txt_scanname = (TextView) findViewById(R.id.anewfood_txt_scanname);

		anewfood_img_pic1 = (ImageView) findViewById(R.id.anewfood_img_pic1);
		anewfood_img_pic2 = (ImageView) findViewById(R.id.anewfood_img_pic2);
		anewfood_img_pic3 = (ImageView) findViewById(R.id.anewfood_img_pic3);
		anewfood_img_pic4 = (ImageView) findViewById(R.id.anewfood_img_pic4);

		anewfood_img_save.setOnClickListener(this);

		anewfood_img_pic1.setOnClickListener(this);
		anewfood_img_pic2.setOnClickListener(this);
		anewfood_img_pic3.setOnClickListener(this);
		anewfood_img_pic4.setOnClickListener(this);

		anewfood_img_pic1.setOnLongClickListener(this);
		anewfood_img_pic2.setOnLongClickListener(this);
		anewfood_img_pic3.setOnLongClickListener(this);
		anewfood_img_pic4.setOnLongClickListener(this);

		// A screen recreated while the camera or the crop screen was in front gets back its slot
		// index, and each filled slot its photo from the slot's temp file.
		if (savedInstanceState != null) {
			INDEX_IMAGE = savedInstanceState.getInt("INDEX_IMAGE");
			boolean[] filled = savedInstanceState.getBooleanArray("FILLED");
			if (filled[0]) {
				uploadbitmap1 = BitmapFactory.decodeFile(mFileTemp1.getPath());
				anewfood_img_pic1.setImageBitmap(uploadbitmap1);
			}
			if (filled[1]) {
				uploadbitmap2 = BitmapFactory.decodeFile(mFileTemp2.getPath());
				anewfood_img_pic2.setImageBitmap(uploadbitmap2);
			}
			if (filled[2]) {
				uploadbitmap3 = BitmapFactory.decodeFile(mFileTemp3.getPath());
				anewfood_img_pic3.setImageBitmap(uploadbitmap3);
			}
			if (filled[3]) {
				uploadbitmap4 = BitmapFactory.decodeFile(mFileTemp4.getPath());
				anewfood_img_pic4.setImageBitmap(uploadbitmap4);
			}
		}

		// The text "null" is treated like an empty name, so a JSON null value also hides the
		// label.
		if (name.equals("") || name.equals("null")) {
			anewfood_txt_scanname.setVisibility(View.GONE);
		} else {
			anewfood_txt_scanname.setVisibility(View.VISIBLE);
			anewfood_txt_scanname.setText(name);
		}

		checkEnableSave();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("INDEX_IMAGE", INDEX_IMAGE);
		// Only flags are stored, in slot order 0 to 3; onCreate rebuilds each flagged bitmap by
		// decoding that slot's temp file, which still holds the photo on disk.
		outState.putBooleanArray("FILLED", new boolean[] { uploadbitmap1 != null, uploadbitmap2 != null,
				uploadbitmap3 != null, uploadbitmap4 != null });
	}

	@Override
	public void onClick(View v) {
		// The slot index is set before the dialog opens, so the later activity result is written
		// to this slot.
		if (v.getId() == R.id.anewfood_img_pic1) {
			INDEX_IMAGE = 0;
			showChooseImage();
		} else if (v.getId() == R.id.anewfood_img_pic2) {
			INDEX_IMAGE = 1;
			showChooseImage();
		} else if (v.getId() == R.id.anewfood_img_pic3) {
			INDEX_IMAGE = 2;
			showChooseImage();
		} else if (v.getId() == R.id.anewfood_img_pic4) {
			INDEX_IMAGE = 3;
			showChooseImage();
		} else if (v.getId() == R.id.anewfood_img_save) {
			serviceSaveData();
		}

	}

	/**
	 * The positive button goes to the camera and the negative button to the gallery. Dismissing
	 * the dialog starts neither.
	 */
	public void showChooseImage() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_NewFood_BACKUP.this);
		alertDialog.setMessage(getResources().getText(R.string.dialog_sourceimage));
		alertDialog.setPositiveButton(getResources().getText(R.string.dialog_camera),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						sourceFromCamera();
					}
				});

		alertDialog.setNegativeButton(getResources().getText(R.string.dialog_gallery),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						sourceFromGallery();
					}
				});
		alertDialog.show();
	}

	/**
	 * With external storage mounted, the camera writes straight into the slot's temp file.
	 * Otherwise the slot's own content provider URI is the output. An index outside 0 to 3 leaves
	 * the URI null. If no camera app exists, the ActivityNotFoundException is swallowed and
	 * nothing happens.
	 */
	public void sourceFromCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri mImageCaptureUri = null;
			String state = Environment.getExternalStorageState();

			if (INDEX_IMAGE == 0) {
				if (Environment.MEDIA_MOUNTED.equals(state)) {
					mImageCaptureUri = Uri.fromFile(mFileTemp1);
				} else {
					mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
				}
			} else if (INDEX_IMAGE == 1) {
				if (Environment.MEDIA_MOUNTED.equals(state)) {
					mImageCaptureUri = Uri.fromFile(mFileTemp2);
				} else {
					mImageCaptureUri = InternalStorageContentProvider2.CONTENT_URI;
				}
			} else if (INDEX_IMAGE == 2) {
				if (Environment.MEDIA_MOUNTED.equals(state)) {
					mImageCaptureUri = Uri.fromFile(mFileTemp3);
				} else {
					mImageCaptureUri = InternalStorageContentProvider3.CONTENT_URI;
				}
			} else if (INDEX_IMAGE == 3) {
				if (Environment.MEDIA_MOUNTED.equals(state)) {
					mImageCaptureUri = Uri.fromFile(mFileTemp4);
				} else {
					mImageCaptureUri = InternalStorageContentProvider4.CONTENT_URI;
				}
			}

			intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, PICK_FROM_CAMERA);
		} catch (ActivityNotFoundException e) {
		}
	}

	public void sourceFromGallery() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, PICK_FROM_GALLERY);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. It closes neither stream, so the caller
	 * must close both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Hands the slot's temp file path to CropImage with a 3:2 aspect ratio and scaling off. Its
	 * result comes back under PIC_CROP.
	 */
	private void startCropImage() {
		Intent intent = new Intent(this, CropImage.class);
		if (INDEX_IMAGE == 0) {
			intent.putExtra("image-path", mFileTemp1.getPath());
		} else if (INDEX_IMAGE == 1) {
			intent.putExtra("image-path", mFileTemp2.getPath());
		} else if (INDEX_IMAGE == 2) {
			intent.putExtra("image-path", mFileTemp3.getPath());
		} else if (INDEX_IMAGE == 3) {
			intent.putExtra("image-path", mFileTemp4.getPath());
		}
		intent.putExtra("scale", false);
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		startActivityForResult(intent, PIC_CROP);
	}

	/**
	 * Always makes the save control visible and focusable, whatever the slots hold. The four-photo
	 * rule is checked only in serviceSaveData.
	 */
	public void checkEnableSave() {
		anewfood_img_save.setVisibility(View.VISIBLE);
		anewfood_img_save.setFocusable(true);
	}

	/**
	 * For example, with three slots filled the request is not built; a titled dialog appears whose
	 * OK button only closes it. With all four filled, an indeterminate progress dialog is shown
	 * and the SaveData task posts to LinkService.URL_API.
	 */
	public void serviceSaveData() {

		if (uploadbitmap1 != null && uploadbitmap2 != null && uploadbitmap3 != null && uploadbitmap4 != null) {

			barProgressDialog = ProgressDialog.show(Activity_NewFood_BACKUP.this, "", getResources().getString(
					R.string.progress_wait), true);
			new SaveData(listener_savedata, Activity_NewFood_BACKUP.this, setRequest_SaveData())
					.execute(LinkService.URL_API);
		} else {
			dialogShowMessage(getResources().getString(R.string.dialog_new_food_topic),
					getResources().getString(R.string.dialog_new_food_message));
		}
	}

	/**
	 * Builds the "savedata" request from the barcode, the four Base64 images in slot order and the
	 * stored user token. All encoding runs on the calling thread before the task starts.
	 */
	public Request_SaveData setRequest_SaveData() {
		UserInfo user = new UserInfo(this);
		Request_SaveData req = new Request_SaveData("savedata", BARCODE, convertToBase64(uploadbitmap1),
				convertToBase64(uploadbitmap2), convertToBase64(uploadbitmap3), convertToBase64(uploadbitmap4),
				user.getToken());
		return req;
	}

	/**
	 * Compresses to JPEG at quality 90 and Base64-encodes the bytes. A null bitmap gives an empty
	 * string.
	 */
	public String convertToBase64(Bitmap bitmap) {
		String s = "";
		if (bitmap != null) {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
			byte[] byte_arr = stream.toByteArray();
			s = Base64.encodeBytes(byte_arr);
		}
		return s;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a shot the camera has written into the slot's temp file, so cropping starts from
		// that file. A cancelled camera starts no crop.
		if (requestCode == PICK_FROM_CAMERA && resultCode == RESULT_OK) {
			startCropImage();
		} else if (requestCode == PICK_FROM_GALLERY) {
			try {
				InputStream inputStream = getContentResolver().openInputStream(data.getData());
				FileOutputStream fileOutputStream = null;
				if (INDEX_IMAGE == 0) {
					fileOutputStream = new FileOutputStream(mFileTemp1);
				} else if (INDEX_IMAGE == 1) {
					fileOutputStream = new FileOutputStream(mFileTemp2);
				} else if (INDEX_IMAGE == 2) {
					fileOutputStream = new FileOutputStream(mFileTemp3);
				} else if (INDEX_IMAGE == 3) {
					fileOutputStream = new FileOutputStream(mFileTemp4);
				}
				copyStream(inputStream, fileOutputStream);
				fileOutputStream.close();
				inputStream.close();
				startCropImage();
			} catch (Exception e) {
			}
		} else if (requestCode == PIC_CROP) {
			// A crop result counts only if it carries extras and an "image-path" string. The photo
			// is then decoded from the slot's temp file, the path given to the crop screen, not
			// from the returned "data" parcel.
			if (data != null) {
				Bundle extras = data.getExtras();

				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					String path = data.getStringExtra("image-path");
					if (path == null) {
						return;
					}

					if (INDEX_IMAGE == 0) {
						Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp1.getPath());
						uploadbitmap1 = bitmap;
						anewfood_img_pic1.setImageBitmap(uploadbitmap1);
					} else if (INDEX_IMAGE == 1) {
						Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp2.getPath());
						uploadbitmap2 = bitmap;
						anewfood_img_pic2.setImageBitmap(uploadbitmap2);
					} else if (INDEX_IMAGE == 2) {
						Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp3.getPath());
						uploadbitmap3 = bitmap;
						anewfood_img_pic3.setImageBitmap(uploadbitmap3);
					} else if (INDEX_IMAGE == 3) {
						Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp4.getPath());
						uploadbitmap4 = bitmap;
						anewfood_img_pic4.setImageBitmap(uploadbitmap4);
					}

					checkEnableSave();

				}

			}
		}
		// The superclass is called for every request code, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onLongClick(View v) {
		if (v.getId() == R.id.anewfood_img_pic1) {
			uploadbitmap1 = null;
			checkEnableSave();
			anewfood_img_pic1.setImageResource(R.drawable.pic1);
		} else if (v.getId() == R.id.anewfood_img_pic2) {
			uploadbitmap2 = null;
			checkEnableSave();
			anewfood_img_pic2.setImageResource(R.drawable.pic2);
		} else if (v.getId() == R.id.anewfood_img_pic3) {
			uploadbitmap3 = null;
			checkEnableSave();
			anewfood_img_pic3.setImageResource(R.drawable.pic3);
		} else if (v.getId() == R.id.anewfood_img_pic4) {
			uploadbitmap4 = null;
			checkEnableSave();
			anewfood_img_pic4.setImageResource(R.drawable.pic4);
		}
		return true;
	}

	/**
	 * Shown after an upload. The dialog cannot be cancelled, so only OK closes it, and OK also
	 * finishes the activity. The title, message, divider and button are styled after show, because
	 * the dialog's views exist only once it is shown.
	 */
	public void dialogShowMessage(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set dialog message

		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setCancelable(false).setPositiveButton(
				getResources().getString(R.string.lb_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						finish();
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();

		alertDialog.show();
		// The title and divider ids are looked up by name through getIdentifier, since they are
		// not public constants like android.R.id.message.
		int textViewId = alertDialog.getContext().getResources()
				.getIdentifier("android:id/alertTitle", null, null);
		TextView tv = (TextView) alertDialog.findViewById(textViewId);

		tv.setTextColor(getResources().getColor(R.color.customize_orange));
		tv.setGravity(Gravity.CENTER);

		TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
		messageText.setTextColor(getResources().getColor(R.color.customize_black));
		messageText.setGravity(Gravity.CENTER);

		int dividerId = alertDialog.getContext().getResources()
				.getIdentifier("android:id/titleDivider", null, null);
		View divider = alertDialog.findViewById(dividerId);
		divider.setBackgroundColor(getResources().getColor(R.color.customize_white));

		Button btn = (Button) alertDialog.findViewById(android.R.id.button1);
		btn.setTextColor(getResources().getColor(R.color.customize_blue));
		btn.setTypeface(Typeface.DEFAULT_BOLD);

	}

	/**
	 * Same styling as the one-argument version, plus a title. Here OK only closes the dialog and
	 * the screen stays open.
	 */
	public void dialogShowMessage(String topic, String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set dialog title and message
		alertDialogBuilder.setTitle(topic);
		alertDialogBuilder.setMessage(message);
		alertDialogBuilder.setCancelable(false).setPositiveButton(
				getResources().getString(R.string.lb_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();

		int textViewId = alertDialog.getContext().getResources()
				.getIdentifier("android:id/alertTitle", null, null);
		TextView tv = (TextView) alertDialog.findViewById(textViewId);

		tv.setTextColor(getResources().getColor(R.color.customize_orange));
		tv.setGravity(Gravity.CENTER);

		TextView messageText = (TextView) alertDialog.findViewById(android.R.id.message);
		messageText.setTextColor(getResources().getColor(R.color.customize_black));
		messageText.setGravity(Gravity.CENTER);

		int dividerId = alertDialog.getContext().getResources()
				.getIdentifier("android:id/titleDivider", null, null);
		View divider = alertDialog.findViewById(dividerId);
		divider.setBackgroundColor(getResources().getColor(R.color.customize_white));

		Button btn = (Button) alertDialog.findViewById(android.R.id.button1);
		btn.setTextColor(getResources().getColor(R.color.customize_blue));
		btn.setTypeface(Typeface.DEFAULT_BOLD);

	}

	/**
	 * Called by SaveData when the request finishes. It closes the progress dialog and shows the
	 * closing message without reading the response.
	 */
	private SaveData.serviceSaveDataCompleted listener_savedata = new SaveData.serviceSaveDataCompleted() {
		@Override
		public void serviceSaveDataCompleted(Response_SaveData result) {
			barProgressDialog.dismiss();
			dialogShowMessage(getResources().getString(R.string.dialog_savedata));
		}
	};

}
