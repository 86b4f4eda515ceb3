/*
 * Shows a read-only preview of a package product, using only data passed in through the launching
 * Intent and loading nothing itself. onCreate builds a shared row LayoutParams and reads the
 * stored screen size. It then takes four serializable extras (pictures, package items, reminders,
 * product detail) before setupViews binds the widgets. fillData runs only when the product detail
 * is present and writes prices, the signed-in worker's profile from UserSession, the first picture
 * as background, and one inflated row per reminder and per package item.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.SetTableBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductDetailBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;

import java.util.List;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.PhoneUtils;
import waco.calrovan.orderpro.ui.tools.PhotoPicker;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

public class PreviewStateActivity extends BaseActivity implements
		View.OnClickListener {

	private Context context;

	private PhotoPicker photoPicker;

	private Button backButton;
	private ImageView backgroundImage;
	private ImageView headImage;

	private TextView shopNameView;
	private TextView nowPriceView;
	private TextView originalPriceView;
	private TextView depositPriceView;
	private TextView dsNumberView;
	private TextView nameView;
	private TextView goodRateView;
	private RatingBar ratingBar;

	/**
	 * Filled from the "piclist", "packagelist" and "Remindlist" extras, the same keys
	 * SetTableDetailActivity puts on its edit Intent; each may be null when its extra is absent,
	 * so fillData checks them before use.
	 */
	private List<SetTableDetailpicBean> picList;
	private List<SetTableProductDetailBean> packageList;
	protected List<SetTableProductRemindlBean> remindList;
	private SetTableBean productDetail;

	private LinearLayout collocationLayout;
	private LinearLayout.LayoutParams itemLayoutParams;
	private LinearLayout remindLayout;
	/**
	 * Read from preferences in onCreate, falling back to 100 when nothing is stored; only the
	 * width is used here, to size the background image.
	 */
	int displayWidth = 0;
	int displayHeight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lookstate);
		// Built before setupViews because the row builders reached through fillData apply it to
		// the last row's divider.
		itemLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		itemLayoutParams.setMargins(0, 0, 0, 0);
		this.context = this;

		photoPicker = new PhotoPicker(this, false, "上传图片");
		displayWidth = PreferenceHelper.getInt(context, "key_display_width",
				100);
		displayHeight = PreferenceHelper.getInt(context, "key_display_hight",
				100);
		// Unchecked casts: if an extra holds another element type, the error appears only when its
		// elements are read later.
		picList = (List<SetTableDetailpicBean>) getIntent()
				.getSerializableExtra("piclist");
		packageList = (List<SetTableProductDetailBean>) getIntent()
				.getSerializableExtra("packagelist");
		remindList = (List<SetTableProductRemindlBean>) getIntent()
				.getSerializableExtra("Remindlist");
		productDetail = (SetTableBean) getIntent().getSerializableExtra(
				"productdeatil");
		setupViews();
	}

	private void setupViews() {
		backButton = (Button) findViewById(R.id.mydetail_back_btn);
		backButton.setOnClickListener(this);
		shopNameView = (TextView) findViewById(R.id.shopname);
		nowPriceView = (TextView) findViewById(R.id.nowprices);
		goodRateView = (TextView) findViewById(R.id.goodprs);
		originalPriceView = (TextView) findViewById(R.id.yesprices);
		depositPriceView = (TextView) findViewById(R.id.orderprices);
		dsNumberView = (TextView) findViewById(R.id.dsnumber);
		nameView = (TextView) findViewById(R.id.name);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		backgroundImage = (ImageView) findViewById(R.id.mydetail_backround_iv);
		// Keeps a 5:3 width-to-height ratio across the full width, e.g. a stored width of 720
		// gives an image 432 pixels tall.
		backgroundImage.getLayoutParams().height = displayWidth * 3 / 5;
		backgroundImage.getLayoutParams().width = displayWidth;
		headImage = (ImageView) findViewById(R.id.headview);

		collocationLayout = (LinearLayout) findViewById(R.id.collocation);
		remindLayout = (LinearLayout) findViewById(R.id.remind);

		// Without the product detail nothing is filled in, so the widgets keep their layout
		// defaults and only a toast is shown.
		if (productDetail != null) {
			fillData();
		} else {
			ToastUtils.showToast(context, "加载失败请重试", "s");
		}

	}

	// 填充数据
	private void fillData() {
		setTitleText(productDetail.ProductName);
		nowPriceView.setText("￥" + productDetail.PreferentialPrice + " /");
		shopNameView.setText(productDetail.ProductName);
		originalPriceView.setText("￥" + productDetail.OriginalPrice);
		// setFlags replaces every paint flag, so anti-aliasing is listed again next to the
		// strike-through.
		originalPriceView.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		// When no worker is signed in, the name, number, rate, stars and head image keep their
		// layout defaults.
		if (UserSession.getWorkerInfo() != null) {
			nameView.setText(UserSession.workerInfo.stageName);
			dsNumberView.setText("DS:" + UserSession.workerInfo.uid);

			String rate = PhoneUtils.formatRate(UserSession.workerInfo.reputably);
			goodRateView.setText(rate);
			// This sets how many stars the bar has, not its rating, so the star count equals the
			// worker level.
			ratingBar.setNumStars(UserSession.workerInfo.level);
			if (!StringUtils.isEmpty(UserSession.workerInfo.iconPicUrl)) {
				imageLoader.displayImage(UserSession.workerInfo.iconPicUrl,
						headImage, displayOptions);
			}
		}

		depositPriceView.setText("订金: ￥" + productDetail.DepositPrice);
		// 背景图
		if (picList != null && !picList.isEmpty()) {
			// Only the first picture becomes the header background; an empty or missing list
			// leaves the layout's image.
			SetTableDetailpicBean pic = picList.get(0);
			imageLoader.displayImage(pic.PicUrl, backgroundImage);
		}

		if (remindList != null) {
			addRemindItems(remindLayout);
		}

		if (packageList != null) {
			addPackageItems(collocationLayout);
		}

	}

	/**
	 * Appends one row per reminder without clearing the layout first, so a second call would
	 * duplicate the rows.
	 */
	private void addRemindItems(LinearLayout layout) {
		SetTableProductRemindlBean bean;

		int count = remindList.size();
		for (int i = 0; i < count; i++) {
			bean = remindList.get(i);
			View view = View.inflate(context, R.layout.order_tip_item_remind,
					null);
			TextView tip = (TextView) view.findViewById(R.id.tip);

			ImageView theline = (ImageView) view.findViewById(R.id.theline);
			// Only the last row's divider gets itemLayoutParams; with 3 reminders, only the row at
			// index 2 is changed.
			if (i == count - 1) {
				theline.setLayoutParams(itemLayoutParams);
			}

			tip.setText(bean.RemindContent);

			layout.addView(view);
		}

	}

	/**
	 * Same pattern as addRemindItems, with each row showing a package item's name and quantity.
	 */
	private void addPackageItems(LinearLayout layout) {
		SetTableProductDetailBean bean;

		int count = packageList.size();

		for (int i = 0; i < count; i++) {
			bean = packageList.get(i);
			View view = View.inflate(context, R.layout.order_tip_item_settable,
					null);
			TextView tip = (TextView) view.findViewById(R.id.tip);
			TextView number = (TextView) view.findViewById(R.id.count);

			ImageView theline = (ImageView) view.findViewById(R.id.theline);
			if (i == count - 1) {
				theline.setLayoutParams(itemLayoutParams);
			}

			tip.setText(bean.Name);
			number.setText(bean.Quantity);

			layout.addView(view);
		}

	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		switch (i) {
		case R.id.mydetail_back_btn:
			finish();
			break;
		default:
			break;
		}

	}

}
