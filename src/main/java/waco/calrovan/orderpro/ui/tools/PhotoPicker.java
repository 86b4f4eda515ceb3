/*
 * Drives photo capture as a chain of activity results. onClick makes a fresh target file and
 * starts the camera or the gallery; the activity's onActivityResult must hand every result to
 * handleResult on this same instance, because photoFile is the state that all the steps share.
 * Request 1 always leads on to cropping, request 3 leads to cropping or to a direct copy, and
 * request 2 marks the point where the camera or the crop has written photoFile. A new instance has
 * no file, so handleResult returns false for anything it receives.
 */
package waco.calrovan.orderpro.ui.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import waco.calrovan.android.data.AppConfig;

/**
 * Lets the user take a photo or pick one from the gallery. The photo ends in a file of the app's
 * image folder; with crop, the chosen picture is first cropped to landscape (4:3) into that file.
 * The finished photo always comes back to the activity with request code 2.
 */
public class PhotoPicker implements DialogInterface.OnClickListener {
	/**
	 * Camera shot that still has to be cropped.
	 */
	static final int REQUEST_CAMERA = 1;
	/**
	 * Final step: the camera (without crop) or the crop activity has written photoFile.
	 */
	static final int REQUEST_PHOTO = 2;
	/**
	 * Gallery pick, whose picture arrives as a content URI in the result data.
	 */
	static final int REQUEST_GALLERY = 3;

	private final Activity activity;
	private final boolean crop;
	private final String title;
	/**
	 * Replaced by each choice made in the dialog; while it is null, handleResult ignores every
	 * result.
	 */
	private File photoFile;

	public PhotoPicker(Activity activity, boolean crop, String title) {
		this.activity = activity;
		this.crop = crop;
		this.title = title;
	}

	/**
	 * Item order matters: onClick treats index 0 as the camera and any other index as the gallery.
	 */
	public Dialog getPickDialog() {
		return new AlertDialog.Builder(activity).setTitle(title)
				.setItems(new String[] { "拍照", "从相册选择" }, this).create();
	}

	public void show() {
		getPickDialog().show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each choice gets a new file named by the current time, so a later choice does not write
		// over an earlier photo.
		photoFile = newPhotoFile();
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			// With crop, the camera result comes back as 1 and starts cropping; without crop it
			// comes back as 2 and is finished.
			activity.startActivityForResult(intent, crop ? REQUEST_CAMERA : REQUEST_PHOTO);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			// The gallery leaves photoFile empty; handleResult later crops or copies the picture
			// into it.
			activity.startActivityForResult(intent, REQUEST_GALLERY);
		}
	}

	/**
	 * True when the result finished a photo, which getPhotoUri and getPhotoPath then name.
	 */
	public boolean handleResult(int requestCode, int resultCode, Intent data) throws IOException {
		// A cancelled step, or a result reaching an instance with no file, reports nothing.
		if (resultCode != Activity.RESULT_OK || photoFile == null) {
			return false;
		}
		if (requestCode == REQUEST_CAMERA) {
			// The crop reads the camera's file and writes into that same file, then comes back as
			// 2.
			startCrop(Uri.fromFile(photoFile));
			return false;
		}
		// A gallery result without a data URI falls through to the last check, which is false for
		// code 3.
		if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
			if (crop) {
				startCrop(data.getData());
				return false;
			}
			// Without crop, the picture's bytes are copied so that the photo ends up in a file of
			// the app's image folder, just like a camera shot.
			copy(data.getData(), photoFile);
			return true;
		}
		// Code 2 counts only if the file was actually written; unknown request codes give false.
		return requestCode == REQUEST_PHOTO && photoFile.exists();
	}

	/**
	 * Both getters name the file of the latest choice, and it holds a finished photo only after
	 * handleResult has returned true.
	 */
	public Uri getPhotoUri() {
		return photoFile == null ? null : Uri.fromFile(photoFile);
	}

	public String getPhotoPath() {
		return photoFile == null ? null : photoFile.getAbsolutePath();
	}

	private void startCrop(Uri source) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(source, "image/*");
		intent.putExtra("crop", "true");
		// aspectX 4 and aspectY 3 fix the crop frame at 4:3, wider than tall.
		intent.putExtra("aspectX", 4);
		intent.putExtra("aspectY", 3);
		// The crop writes straight into photoFile, so its result needs no data intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		activity.startActivityForResult(intent, REQUEST_PHOTO);
	}

	private void copy(Uri source, File target) throws IOException {
		InputStream in = activity.getContentResolver().openInputStream(source);
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[8192];
			int n;
			// Copies 8 KB at a time until read reports the end of the stream.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}

	private static File newPhotoFile() {
		File dir = new File(AppConfig.imageDir);
		// The return value of mkdirs is ignored because it is also false when the folder already
		// exists.
		dir.mkdirs();
		return new File(dir, System.currentTimeMillis() + ".jpg");
	}
}
