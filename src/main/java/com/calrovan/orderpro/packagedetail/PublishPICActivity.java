/*
 * Lets the user write a description for a picture passed in as the Intent's data Uri and upload it
 * for the product named by the "ProductID" extra. setupViews decodes and compresses the image and
 * restores a description draft kept in preferences. It wires the save button only when a bitmap
 * was decoded. uploadPicture shows a progress dialog and sends the bitmap, product id and current
 * description through PicUploader. Pressing back with unsaved input opens a confirm dialog instead
 * of leaving.
 */
package com.calrovan.orderpro.packagedetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.packagedetail.api.PicUploader;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.BitmapHelper;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;

public class PublishPICActivity extends BaseActivity {

	private Uri imageUri;

	private int displayHeight;
	private int displayWidth;
	Bitmap bitmap;

	private ImageView picView;
	private Button saveButton;
	private Button backButton;

	EditText descriptionEdit;

	private int productId;

	String description;
	String picDescription = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicpic);
		setTitleText("图片编辑");
		// 默认显示的图片
		imageUri = this.getIntent().getData();
		// A missing extra leaves -1, which is passed unchanged to the uploader.
		productId = getIntent().getIntExtra("ProductID", -1);

		displayHeight = PreferenceHelper.getInt(AppConfig.appContext,
				"key_display_hight", 800);
		displayWidth = PreferenceHelper.getInt(AppConfig.appContext,
				"key_display_width", 800);
		setupViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is intercepted when the description is non-empty and differs from the
		// stored draft, or when a bitmap exists. Because && binds tighter than ||, an empty
		// description with a decoded picture still prompts.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			description = descriptionEdit.getText().toString();
			String tempDesc = PreferenceHelper.getString(activityContext,
					"key_picdes", "");
			// 备注不为空或者有所更改时提示
			if (!StringUtils.isEmpty(description) && !tempDesc.equals(description)
					|| bitmap != null) {
				this.showDiscardDialog(this, "是否放弃本次添加?");
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Cancel goes to PublishPicDismissListener and confirm to PublishPicSaveListener, both of
	 * which are given this activity.
	 */
	public void showDiscardDialog(Activity activity, String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示").setMessage(message)
				.setNegativeButton("取消", new PublishPicDismissListener(this))
				.setPositiveButton
				("确认", new PublishPicSaveListener(this, activity)).show();
	}
	

	private void setupViews() {

		backButton = (Button) findViewById(R.id.mydetail_back_btn);
		backButton.setOnClickListener(new PublishPicBackClickListener(this));
		picView = (ImageView) findViewById(R.id.pic);
		// Sized 5:3 to the screen width, e.g. the default width of 800 gives an image 480 pixels
		// tall.
		picView.getLayoutParams().height = displayWidth * 3 / 5;
		picView.getLayoutParams().width = displayWidth;
		saveButton = (Button) findViewById(R.id.save);

		descriptionEdit = (EditText) findViewById(R.id.instructions);

		String tempDesc = PreferenceHelper.getString(activityContext,
				"key_picdes", "");
		if (!StringUtils.isEmpty(tempDesc))
			descriptionEdit.setText(tempDesc);

		if (imageUri != null) {
			// Decoding can return null; then the image view is cleared and the save button gets no
			// listener, so tapping it does nothing.
			bitmap = BitmapHelper.decodeUri(imageUri, activityContext);
			if (bitmap != null) {
				bitmap = BitmapHelper.compressToLimit(bitmap);
			}
			picView.setImageBitmap(bitmap);

			if (bitmap != null) {
				saveButton
						.setOnClickListener(new PublishPicSubmitClickListener(
								this));

			}
		}

	}

	void uploadPicture(Bitmap bitmap) {
		PicUploader task = new PicUploader();
		ProgressDialogUtils.showProgressIfOnline(activityContext);
		// The description is read when the upload starts, so the latest edit is what gets sent.
		task.setParams(bitmap, productId, descriptionEdit.getText().toString());
		task.request(new PublishPicResultHandler(this, task));
	}
}
