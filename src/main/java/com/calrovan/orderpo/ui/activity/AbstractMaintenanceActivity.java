/*
 * Base for screens that collect photos before submitting. A PhotoPicker created in onCreate
 * returns an image through onActivityResult. handlePhoto then test-decodes the image, recompresses
 * it into a temporary JPEG and records that file's path in photoPaths. The submit button and the
 * empty hint are refreshed from the combined count of new and already uploaded photos. Subclasses
 * must assign photoLayout, emptyHint and submitButton before a photo comes back, because
 * handlePhoto reads all three. onBackPressed asks for confirmation while any photo is counted.
 */
package com.calrovan.orderpo.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

import waco.calrovan.orderpro.ui.tools.BitmapHelper;
import waco.calrovan.orderpro.ui.tools.PhotoPicker;

/**
 * 发起报修
 */

public abstract class AbstractMaintenanceActivity extends BaseActivity {

	/**
	 * 最多上传个照片
	 */
	protected static int MAX_PHOTO_COUNT = 4;

	/**
	 * 最多上传个照片
	 */
	protected static int MAX_ATTACH_COUNT = 4;

	/**
	 * Its inner width is the maximum width used when test-decoding a picked photo.
	 */
	protected LinearLayout photoLayout;
	protected LayoutInflater inflater;

	protected String photoPath;
	/**
	 * 空提示
	 */
	protected LinearLayout emptyHint;

	/**
	 * 是否有信息更改
	 */
	protected boolean dirty = false;

	/**
	 * submitButton
	 */
	protected Button submitButton;
	/**
	 * 本地选择的照片路径
	 */
	protected ArrayList<String> photoPaths = new ArrayList<String>();

	/**
	 * 本地选择的照片路径
	 */
	protected ArrayList<String> compressedPaths = new ArrayList<String>();

	/**
	 * 已经上传的照片
	 */
	protected JSONArray existingPhotos = new JSONArray();
	private PhotoPicker photoPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = this.getLayoutInflater();
		photoPicker = new PhotoPicker(this, false, "上传图片");
	}

	/* 上传修图片 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("MaintenanceActivity", "requestCode:" + requestCode + ",resultCode:" + resultCode);
		try {
			// Only when the picker reports the result as handled is its current photo path copied
			// into photoPath and processed.
			if (photoPicker.handleResult(requestCode, resultCode, data)) {
				photoPath = photoPicker.getPhotoPath();
				handlePhoto();
			}
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "添加图片失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void handlePhoto() {

		if (photoPath != null) {
			String p = new String(photoPath);
			// 缩放照片以适应屏幕
			int max = photoLayout.getRight() - photoLayout.getLeft() - photoLayout.getPaddingLeft() - photoLayout.getPaddingRight();
			try {
				// The decoded bitmap is discarded, so this only checks that the picture can be
				// loaded at this width. Any failure here or in compressPhoto shows the toast and
				// adds no path.
				BitmapHelper.decodeScaledFile(p, max);
				String compressedPath = compressPhoto(p);
				photoPaths.add(compressedPath);
			} catch (Exception e) {
				Toast.makeText(this, "图片太大或格式不支持,请选择其它图片上传!", Toast.LENGTH_LONG).show();
				return;
			}
			// The limit is compared with new plus existing photos. With MAX_PHOTO_COUNT at 4, a
			// fifth photo disables submit but still stays in photoPaths.
			if (getPhotoCount() > MAX_PHOTO_COUNT)
				this.submitButton.setEnabled(false);
			else
				this.submitButton.setEnabled(true);

			if (getPhotoCount() > 0)
				emptyHint.setVisibility(View.GONE);
			else
				emptyHint.setVisibility(View.VISIBLE);
		}
	}

	// 压缩图片，写入临时文件并返回其路径
	private String compressPhoto(String path) throws IOException {
		// 创建一个字节数组输出流

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Re-decodes the picture scaled to 800 and encodes it as JPEG at quality 100 entirely in
		// memory before any file is opened.
		BitmapHelper.decodeScaledFile(path, 800).compress(Bitmap.CompressFormat.JPEG,
				100, baos);
		byte[] byteArray = baos.toByteArray();
		// 设置临时写文件名

		String fileName = photoPath + ".tmp";
		File tmpTarget = new File(fileName);
		FileOutputStream fos = null;
		  try { // 将图片存放进临时文件
		   fos = new FileOutputStream(tmpTarget);
		   BufferedOutputStream bos = new BufferedOutputStream(fos);
		   bos.write(byteArray);
		   if (bos != null) {
		    bos.close();
		   }
		  } catch (Exception e) {
          Log.e("MaintenanceActivity", "压缩图片失败", e);
		   if (fos != null) {
		    fos.close();
		   }
		   // The error is rethrown so handlePhoto shows its toast and skips adding the path.
		   throw e;
		  }
		return fileName;
	}

	/**
	 * 调查相机或者调查相册
	 * 
	 * @param view
	 */
	public void AddPhotoOnClick(View view) {
		photoPicker.getPickDialog().show();
	}

	@Override
	public void onBackPressed() {
		if (getPhotoCount() > 0) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("关闭将不保存当前修改信息，确定关闭吗？")
					.setPositiveButton("关闭", new FinishOnClickListener(this)).setNegativeButton("取消", null).create().show();
		} else {
			super.onBackPressed();
		}

	}

	protected int getPhotoCount() {
		// Both the submit limit and the back-press prompt use this sum, so already uploaded photos
		// count toward them.
		return this.photoPaths.size() + this.existingPhotos.length();
	}
}
