/*
 * Shows a list of product pictures passed in the launching Intent as a grid of thumbnails, three
 * to a row. onCreate reads the screen size saved in preferences, wires the back button to
 * GalleryCloseClickListener and hands the list to showPictures, which builds one TableRow per
 * three pictures and pads the last row with empty placeholders. Each thumbnail gets a
 * GalleryImageClickListener that opens a zoomed view placed by the thumbnail's screen position
 * relative to displayWidth and displayHeight.
 */
package com.calrovan.orderpro.packagedetail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

public class gallerypic extends BaseActivity{
	private List<SetTableDetailpicBean> pictures;
	private Button backButton;
	/**
	 * Screen size read from preferences in onCreate; it sizes the cells here and turns positions
	 * into ratios in GalleryImageClickListener.
	 */
	int displayWidth;
	int displayHeight;
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	protected DisplayImageOptions imageOptions;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gallery);
		
		// A default picture is shown while loading, for an empty URI and on failure; images are
		// cached in memory and on disc and decoded as RGB_565.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showStubImage(R.drawable.defaultpic)
		.showImageForEmptyUri(R.drawable.defaultpic)
		.showImageOnFail(R.drawable.defaultpic)
		.cacheInMemory()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(0))
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		
		backButton = (Button)findViewById(R.id.mydetail_back_btn);
		// Falls back to 400 by 800 when no size has been saved under these keys.
		displayWidth = PreferenceHelper.getInt(this.activityContext,
				"key_display_width", 400);
		displayHeight = PreferenceHelper.getInt(this.activityContext,
				"key_display_hight", 800);
		backButton.setOnClickListener(new GalleryCloseClickListener(this));
		this.setTitleText("商品图片");
		// The extra is cast without checks, so it must hold a List of SetTableDetailpicBean; a
		// missing extra gives null, and then only a failure toast is shown.
		pictures = (List<SetTableDetailpicBean>) this
				.getIntent().getSerializableExtra("piclist");
		
		if(null != pictures)
		{
			showPictures(pictures);
		}else{
			ToastUtils.showToast(this.activityContext,"加载失败请重试","s");
		}
	
	}

	/**
	 * Builds an empty square cell of the given side, used to pad the last row when the picture
	 * count is not a multiple of three.
	 */
	private View createPlaceholder(int size) {
		View placeholder = LayoutInflater.from(activityContext).inflate(
				R.layout.empty_lnearly, null);
		placeholder.setLayoutParams(new LinearLayout.LayoutParams(
				size, size));
		return placeholder;
	}

	private void showPictures(List<SetTableDetailpicBean> pictures) {
		// The cell width leaves 25 pixels and splits the rest in three; with the default width of
		// 400 it is (400 - 25) / 3 = 125.
		int picWidth = (displayWidth - 25) / 3;
		TableLayout tablelayout = (TableLayout) findViewById(R.id.TableLayout01);
		tablelayout.setStretchAllColumns(true);
		// Cleared first so that a second call does not append rows to an earlier grid.
		tablelayout.removeAllViews();
		int picCount = pictures.size();
		// Integer division runs before Math.ceil, so rowCount starts as picCount / 3 and the check
		// below adds one for a partly filled row. Example: 4 pictures give 2 rows, six cells, two
		// of them placeholders; 3 pictures give 1 row.
		int rowCount = (int) Math.ceil(picCount / 3);
		// remain is zero here because rowCount still equals picCount / 3, so a row is added
		// exactly when remainder is positive; for 7 pictures rowCount goes from 2 to 3.
		int remain = picCount / 3 - rowCount;
		int remainder = picCount % 3;
		if (remain >= 0 && remainder > 0) {
			rowCount++;
		}
		if (picCount > 0 && rowCount == 0 && picCount <= 3) {
			rowCount = 1;
		}
		// Every row gets three cells; index 3 * rowIndex + colIndex walks the pictures in order
		// and any index at or past picCount becomes a placeholder, so 4 pictures fill row one and
		// the first cell of row two.
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			TableRow tableRow = new TableRow(activityContext);
			for (int colIndex = 0; colIndex < 3; colIndex++) {
				int index = 3 * rowIndex + colIndex;
				boolean picExistFlag = index >= 0 && index < picCount;
				View view = picExistFlag ? createPictureItem(
						pictures.get(index), picWidth, index, picExistFlag)
						: createPlaceholder(picWidth);
				TableRow.LayoutParams params = new TableRow.LayoutParams(
						picWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				tableRow.addView(view, params);
			}
			TableLayout.LayoutParams params = new TableLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			tablelayout.addView(tableRow, params);
		}
	}

	// 宽度picWidth 索引为index
	private View createPictureItem(SetTableDetailpicBean item, int picWidth,
			int index, boolean picExistFlag) {
		LayoutInflater inflater = LayoutInflater.from(activityContext);
		View layout = inflater.inflate(R.layout.my_detail_photo_item, null);
		ImageView image = (ImageView)layout.findViewById(R.id.image_item);
		// The image height is three fifths of the cell width, 75 for a width of 125.
		image.getLayoutParams().width = picWidth;
		image.getLayoutParams().height = picWidth*3/5;		
		// The small picture URL is preferred; the full PicUrl is loaded only when SmallPicUrl is
		// empty.
		if (StringUtils.isEmpty(item.SmallPicUrl)) {
			imageLoader.displayImage(item.PicUrl, image, displayOptions);
		} else {
			imageLoader.displayImage(item.SmallPicUrl, image,displayOptions);
		}
		// Each listener keeps its own image and bean, so a tap zooms the picture that was tapped.
		image.setOnClickListener(new GalleryImageClickListener(this, image, item));
		// The item's outer box is displayWidth / 3 wide and 100 pixels taller than that, 133 by
		// 233 at the default width, whatever picWidth is.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayWidth/3, displayWidth/3 + 100);
		layout.setLayoutParams(params);
		return layout;
	}
}
