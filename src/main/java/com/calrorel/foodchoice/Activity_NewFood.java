/*
 * Lets the user attach up to four photos to a scanned product and upload them, each as a base64
 * JPEG, together with the barcode and the user's token through a SaveData task. Tapping a frame
 * records its slot in INDEX_IMAGE and opens a camera-or-gallery chooser. onActivityResult then
 * decodes the image, scales it and stores it in the matching uploadbitmap field and preview, using
 * INDEX_IMAGE to pick the slot, so that field must be set before any picker launches. Saving with
 * an empty slot asks for confirmation first. The completion listener then shows a message whose OK
 * closes the screen.
 */
package com.calrorel.foodchoice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorel.foodchoice.object.Base64;
import com.calrorel.foodchoice.pref.UserInfo;
import com.calrorel.foodchoice.service.LinkService;
import com.calrorel.foodchoice.service.SaveData;
import com.calrorel.foodchoice.service.request.Request_SaveData;
import com.calrorel.foodchoice.service.response.Response_SaveData;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as both click and long-click listener for all four photo frames and the save
 * view, telling them apart by view id.
 */
public class Activity_NewFood extends Activity implements android.view.View.OnClickListener,android.view.View.OnLongClickListener {
	FrameLayout anewfood_frame_pic1,anewfood_frame_pic2,anewfood_frame_pic3,anewfood_frame_pic4;
	TextView anewfood_txt_scanname,anewfood_txt_scanname1,anewfood_txt_scanname2,anewfood_img_save;
	ImageView anewfood_img_pic1,anewfood_img_pic2,anewfood_img_pic3,anewfood_img_pic4;
	LinearLayout anewfood_linear_scan;
	
	/**
	 * Request codes route results in onActivityResult and must stay distinct from each other.
	 * PICK_FROM_CAMERA and REQUEST_TAKE_PHOTO share the value 1, and the camera launch and check
	 * use REQUEST_TAKE_PHOTO.
	 */
	private static final int PICK_FROM_CAMERA = 1;
	private static final int PICK_FROM_GALLERY = 2;	
	private static final int PIC_CROP = 3;
	static final int REQUEST_TAKE_PHOTO = 1;
	/**
	 * Slot selector, 0 to 3, written by onClick before a picker opens and read when the result
	 * arrives; any other value makes every slot branch skip, so nothing is stored.
	 */
	int INDEX_IMAGE = 0;
	
	/**
	 * Absolute path of the file the camera is told to write. createImageFile sets it and
	 * handleBigCameraPhoto clears it after use; null means no shot is pending.
	 */
	String mCurrentPhotoPath;
		
	/**
	 * A null bitmap means the slot is empty. serviceSaveData tests all four, and convertToBase64
	 * sends an empty string for a null one.
	 */
	Bitmap uploadbitmap1 = null;
	Bitmap uploadbitmap2 = null;
	Bitmap uploadbitmap3 = null;
	Bitmap uploadbitmap4 = null;
	
	/**
	 * Fixed-name files in the external storage root, one per slot. startCropImage hands the slot's
	 * file to the cropper, and the crop branch of onActivityResult decodes the same file back.
	 */
	File mFileTemp1,mFileTemp2,mFileTemp3,mFileTemp4; 
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
	public static final String TEMP_PHOTO_FILE_NAME2 = "temp_photo2.jpg";
	public static final String TEMP_PHOTO_FILE_NAME3 = "temp_photo3.jpg";
	public static final String TEMP_PHOTO_FILE_NAME4 = "temp_photo4.jpg";
	
	/**
	 * Created just before each SaveData task starts and dismissed by listener_savedata when it
	 * completes.
	 */
	ProgressDialog barProgressDialog = null;
	/**
	 * Taken from the "barcode" extra and sent unchanged in the request; it is null when the extra
	 * is absent.
	 */
	String BARCODE = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newfood);
		// The returned Typeface is neither stored nor applied to any view here.
		Typeface.createFromAsset(getAssets(),"fonts/rsu_regular.ttf");
		
		
		// The "data" extra is expected to hold JSON with a "name" key. Bad JSON or a missing key
		// is caught below and leaves name as "".
		String data = getIntent().getStringExtra("data");
		BARCODE = getIntent().getStringExtra("barcode");
		String name = "";
		try {
			JSONObject dataName = new JSONObject(data.toString());
			// For {"name":null} getString yields the text "null", which is why the check below
			// treats "null" the same as an empty name.
			name = dataName.getString("name").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Each slot gets its own file so crops for different slots do not overwrite each other.
		mFileTemp1 = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		mFileTemp2 = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME2);
		mFileTemp3 = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME3);
		mFileTemp4 = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME4);
		
		anewfood_img_save = (TextView) findViewById(R.id.anewfood_img_save);
		
		anewfood_txt_scanname = (TextView) findViewById(R.id.anewfood_txt_scanname);
		anewfood_txt_scanname1 = (TextView) findViewById(R.id.anewfood_txt_scanname1);
		anewfood_txt_scanname2 = (TextView) findViewById(R.id.anewfood_txt_scanname2);

		anewfood_img_pic1 = (ImageView) findViewById(R.id.anewfood_img_pic1);
		anewfood_img_pic2 = (ImageView) findViewById(R.id.anewfood_img_pic2);
		anewfood_img_pic3 = (ImageView) findViewById(R.id.anewfood_img_pic3);
		anewfood_img_pic4 = (ImageView) findViewById(R.id.anewfood_img_pic4);
		
		anewfood_frame_pic1 = (FrameLayout) findViewById(R.id.anewfood_frame_pic1);
		anewfood_frame_pic2 = (FrameLayout) findViewById(R.id.anewfood_frame_pic2);
		anewfood_frame_pic3 = (FrameLayout) findViewById(R.id.anewfood_frame_pic3);
		anewfood_frame_pic4 = (FrameLayout) findViewById(R.id.anewfood_frame_pic4);
		
		anewfood_linear_scan = (LinearLayout) findViewById(R.id.anewfood_linear_scan);
				
		anewfood_img_save.setOnClickListener(this);
		anewfood_frame_pic1.setOnClickListener(this);
		anewfood_frame_pic2.setOnClickListener(this);
		anewfood_frame_pic3.setOnClickListener(this);
		anewfood_frame_pic4.setOnClickListener(this);
		
		// Long press clears a slot, while a plain click on the same frame picks a new image.
		anewfood_frame_pic1.setOnLongClickListener(this);
		anewfood_frame_pic2.setOnLongClickListener(this);
		anewfood_frame_pic3.setOnLongClickListener(this);
		anewfood_frame_pic4.setOnLongClickListener(this);

		
		// With no product name, the scanned-name views and scan row are hidden and only the
		// generic prompt shows. Otherwise the name is formatted into newfood_product.
		if(name.equals("") || name.equals("null")){
			anewfood_txt_scanname.setVisibility(View.GONE);
			anewfood_txt_scanname1.setVisibility(View.GONE);
			anewfood_txt_scanname2.setText(getResources().getString(R.string.newfood_product2));
			anewfood_linear_scan.setVisibility(View.GONE);
		}else{
			anewfood_txt_scanname.setVisibility(View.VISIBLE);
			anewfood_txt_scanname1.setVisibility(View.GONE);
			anewfood_txt_scanname2.setVisibility(View.VISIBLE);
			anewfood_txt_scanname2.setText(getResources().getString(R.string.newfood_product3));
			anewfood_linear_scan.setVisibility(View.VISIBLE);
			anewfood_txt_scanname.setText(getString(R.string.newfood_product,name));
		}
		
		// Makes the save view visible and focusable from the start.
		checkEnableSave();
	}
	
	/**
	 * Frames 1 to 4 map to INDEX_IMAGE 0 to 3 before the chooser opens; the save view starts the
	 * upload check.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.anewfood_frame_pic1) {
			INDEX_IMAGE = 0;
			showChooseImage();
		} else if (v.getId() == R.id.anewfood_frame_pic2) {
			INDEX_IMAGE = 1;
			showChooseImage();
		} else if (v.getId() == R.id.anewfood_frame_pic3) {
			INDEX_IMAGE = 2;
			showChooseImage();
		} else if (v.getId() == R.id.anewfood_frame_pic4) {
			INDEX_IMAGE = 3;
			showChooseImage();
		} else if (v.getId() == R.id.anewfood_img_save) {
			serviceSaveData();
		}
	}
	
	/**
	 * Positive button goes to the camera, negative to the gallery. Dismissing the dialog launches
	 * nothing and leaves INDEX_IMAGE set for the next attempt.
	 */
	public void showChooseImage(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage(getResources().getText(R.string.dialog_sourceimage));
		
		alertDialog.setPositiveButton(getResources().getText(R.string.dialog_camera), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				sourceFromCamera();
			}
		});
		alertDialog.setNegativeButton(getResources().getText(R.string.dialog_gallery), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				sourceFromGallery();
			}
		});		
		alertDialog.show();		
	}
	
	public void sourceFromCamera(){
		dispatchTakePictureIntent();
	}
	
	
	/**
	 * The picked image returns to onActivityResult under PICK_FROM_GALLERY as a content Uri in the
	 * result intent.
	 */
	public void sourceFromGallery(){
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, PICK_FROM_GALLERY);
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1. Only bytesRead bytes are written, so a
	 * short final read adds no stale buffer bytes. Neither stream is closed here.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
		
	}
		
	/**
	 * Opens the CropImage activity on the current slot's temp file with a 3:2 aspect ratio and
	 * scaling off. The result comes back under PIC_CROP and is matched to a slot by INDEX_IMAGE.
	 */
	private void startCropImage() {
		
                Intent intent = new Intent(this, CropImage.class);
                if(INDEX_IMAGE == 0){
                	intent.putExtra("image-path", mFileTemp1.getPath());
                }else if(INDEX_IMAGE == 1){
                	intent.putExtra("image-path", mFileTemp2.getPath());
                }else if(INDEX_IMAGE == 2){
                	intent.putExtra("image-path", mFileTemp3.getPath());
                }else if(INDEX_IMAGE == 3){
                	intent.putExtra("image-path", mFileTemp4.getPath());
                }
                intent.putExtra("scale", false);
                intent.putExtra("aspectX", 3);
                intent.putExtra("aspectY", 2);

                startActivityForResult(intent, PIC_CROP);
        }
	
	
	/**
	 * Does not look at which slots are filled; every slot change calls it and it always shows the
	 * save view.
	 */
	public void checkEnableSave(){
			anewfood_img_save.setVisibility(View.VISIBLE);
			anewfood_img_save.setFocusable(true);
	}
	
	/**
	 * Called by SaveData when the request finishes. The response is not inspected, so the same
	 * saved message appears whatever it holds, and its OK finishes the activity.
	 */
	private SaveData.serviceSaveDataCompleted listener_savedata = new SaveData.serviceSaveDataCompleted() {		
		@Override
		public void serviceSaveDataCompleted(Response_SaveData result) { 
			barProgressDialog.dismiss();
			dialogShowMessage(getResources().getString(R.string.dialog_savedata));
		} 
	};
	
	/**
	 * Sends at once only when all four slots hold a bitmap. Otherwise the confirm dialog's Yes
	 * button sends anyway, with empty strings for the empty slots.
	 */
	public void serviceSaveData(){
		if((uploadbitmap1 != null) && (uploadbitmap2 != null) && (uploadbitmap3 != null) && (uploadbitmap4 != null)){
			barProgressDialog = ProgressDialog.show(Activity_NewFood.this, "" ,getResources().getString(R.string.progress_wait), true);

			   final SaveData task_savedata = new SaveData(listener_savedata, Activity_NewFood.this, setRequest_SaveData());
			   // The progress dialog must exist before execute, because the listener dismisses it.
			   task_savedata.execute(LinkService.URL_API); 			
		}else{
			dialogShowMessageConfirm(getResources().getString(R.string.dialog_new_food_message_image));
		}
	}
	
	/**
	 * Builds the request in a fixed order: the action name "savedata", the barcode, slots 1 to 4
	 * and the stored user token. It is called at send time, so it encodes the bitmaps as they are
	 * at that moment.
	 */
	public Request_SaveData setRequest_SaveData(){		
		UserInfo user = new UserInfo(this);	
		Request_SaveData req = new Request_SaveData(
									"savedata",
									BARCODE,
									convertToBase64(uploadbitmap1),
									convertToBase64(uploadbitmap2),
									convertToBase64(uploadbitmap3),
									convertToBase64(uploadbitmap4),
									user.getToken()									
									);
		return req;
	}	
	
	/**
	 * Compresses to JPEG at quality 90 and base64-encodes the bytes; a null bitmap gives "".
	 */
	public String convertToBase64(Bitmap bitmap){
		String requestbitmap = "";
		
		if(bitmap != null){
	        ByteArrayOutputStream stream = new ByteArrayOutputStream();
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
	        byte[] byteArray = stream.toByteArray();
	        
	        requestbitmap = Base64.encodeBytes(byteArray);
		}
        return requestbitmap;
	}
		
	
	/**
	 * Camera results go to handleBigCameraPhoto. Gallery results are decoded from the content Uri,
	 * resized and stored in the current slot. Crop results decode the slot's temp file, but only
	 * when the intent carries extras and an "image-path" extra.
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		// Only a camera result of RESULT_OK is read, so a cancelled shot keeps the slot's image.
		// The other branches rely on their own null checks.
		if(requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK){
			handleBigCameraPhoto();
		}else if(requestCode == PICK_FROM_GALLERY){
			try {
				// On a cancelled pick, data can be null; the exception lands in the empty catch
				// below and the slot keeps its previous image.
				Uri imageUri = data.getData();
				InputStream imageStream = getContentResolver().openInputStream(imageUri);
				Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
				imageStream.close();
				
				// Longest side becomes 400; for example, 1200x800 has ratio 1.5 and becomes
				// 400x266.
				selectedImage = getResizedBitmap(selectedImage,400);
					
					
				if(INDEX_IMAGE == 0){
					uploadbitmap1 = selectedImage;
					anewfood_img_pic1.setImageBitmap(uploadbitmap1);
				}else if(INDEX_IMAGE == 1){
					uploadbitmap2 = selectedImage;
					anewfood_img_pic2.setImageBitmap(uploadbitmap2);
				}else if(INDEX_IMAGE == 2){
					uploadbitmap3 = selectedImage;
					anewfood_img_pic3.setImageBitmap(uploadbitmap3);
				}else if(INDEX_IMAGE == 3){
					uploadbitmap4 = selectedImage;
					anewfood_img_pic4.setImageBitmap(uploadbitmap4);
				}
			} catch (Exception e) {
			}
		}else if(requestCode == PIC_CROP){
	            if (data != null) {
	                    // get the returned data
	                    Bundle extras = data.getExtras();
	                    if (extras != null) {
	                    // get the cropped bitmap
	                    Bitmap selectedBitmap = extras.getParcelable("data");

	                    String path = data.getStringExtra("image-path");                         
	                    if (path == null) {                        
	                            return;
	                    }else{
	                    	if(INDEX_IMAGE == 0){
	                    		selectedBitmap = BitmapFactory.decodeFile(mFileTemp1.getPath());
	                    		uploadbitmap1 = selectedBitmap;
	                    		anewfood_img_pic1.setImageBitmap(uploadbitmap1);
	                    	}else if(INDEX_IMAGE == 1){
	                    		selectedBitmap = BitmapFactory.decodeFile(mFileTemp2.getPath());
	                    		uploadbitmap2 = selectedBitmap;
	                    		anewfood_img_pic2.setImageBitmap(uploadbitmap2);
	                    	}else if(INDEX_IMAGE == 2){
	                    		selectedBitmap = BitmapFactory.decodeFile(mFileTemp3.getPath());
	                    		uploadbitmap3 = selectedBitmap;
	                    		anewfood_img_pic3.setImageBitmap(uploadbitmap3);
	                    	}else if(INDEX_IMAGE == 3){
	                    		selectedBitmap = BitmapFactory.decodeFile(mFileTemp4.getPath());
	                    		uploadbitmap4 = selectedBitmap;
	                    		anewfood_img_pic4.setImageBitmap(uploadbitmap4);
	                    	}        
	                    	checkEnableSave();
	                    }
	                    }
	            }
		}       
				
	        // Passes the result on after this activity's own handling, whichever branch ran.
	        super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Clears the pressed slot and restores its placeholder drawable. Returning true consumes the
	 * long press, so no onClick follows and no chooser opens.
	 */
	@Override
	public boolean onLongClick(View v) {
		if (v.getId() == R.id.anewfood_frame_pic1) {
			uploadbitmap1 = null;
			checkEnableSave();
			anewfood_img_pic1.setImageResource(R.drawable.pic1);
		}else if (v.getId() == R.id.anewfood_frame_pic2) {
			uploadbitmap2 = null;
			checkEnableSave();
			anewfood_img_pic2.setImageResource(R.drawable.pic2);
		}else if (v.getId() == R.id.anewfood_frame_pic3) {
			uploadbitmap3 = null;
			checkEnableSave();
			anewfood_img_pic3.setImageResource(R.drawable.pic3);
		}else if (v.getId() == R.id.anewfood_frame_pic4) {
			uploadbitmap4 = null;
			checkEnableSave();
			anewfood_img_pic4.setImageResource(R.drawable.pic4);
		}
		
		return true;
	}
	
	//dialog maesage section//
	public void dialogShowMessage(String message){
	    
	  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
	 
	 
	  alertDialogBuilder.setMessage(message);
	  alertDialogBuilder.setCancelable(false).setPositiveButton(getResources().getString(R.string.lb_ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
				Activity_NewFood.this.finish();
			}
		  });
	 
		 // create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	 
		
		alertDialog.show();
	    // These framework ids are resolved by name at run time through getIdentifier, while
	    // message and button1 come from android.R constants.
	    int textViewId = alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
	    TextView tv = (TextView) alertDialog.findViewById(textViewId);
	    tv.setTextColor(getResources().getColor(R.color.customize_orange));//<--set your color
	    tv.setGravity(Gravity.CENTER);

	    TextView tv2 = (TextView) alertDialog.findViewById(android.R.id.message);
	    tv2.setTextColor(getResources().getColor(R.color.customize_black));//<--set your color
	    tv2.setGravity(Gravity.CENTER);

	    int dividerId = alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
	    View divider = alertDialog.findViewById(dividerId);
	    divider.setBackgroundColor(getResources().getColor(R.color.customize_white));
	    
	    Button btn = (Button) alertDialog.findViewById(android.R.id.button1);
	    btn.setTextColor(getResources().getColor(R.color.customize_blue));
	    btn.setTypeface(Typeface.DEFAULT_BOLD);
	}
	
	/**
	 * Yes repeats serviceSaveData's send path without the four-slot check, so empty slots go out
	 * as ""; No only closes the dialog. Styling matches dialogShowMessage.
	 */
	public void dialogShowMessageConfirm(String message){
	    
		  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			
		 
		 
		  alertDialogBuilder.setMessage(message);
		  alertDialogBuilder.setCancelable(false).setPositiveButton(getResources().getString(R.string.lb_y),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
					barProgressDialog = ProgressDialog.show(Activity_NewFood.this, "" ,getResources().getString(R.string.progress_wait), true);

					   final SaveData task_savedata = new SaveData(listener_savedata, Activity_NewFood.this, setRequest_SaveData());
					   task_savedata.execute(LinkService.URL_API); 			
				}
			  });
		  
		  alertDialogBuilder.setCancelable(false).setNegativeButton(getResources().getString(R.string.lb_n),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			  });
		 
			 // create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		 
			
		
		    int textViewId = alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
		    TextView tv = (TextView) alertDialog.findViewById(textViewId);
		    tv.setTextColor(getResources().getColor(R.color.customize_orange));//<--set your color
		    tv.setGravity(Gravity.CENTER);

		    TextView tv2 = (TextView) alertDialog.findViewById(android.R.id.message);
		    tv2.setTextColor(getResources().getColor(R.color.customize_black));//<--set your color
		    tv2.setGravity(Gravity.CENTER);

		    int dividerId = alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		    View divider = alertDialog.findViewById(dividerId);
		    divider.setBackgroundColor(getResources().getColor(R.color.customize_white));
		    
		    Button btn = (Button) alertDialog.findViewById(android.R.id.button1);
		    btn.setTextColor(getResources().getColor(R.color.customize_blue));
		    btn.setTypeface(Typeface.DEFAULT_BOLD);
	}
	
	
	//dialog maesage section//
	public void dialogShowMessage(String topic,String message){
	    
	  AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
	 
	 
	  alertDialogBuilder.setMessage(message);
	  alertDialogBuilder.setCancelable(false).setPositiveButton(getResources().getString(R.string.lb_ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.cancel();
			}
		  });
	 
		 // create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	 
		
	    int textViewId = alertDialog.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
	    TextView tv = (TextView) alertDialog.findViewById(textViewId);
	    tv.setTextColor(getResources().getColor(R.color.customize_orange));//<--set your color
	    tv.setGravity(Gravity.CENTER);

	    TextView tv2 = (TextView) alertDialog.findViewById(android.R.id.message);
	    tv2.setTextColor(getResources().getColor(R.color.customize_black));//<--set your color
	    tv2.setGravity(Gravity.CENTER);

	    int dividerId = alertDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
	    View divider = alertDialog.findViewById(dividerId);
	    divider.setBackgroundColor(getResources().getColor(R.color.customize_white));
	    
	    Button btn = (Button) alertDialog.findViewById(android.R.id.button1);
	    btn.setTextColor(getResources().getColor(R.color.customize_blue));
	    btn.setTypeface(Typeface.DEFAULT_BOLD);
	}
	
	
	
	
	/**
	 * Creates a uniquely named file in the app's external pictures folder. The prefix is "JPEG_"
	 * plus a yyyyMMdd_HHmmss stamp, createTempFile appends digits, and the suffix is ".png". Its
	 * absolute path is kept in mCurrentPhotoPath so handleBigCameraPhoto can find the shot later.
	 */
	private File createImageFile() throws IOException {
	    // Create an image file name
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	    String imageFileName = "JPEG_" + timeStamp + "_";
	    File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
	    File image = File.createTempFile(
	        imageFileName,  /* prefix */
	        ".png",         /* suffix */
	        storageDir      /* directory */
	    );

	    mCurrentPhotoPath = image.getAbsolutePath();
	    return image;
	}
	
	/**
	 * Launches only when some activity can handle ACTION_IMAGE_CAPTURE and the target file was
	 * created; an IOException leaves photoFile null and nothing starts. EXTRA_OUTPUT makes the
	 * camera write the full image to that file, so setPic reads it from disk.
	 */
	private void dispatchTakePictureIntent() {
	    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	    
	    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
	        // Create the File where the photo should go
	        File photoFile = null;
	        try {
	            photoFile = createImageFile();
	        } catch (IOException ex) {
	        }
	        // Continue only if the File was successfully created
	        if (photoFile != null) {
	            Uri mImageCaptureUri = Uri.fromFile(photoFile);
		        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,mImageCaptureUri);
	        	startActivityForResult(takePictureIntent,REQUEST_TAKE_PHOTO);
	        }
	    }
	}
	
	
	/**
	 * Broadcasts a media-scan request so the new photo file gets indexed.
	 */
	private void galleryAddPic() {
	    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	    File f = new File(mCurrentPhotoPath);
	    Uri contentUri = Uri.fromFile(f);
	    mediaScanIntent.setData(contentUri);
	    sendBroadcast(mediaScanIntent);
	}
	
	
	
	/**
	 * Decodes in two passes: bounds only, then a subsampled decode. The target size always comes
	 * from slot 1's ImageView, whichever slot is being filled.
	 */
	private void setPic() {

	    /* Get the size of the ImageView */
	    int targetW = anewfood_img_pic1.getWidth();
	    int targetH = anewfood_img_pic1.getHeight();

	    /* Get the size of the image */
	    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
	    bmOptions.inJustDecodeBounds = true;
	    BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
	    int photoW = bmOptions.outWidth;
	    int photoH = bmOptions.outHeight;

	    /* Figure out which way needs to be reduced less */
	    int scaleFactor = Math.min(photoW/targetW, photoH/targetH); 

	    /* Set bitmap options to scale the image decode target */
	    bmOptions.inJustDecodeBounds = false;
	    // inJustDecodeBounds must be switched off again, or the second decode would also return
	    // only sizes and no bitmap.
	    bmOptions.inSampleSize = scaleFactor;
	    bmOptions.inPurgeable = true;

	    /* Decode the JPEG file into a Bitmap */
	    Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
	    if(INDEX_IMAGE == 0){
	    uploadbitmap1 = bitmap;
	    anewfood_img_pic1.setImageBitmap(uploadbitmap1);
	    }else if(INDEX_IMAGE == 1){
	    uploadbitmap2 = bitmap;
	    anewfood_img_pic2.setImageBitmap(uploadbitmap2);
	    }else if(INDEX_IMAGE == 2){
		uploadbitmap3 = bitmap;
		anewfood_img_pic3.setImageBitmap(uploadbitmap3);
		}else if(INDEX_IMAGE == 3){
		uploadbitmap4 = bitmap;
		anewfood_img_pic4.setImageBitmap(uploadbitmap4);
		}
	    checkEnableSave();
	
	}
	
	/**
	 * Does nothing unless a camera file is pending. The path must be cleared only after
	 * galleryAddPic, which builds a File from it.
	 */
	private void handleBigCameraPhoto() { 
		if (mCurrentPhotoPath != null) {
	        setPic();
	        galleryAddPic();
	        mCurrentPhotoPath = null;
	    }
	}
	

	/**
	 * Scales so the longer side equals maxSize and keeps the aspect ratio, enlarging small images
	 * too. A portrait 800x1200 has ratio 0.667 and becomes 266x400, with the cast truncating. A
	 * square image takes the else branch and becomes maxSize by maxSize.
	 */
	public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
	    int width = image.getWidth();
	    int height = image.getHeight();

	    float bitmapRatio = (float)width / (float) height;
	    if (bitmapRatio > 1) {
	        width = maxSize;
	        height = (int) (width / bitmapRatio);
	    } else {
	        height = maxSize;
	        width = (int) (height * bitmapRatio);
	    }
	    return Bitmap.createScaledBitmap(image, width, height, true);
	}
	
}
