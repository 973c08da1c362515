/*
 * Stand-in for the simple-crop-image library's CropImage screen. It centre-crops the image file at
 * the "image-path" extra to aspectX:aspectY, writes it back to that path as JPEG and finishes with
 * RESULT_OK and "image-path"; an unreadable image gives RESULT_CANCELED.
 */
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;

public class CropImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("image-path");
		int aspectX = getIntent().getIntExtra("aspectX", 1);
		int aspectY = getIntent().getIntExtra("aspectY", 1);
		Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
		if (image == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		int width = image.getWidth();
		int height = width * aspectY / aspectX;
		if (height > image.getHeight()) {
			height = image.getHeight();
			width = height * aspectX / aspectY;
		}
		Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
		try {
			FileOutputStream out = new FileOutputStream(path);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			setResult(RESULT_OK, new Intent().putExtra("image-path", path));
		} catch (Exception e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
