/*
 * Edits a product's pictures in a three-column grid. The picture list arrives as an intent extra,
 * and refreshGrid lays out one cell per picture plus a trailing add cell, padding the last row
 * with empty cells. showPhotoMenu offers cover and delete choices, and setCover and deletePicture
 * send CoverPicRequest and DeletePicRequest for the product id. A photo taken through PhotoPicker
 * is forwarded to PublishPICActivity. When a result with code 500 carries a picbean, the picture
 * is appended, the grid is rebuilt and the whole list is set as this activity's result with code
 * 900.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.packagedetail.api.CoverPicRequest;
import com.calrovan.orderpro.packagedetail.api.DeletePicRequest;
import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.PhotoPicker;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

public class EditPicActivity extends BaseActivity {
	private Button backButton;
	private int productId;
	/**
	 * Read from preferences in onCreate, defaulting to 100 when the key is absent.
	 */
	int displayWidth;
	int picCount;
	List<SetTableDetailpicBean> picList;
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	int displayHeight;
	private final int nullIndex = -2;
	private final int unknownIndex = -1;
	protected Uri photoUri;
	protected ArrayList<String> imagePaths = new ArrayList<String>();
	private int columnWidth;
	PhotoPicker picPicker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editgallery);
		setTitleText("商品图片");
		ProgressDialogUtils.showProgressIfOnline(activityContext);

		// -1 when the extra is missing; the value is still passed as-is to the cover, delete and
		// publish calls.
		productId = getIntent().getIntExtra("productid", -1);
		picPicker = new PhotoPicker(this, true, "上传图片");

		displayWidth = PreferenceHelper.getInt(activityContext, "key_display_width", 100);
		displayHeight = PreferenceHelper.getInt(activityContext, "key_display_hight", 100);
		// The 25 pixels are taken off before splitting into three columns, e.g. a width of 1080
		// gives (1080 - 25) / 3 = 351, and the default 100 gives 25.
		columnWidth = (displayWidth - 25) / 3;
		backButton = (Button) findViewById(R.id.mydetail_back_btn);
		backButton.setOnClickListener(new CloseEditPicClickListener(EditPicActivity.this));
		// A null list closes the progress, shows a retry toast and leaves the grid unbuilt.
		picList = (List<SetTableDetailpicBean>) getIntent().getSerializableExtra("piclist");
		if ( picList != null ) {
			refreshGrid(picList);
		}
		else {
			ProgressDialogUtils.dismissProgress();
			ToastUtils.showToast(activityContext, "加载失败请重试", "s");
		}
	}

	void refreshGrid(List<SetTableDetailpicBean> picList) {

		View view = null;

		TableLayout tly = (TableLayout) findViewById(R.id.TableLayout01);
		tly.setStretchAllColumns(true);
		tly.removeAllViews();
		// picCount is kept in a field and also decides which cell is the add cell; len counts that
		// extra cell.
		picCount = picList.size();
		int len = picCount + 1;
		// len / 3 is integer division, so the ceil has no effect; a partly filled row is added
		// below. For example, 4 pictures give len 5 and 2 rows; 5 pictures give len 6 and 2 rows.
		int rowcount = (int) Math.ceil(len / 3);

		// rowcount equals len / 3 at this point, so the first test always holds and a row is added
		// exactly when len is not a multiple of 3.
		if ( len / 3 - rowcount >= 0 && len % 3 > 0 ) {
			rowcount += 1;
		}

		if ( len > 0 && rowcount == 0 && len <= 3 ) {
			rowcount = 1;
		}

		for ( int i = 0; i < rowcount; i++ ) {
			TableRow tr = new TableRow(activityContext);
			for ( int j = 0; j < 3; j++ ) {
				int index = 3 * i + j;
				// Cells beyond the last real entry become placeholders, e.g. 4 pictures give len
				// 5, so index 5 in the second row is empty.
				if ( index < 0 || index >= len ) {
					view = createEmptyView(columnWidth);
				}
				else {
					// The add cell always follows the last picture and gets a null bean with isPic
					// false.
					if ( index == picCount ) {
						view = createPhotoView(null, columnWidth, index, false);
					}
					else {
						SetTableDetailpicBean pic = picList.get(index);
						view = createPhotoView(pic, columnWidth, index, true);
					}
				}
				TableRow.LayoutParams lp = new TableRow.LayoutParams(columnWidth, TableRow.LayoutParams.WRAP_CONTENT);
				tr.addView(view, lp);
			}
			ProgressDialogUtils.dismissProgress();
			tly.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Square placeholder of the given width used to pad the last row.
	 */
	private View createEmptyView(int imageWidth) {
		View view = LayoutInflater.from(activityContext).inflate(R.layout.empty_lnearly, null);
		view.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth));
		return view;
	}

	/**
	 * Image height is three fifths of the width, e.g. 351 gives 210. For the add cell pic is null
	 * but is only read when isPic is true; both listeners still receive the null bean.
	 */
	private View createPhotoView(SetTableDetailpicBean pic, int width, int index, boolean isPic) {
		View itemView = LayoutInflater.from(activityContext).inflate(R.layout.my_detail_photo_item, null);
		ImageView image = (ImageView) itemView.findViewById(R.id.image_item);
		image.getLayoutParams().width = width;
		image.getLayoutParams().height = width * 3 / 5;
		if ( isPic ) {
			// Prefers the small picture URL and falls back to the full PicUrl when it is empty.
			if ( StringUtils.isEmpty(pic.SmallPicUrl) ) {
				imageLoader.displayImage(pic.PicUrl, image, displayOptions);
			}
			else {
				imageLoader.displayImage(pic.SmallPicUrl, image, displayOptions);

			}
		}
		else {
			image.setImageResource(R.drawable.btn_addphone_selector);
		}

		image.setOnClickListener(new PicClickListener(EditPicActivity.this, isPic, image, pic));
		image.setOnLongClickListener(new PicLongClickListener(EditPicActivity.this, isPic, pic, index));
		itemView.setLayoutParams(new LinearLayout.LayoutParams(displayWidth / 3, displayWidth / 3 + 100));
		return itemView;
	}

	protected void showPhotoMenu(final SetTableDetailpicBean pic, final int index) {
		AlertDialogUtil.showChoiceDialog(EditPicActivity.this, "", new String[] {
			"设置为首图", "删除图片"
		}, null, new PicMenuCallback(EditPicActivity.this, pic, index), 0, -1000);
	}

	protected void setCover(SetTableDetailpicBean pic) {
		CoverPicRequest request = new CoverPicRequest();
		request.setParams(pic.ProductPicID, productId);
		// The handler is given the bean so it knows which picture became the cover.
		request.request(new SetHomePicHandler(EditPicActivity.this, pic));
	}

	protected void deletePicture(SetTableDetailpicBean pic, int index) {
		DeletePicRequest request = new DeletePicRequest();
		request.setParams(pic.ProductPicID, productId);
		// The handler is given only the index, so it must still match the picture's position in
		// picList when the response arrives.
		request.request(new DeletePicHandler(EditPicActivity.this, index));
	}

	// ================ Capture Photo =================//

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Intent intent = null;
		try {

			// handleResult may throw IOException, which ends in the toast below. Only request code
			// 2 with a non-null URI forwards the photo, under request code 12345.
			if ( picPicker.handleResult(requestCode, resultCode, data) ) {
				photoUri = picPicker.getPhotoUri();
				if ( photoUri != null && requestCode == 2 ) {
					intent = new Intent(activityContext, PublishPICActivity.class);
					intent.setData(photoUri);
					intent.putExtra("ProductID", productId);

					startActivityForResult(intent, 12345);
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "添加图片失败", Toast.LENGTH_SHORT).show();
		}

		// Checked on every result, independently of the picker branch above.
		if ( resultCode == 500 && data != null ) {
			SetTableDetailpicBean tempBean = (SetTableDetailpicBean) data.getSerializableExtra("picbean");
			if ( tempBean != null ) {
				picList.add(tempBean);
				refreshGrid(picList);
				intent = new Intent();
				intent.putExtra("piclist", (Serializable) picList);
				// The result carries the whole updated list rather than only the new picture.
				setResult(900, intent);
			}
		}
	}

}
