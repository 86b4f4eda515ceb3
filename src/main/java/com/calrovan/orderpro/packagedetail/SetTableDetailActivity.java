/*
 * Shows one package product's details loaded from the server and offers edit, gallery and
 * listing-toggle actions. When the "ProductID" extra is present, setupViews ends in loadData,
 * which sends a ProductDetailLoader request handled by SetTableDetailLoadHandler. bindData renders
 * productDetail, picList, packageList and remindList, which this class never assigns itself, so
 * they must be filled before it runs. After another screen returns, onActivityResult reloads if a
 * stored preference flag equals 9 and then resets the flag. toggleSale asks
 * SetTableProductStatusTask for the opposite of the listing state shown on screen.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.packagedetail.api.ProductDetailLoader;
import com.calrovan.orderpro.packagedetail.api.SetTableProductStatusTask;
import com.calrovan.orderpro.bean.SetTableBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableDetailpicBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductDetailBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;

import java.io.Serializable;
import java.util.List;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

public class SetTableDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private Button backButton;
	private Button editButton;
	private Button bigPicButton;
	Button saleButton;

	private TextView shopNameView;
	private TextView nowPriceView;
	private TextView originalPriceView;
	private TextView depositPriceView;
	private TextView saleQuantityView;
	private TextView lookTimeView;
	TextView shelfStateView;
	private TextView stateView;

	private LinearLayout collocationLayout;
	private LinearLayout remindLayout;
	private LinearLayout.LayoutParams itemLayoutParams;
	Context context;
	int displayWidth = 0;
	int displayHeight = 0;
	private int productId;

	List<SetTableProductDetailBean> packageList;
	protected List<SetTableProductRemindlBean> remindList;

	SetTableBean productDetail;
	List<SetTableDetailpicBean> picList;
	/**
	 * One loader instance is reused for every reload, with setParams called again before each
	 * request.
	 */
	ProductDetailLoader productDetailLoader = new ProductDetailLoader();
	int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_table_detail);
		context = this;
		// With no extra the id stays -1 and loadData sends nothing, so the screen stays empty.
		productId = getIntent().getIntExtra("ProductID", -1);
		displayWidth = PreferenceHelper.getInt(context, "key_display_width",
				100);
		displayHeight = PreferenceHelper.getInt(context, "key_display_hight",
				100);

		setupViews();

	}

	private void setupViews() {
		backButton = (Button) findViewById(R.id.mydetail_back_btn);
		backButton.setOnClickListener(this);
		editButton = (Button) findViewById(R.id.mydetail_edit_btn);
		bigPicButton = (Button) findViewById(R.id.bigpic);
		saleButton = (Button) findViewById(R.id.issale);
		shopNameView = (TextView) findViewById(R.id.shopname);
		nowPriceView = (TextView) findViewById(R.id.nowprices);
		originalPriceView = (TextView) findViewById(R.id.yesprices);
		depositPriceView = (TextView) findViewById(R.id.orderprices);
		saleQuantityView = (TextView) findViewById(R.id.hassell);
		lookTimeView = (TextView) findViewById(R.id.looktime);
		stateView = (TextView) findViewById(R.id.lookstate);
		shelfStateView = (TextView) findViewById(R.id.shelvesstate);

		collocationLayout = (LinearLayout) findViewById(R.id.collocation);
		remindLayout = (LinearLayout) findViewById(R.id.remind);

		loadData();

	}

	private void loadData() {
		if (productId != -1) {

			productDetailLoader.setParams(productId);
			productDetailLoader
					.request(new SetTableDetailLoadHandler(SetTableDetailActivity.this));
		}
	}

	/**
	 * Builds a filler cell for empty grid slots; its params are height by height, so the spacer is
	 * square.
	 */
	private View createSpacer(int height) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View spView = inflater.inflate(R.layout.empty_lnearly, null);
		LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(height, height);
		spView.setLayoutParams(pm);
		return spView;
	}

	/**
	 * 填充图片表格
	 * 
	 * @param pics
	 */
	private void fillPicTable(List<SetTableDetailpicBean> pics) {
		// 25 pixels come off the screen width before it is split into three columns, e.g. a width
		// of 720 gives columns 231 pixels wide.
		int widthColumn = (displayWidth - 25) / 3;

		TableLayout tl = (TableLayout) findViewById(R.id.TableLayout01);
		tl.setStretchAllColumns(true);
		// Clearing first makes a reload replace the old grid instead of adding rows under it.
		tl.removeAllViews();

		final int columnCount = 3;
		SetTableDetailpicBean pic;
		int count = pics.size();
		// count / columnCount is integer division, so ceil receives a whole number and the next
		// check adds the row for any remainder. For 7 pictures: 7/3 = 2 and 7 % 3 = 1, so rowCount
		// becomes 3.
		int rowCount = (int) Math.ceil(count / columnCount);
		// 行数
		if (count / columnCount - rowCount >= 0
				&& count % columnCount > 0) {
			rowCount = rowCount + 1;
		}

		if (count > 0 && rowCount == 0 && count <= 3) {
			rowCount = 1;
		}

		for (int i = 0; i < rowCount; i++) {
			TableRow tr = new TableRow(context);
			for (int j = 0; j < columnCount; j++) {
				int index = i * columnCount + j;
				View view;
				// Slots past the last picture are padded with spacers so every row has three
				// cells; 7 pictures leave 2 spacers in the third row.
				if (index >= 0 && index < count) {
					pic = pics.get(i * columnCount + j);
					view = createPicItem(pic, widthColumn, index, true);
				} else {
					view = createSpacer(widthColumn);
				}

				tr.addView(view, new TableRow.LayoutParams(widthColumn,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			tl.addView(tr, new TableLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		}

	}

	private View createPicItem(SetTableDetailpicBean pic, int width, int index,
			boolean isSetMargin) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.my_detail_photo_item, null);

		ImageView img = (ImageView) view.findViewById(R.id.image_item);
		img.getLayoutParams().width = width;
		img.getLayoutParams().height = width * 3 / 5;
		// The small picture URL is preferred; the full-size URL is used only when the small one is
		// empty.
		if (StringUtils.isEmpty(pic.SmallPicUrl)) {
			imageLoader.displayImage(pic.PicUrl, img, displayOptions);
		} else {
			imageLoader.displayImage(pic.SmallPicUrl, img, displayOptions);
		}

		// Each cell is a third of the screen wide and 100 pixels taller than that, whatever width
		// was passed for the image.
		LinearLayout.LayoutParams nparames = new LinearLayout.LayoutParams(
				displayWidth / 3, displayWidth / 3 + 100);
		view.setLayoutParams(nparames);
		return view;
	}

	/**
	 * Expects productDetail to be non-null with non-null State and IsSale, because both are
	 * compared with equals. It creates itemLayoutParams here because the row builders at its end
	 * use it.
	 */
	final void bindData() {
		itemLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		itemLayoutParams.setMargins(0, 0, 0, 0);

		setTitleText(productDetail.ProductName);
		editButton.setOnClickListener(this);

		if (picList != null) {
			fillPicTable(picList);
			// The gallery button is wired only when a picture list exists; otherwise tapping it
			// does nothing.
			bigPicButton.setOnClickListener(this);
		}

		saleButton.setOnClickListener(this);
		nowPriceView.setText("￥" + productDetail.PreferentialPrice);
		shopNameView.setText(productDetail.ProductName);
		originalPriceView.setText("￥" + productDetail.OriginalPrice);

		// State "0" shows the pending label, "Y" the approved label, and any other value the
		// rejected label.
		if (productDetail.State.equals("0")) {
			stateView.setText("待审核");
		} else {
			if (productDetail.State.equals("Y")) {
				stateView.setText("已通过");
			} else {
				stateView.setText("未通过");
			}
		}

		// The sale button always names the action opposite to the shelf state shown; toggleSale
		// reads that shelf label.
		if (productDetail.IsSale.equals("Y")) {
			saleButton.setText("下架");
			shelfStateView.setText("已上架");

		} else {
			shelfStateView.setText("已下架");
			saleButton.setText("上架");
		}

		depositPriceView.setText("￥" + productDetail.DepositPrice);
		// Concatenating with "" hands setText a String whatever the field's type.
		saleQuantityView.setText(productDetail.SaleQuantity + "");
		lookTimeView.setText(productDetail.Hits + "");

		if (remindList != null) {
			addRemindItems(remindLayout);
		}

		if (packageList != null) {
			addPackageItems(collocationLayout);
		}

	}

	private void addRemindItems(LinearLayout layout) {
		SetTableProductRemindlBean bean;

		int count = remindList.size();

		// Clearing first lets bindData run again after a reload without duplicating reminder rows.
		layout.removeAllViews();

		for (int i = 0; i < count; i++) {
			bean = remindList.get(i);

			View view = View.inflate(context, R.layout.order_tip_item_remind,
					null);
			TextView tip = (TextView) view.findViewById(R.id.tip);

			ImageView theline = (ImageView) view.findViewById(R.id.theline);
			if (i == count - 1) {
				theline.setLayoutParams(itemLayoutParams);
			}

			tip.setText(bean.RemindContent);

			layout.addView(view);
		}

	}

	private void addPackageItems(LinearLayout layout) {
		SetTableProductDetailBean bean;

		int count = packageList.size();

		layout.removeAllViews();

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

		case R.id.mydetail_edit_btn:
			Intent intent = new Intent(context, SetTableeditActivity.class);
			intent.putExtra("piclist", (Serializable) picList);
			intent.putExtra("packagelist", (Serializable) packageList);
			intent.putExtra("Remindlist", (Serializable) remindList);
			intent.putExtra("productdeatil", productDetail);
			// The result arrives in onActivityResult, which checks only the result code and the
			// preference flag, not this request code.
			startActivityForResult(intent, 2342);
			break;

		case R.id.bigpic:

			// picList is non-null here because this button's listener is set only when bindData
			// saw a list.
			if (picList.size() > 0) {
				Intent galleryIntent = new Intent(context, gallerypic.class);
				galleryIntent.putExtra("piclist", (Serializable) picList);
				startActivity(galleryIntent);
			} else {
				// 没有图片就弹出。
				ToastUtils.showToast(context, "暂无可查看图片", "s");
			}

			break;

		case R.id.issale:
			// 上架按钮
			toggleSale();

			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// finish() does not return early, so the flag check below still runs in this case.
		if (resultCode == 5000) {
			finish();
		}

		// A stored value of 9 triggers a reload; resetting it to -1 afterwards makes the reload
		// happen once per flagged return.
		int producthasflag = PreferenceHelper.getInt(context,
				"key_product_detail", -1);
		if (producthasflag == 9) {
			// 如果是9那么重新刷新数据

			if (picList != null) {
				picList.clear();
				packageList.clear();
				remindList.clear();
			}

			loadData();
			PreferenceHelper.saveInt(context, "key_product_detail", -1);
		}

	}

	private void toggleSale() {
		SetTableProductStatusTask task = new SetTableProductStatusTask();

		// The new state comes from the shelf label's text rather than productDetail.IsSale: "N" is
		// sent when the label reads listed, otherwise "Y".
		if (shelfStateView.getText().toString().equals("已上架")) {
			task.setParams("N", productId);
		} else {
			task.setParams("Y", productId);
		}

		// The status handler receives the task as well as the activity.
		task.request(new SetTableDetailStatusHandler(this, task));
	}

}
