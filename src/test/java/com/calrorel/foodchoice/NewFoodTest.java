/*
 * Fills the four photo slots of the new-food screens and checks what the backend receives. A photo
 * comes either from the camera, whose output file the test writes itself, or from the gallery,
 * whose picked URI is backed by a registered input stream. Each result goes back to the screen
 * through receiveResult. Activity_NewFood_BACKUP also sends each photo through CropImage before
 * keeping it. Saving with an empty slot shows a warning, and with all four filled the backend gets
 * four JPEGs under BARCODE.
 */
package com.calrorel.foodchoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.calrorel.foodchoice.object.InternalStorageContentProvider2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewFoodTest extends AppTestBase {

	private static final String BARCODE = "8850000000073";

	/**
	 * Encodes a solid-colour bitmap of the given size as JPEG at quality 90, so the screen decodes
	 * true dimensions.
	 */
	private static byte[] jpeg(int width, int height) {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(200, 120, 40));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	private static <T extends Activity> ActivityController<T> start(Class<T> screen) {
		// Starts the screen with the data and barcode extras that the main screen passes to
		// Activity_NewFood.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra("data", "{\"name\":\"Coconut water\"}").putExtra("barcode", BARCODE);
		return Robolectric.buildActivity(screen, intent).setup().visible();
	}

	private static <T extends Activity> T open(Class<T> screen) {
		return start(screen).get();
	}

	/** Taps a slot, picks the gallery and hands back a picked photo of this size. */
	private static Intent fromGallery(Activity screen, int slot, int width, int height) {
		click(screen, slot);
		// In the source dialog the negative button picks the gallery and the positive one the
		// camera.
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri uri = Uri.parse("content://media/external/images/media/" + slot);
		shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg(width, height)));
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		// Returns the next started activity, which for the backup screen is the crop request.
		return shadowOf(screen).getNextStartedActivity();
	}

	private void assertSentFourJpegs(Activity screen) {
		await(() -> string(R.string.dialog_savedata).equals(latestDialogMessage()));
		List<byte[]> images = server.images.get(BARCODE);
		assertEquals(4, images.size());
		for (byte[] image : images) {
			// Each upload must begin with the JPEG start-of-image bytes 0xFF 0xD8.
			assertEquals((byte) 0xFF, image[0]);
			assertEquals((byte) 0xD8, image[1]);
		}
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void newFoodSendsFourPhotosFromCameraAndGallery() throws Exception {
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera";
		camera.activityInfo.name = "Camera";
		// A handler for ACTION_IMAGE_CAPTURE is registered so the camera choice resolves to an
		// activity.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		Activity_NewFood food = open(Activity_NewFood.class);

		click(food, R.id.anewfood_frame_pic1);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		Intent shot = shadowOf(food).getNextStartedActivity();
		Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera writes to the EXTRA_OUTPUT file, so the test writes a 600×400 JPEG there
		// before returning RESULT_OK with no data.
		try (OutputStream out = new FileOutputStream(output.getPath())) {
			out.write(jpeg(600, 400));
		}
		shadowOf(food).receiveResult(shot, Activity.RESULT_OK, null);
		assertEquals(150, food.uploadbitmap1.getWidth());
		click(food, R.id.anewfood_frame_pic1);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		shadowOf(food).receiveResult(shadowOf(food).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// A cancelled second shot must leave the first picture in place.
		assertEquals(150, food.uploadbitmap1.getWidth());

		fromGallery(food, R.id.anewfood_frame_pic2, 800, 1200);
		// An 800×1200 gallery photo comes out 400 high with its aspect kept: 800 × 400 / 1200 =
		// 266.67, cut to 266.
		assertEquals(400, food.uploadbitmap2.getHeight());
		assertEquals(266, food.uploadbitmap2.getWidth());
		fromGallery(food, R.id.anewfood_frame_pic3, 1200, 800);
		fromGallery(food, R.id.anewfood_frame_pic4, 1200, 800);
		// A long press clears the slot and restores the pic4 placeholder drawable.
		food.findViewById(R.id.anewfood_frame_pic4).performLongClick();
		assertNull(food.uploadbitmap4);
		assertEquals(R.drawable.pic4, shadowOf(((ImageView) food.findViewById(R.id.anewfood_img_pic4)).getDrawable()).getCreatedFromResId());

		// With slot 4 empty, save shows the missing-image message. Dismissing it and refilling the
		// slot lets the upload go through.
		click(food, R.id.anewfood_img_save);
		assertEquals(string(R.string.dialog_new_food_message_image), latestDialogMessage());
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
		fromGallery(food, R.id.anewfood_frame_pic4, 1200, 800);
		click(food, R.id.anewfood_img_save);
		assertSentFourJpegs(food);
	}

	/** Hands a crop request to the crop stand-in and its answer back to the screen. */
	private static void crop(Activity screen, Intent request) throws Exception {
		Activity cropper = launch(request);
		shadowOf(screen).receiveResult(request, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
	}

	@Test
	public void backupFormCropsEachPhotoAndNeedsAllFour() throws Exception {
		// The backup screen writes camera photos to external storage when it is mounted, so the
		// directory must exist first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Environment.getExternalStorageDirectory().mkdirs();
		ActivityController<Activity_NewFood_BACKUP> screen = start(Activity_NewFood_BACKUP.class);
		Activity_NewFood_BACKUP food = screen.get();
		click(food, R.id.anewfood_img_pic1);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		Intent shot = shadowOf(food).getNextStartedActivity();
		Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(food.mFileTemp1.getPath(), output.getPath());
		try (OutputStream out = new FileOutputStream(output.getPath())) {
			out.write(jpeg(600, 600));
		}
		shadowOf(food).receiveResult(shot, Activity.RESULT_OK, null);
		// CropImage centre-crops to the requested aspect, and these sizes fit 3:2. A 600×600 photo
		// keeps width 600 and gets height 600 × 2 / 3 = 400.
		crop(food, shadowOf(food).getNextStartedActivity());
		assertEquals(600, food.uploadbitmap1.getWidth());
		assertEquals(400, food.uploadbitmap1.getHeight());

		crop(food, fromGallery(food, R.id.anewfood_img_pic2, 300, 600));
		assertEquals(200, food.uploadbitmap2.getHeight());
		// A 900×300 photo is too short for its full width at 3:2, so the height stays 300 and the
		// width becomes 300 × 3 / 2 = 450.
		crop(food, fromGallery(food, R.id.anewfood_img_pic3, 900, 300));
		assertEquals(450, food.uploadbitmap3.getWidth());
		click(food, R.id.anewfood_img_save);
		assertEquals(string(R.string.dialog_new_food_message), latestDialogMessage());
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		// Saving with three of four pictures shows the missing-image message and sends no request.
		assertTrue(server.requests.isEmpty());

		click(food, R.id.anewfood_img_pic4);
		// Tapping slot 4 and then recreating must keep the pending slot index (3) and the pictures
		// already chosen, so the gallery result still lands in slot 4.
		screen.recreate();
		food = screen.get();
		assertEquals(3, food.INDEX_IMAGE);
		assertEquals(450, food.uploadbitmap3.getWidth());
		crop(food, fromGallery(food, R.id.anewfood_img_pic4, 300, 200));
		click(food, R.id.anewfood_img_save);
		assertSentFourJpegs(food);
	}

	@Test
	public void cameraWritesThroughInternalStorageWhenNotMounted() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Activity_NewFood_BACKUP food = open(Activity_NewFood_BACKUP.class);
		click(food, R.id.anewfood_img_pic2);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		Uri output = shadowOf(food).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Without mounted storage the camera output is the InternalStorageContentProvider2 URI.
		// Writing through it fills TEMP_PHOTO_FILE_NAME2 in the app's files directory.
		assertEquals(InternalStorageContentProvider2.CONTENT_URI, output);
		try (OutputStream out = food.getContentResolver().openOutputStream(output)) {
			out.write(jpeg(30, 20));
		}
		assertTrue(new File(food.getFilesDir(), Activity_NewFood_BACKUP.TEMP_PHOTO_FILE_NAME2).length() > 0);
	}
}
