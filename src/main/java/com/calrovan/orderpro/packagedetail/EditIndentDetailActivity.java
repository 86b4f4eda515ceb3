/*
 * Screen for adding extra items and consumption reminders to a product. onCreate reads the product
 * from the launching intent, wires the buttons and starts a ProductDetailLoader request whose
 * response goes to LoadDetailsHandler. newProducts and newReminds hold pending entries; submit
 * merges copies of them with whatever is still typed in the three input fields, encodes both as
 * JSON arrays and posts them with SaveProductRequest. When nothing at all is pending, submit skips
 * the request and goes straight to the dialog that offers putOnSale. The back key asks for
 * confirmation before the screen closes.
 */
package com.calrovan.orderpro.packagedetail;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.packagedetail.api.ProductDetailLoader;
import com.calrovan.orderpro.packagedetail.api.SaveProductRequest;
import com.calrovan.orderpro.packagedetail.api.SetTableProductStatusTask;
import com.calrovan.orderpro.bean.SetTableBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductDetailBean;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditIndentDetailActivity extends BaseActivity {

	LinearLayout collocationLy;
	LinearLayout remindLy;
	EditText colNameEdit;
	EditText colCountEdit;
	EditText remindEdit;
	RelativeLayout addColLayout;
	RelativeLayout addRemindLayout;

	/**
	 * Full-width, wrap-content params with zero margins, built once in setupViews and applied only
	 * to the divider of the last reminder row.
	 */
	private LinearLayout.LayoutParams itemLayoutParams;

	/**
	 * Must be assigned before addRemindViews runs, since that method reads its size first; this
	 * class never assigns it itself.
	 */
	protected List<SetTableProductRemindlBean> reminds;

	/**
	 * Pending additions that submit copies into its own lists, so submitting does not clear or
	 * extend these two lists.
	 */
	List<SetTableProductDetailBean> newProducts = new ArrayList<SetTableProductDetailBean>();
	List<SetTableProductRemindlBean> newReminds = new ArrayList<SetTableProductRemindlBean>();

	private SetTableBean productDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_indent_detail_page);
		setTitleText("商品详情");
		readProductExtra();
		setupViews();
	}

	private void readProductExtra() {
		// The key is spelled "productdeatil" and must match the sender exactly. The extra must be
		// present, because setupViews reads ProductID from it straight away.
		productDetail = (SetTableBean) getIntent().getSerializableExtra("productdeatil");
	}

	private void setupViews() {

		itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		itemLayoutParams.setMargins(0, 0, 0, 0);

		remindEdit = (EditText) findViewById(R.id.remind_edit);
		colNameEdit = (EditText) findViewById(R.id.col_name_edit);
		colCountEdit = (EditText) findViewById(R.id.col_count_edit);

		((Button) findViewById(R.id.dele_con_btn)).setOnClickListener(new ClearFieldsListener(
			EditIndentDetailActivity.this));

		((Button) findViewById(R.id.remind_btn)).setOnClickListener(new ClearInputClickListener(
			EditIndentDetailActivity.this));

		((Button) findViewById(R.id.back_btn)).setOnClickListener(new CloseActivityClickListener(
			EditIndentDetailActivity.this));

		((Button) findViewById(R.id.comment_btn)).setOnClickListener(new SubmitClickListener(EditIndentDetailActivity.this));

		collocationLy = (LinearLayout) findViewById(R.id.collocation_ly);
		remindLy = (LinearLayout) findViewById(R.id.remind_ly);

		addColLayout = (RelativeLayout) findViewById(R.id.add_col_rly);
		addRemindLayout = (RelativeLayout) findViewById(R.id.add_remind_rly);

		addColLayout.setOnClickListener(new AddDetailClickListener(EditIndentDetailActivity.this));

		addRemindLayout.setOnClickListener(new AddRemindClickListener(EditIndentDetailActivity.this));

		// A ProductID of -1 reaches loadProduct and makes it return without a request.
		loadProduct(productDetail.ProductID);
	}

	public void loadProduct(int proId) {
		ProductDetailLoader productLoader = new ProductDetailLoader();
		// -1 means there is no product to load, so no request is sent and the lists stay empty.
		if ( proId != -1 ) {
			productLoader.setParams(proId);
			// The handler receives both this activity and the loader instance that issued the
			// request.
			productLoader.request(new LoadDetailsHandler(EditIndentDetailActivity.this, productLoader));
		}
	}

	/**
	 * Inflates one order_con_item row showing the bean's name and quantity and appends it to
	 * container; the row's delete listener keeps the bean, the container and the row view so it
	 * can act on that exact row later.
	 */
	final void addProductItem(LinearLayout container, SetTableProductDetailBean detailBean) {
		View colItemview = View.inflate(activityContext, R.layout.order_con_item, null);
		Button dele_con_btn = (Button) colItemview.findViewById(R.id.dele_con_btn);
		TextView shopNameTV = (TextView) colItemview.findViewById(R.id.shopname); // 名称
		TextView opricesTV = (TextView) colItemview.findViewById(R.id.oprices); // 数量

		shopNameTV.setText(detailBean.Name);
		opricesTV.setText(detailBean.Quantity);

		dele_con_btn.setOnClickListener(new RemoveDetailClickListener(
			EditIndentDetailActivity.this, detailBean, container, colItemview));
		container.addView(colItemview);
	}

	/**
	 * Rebuilds container from scratch, so calling it again replaces rows rather than duplicating
	 * them. An empty reminds list just leaves the container cleared. ProductRemindID 0 marks a
	 * default reminder: grey text, hidden delete button and a read-only click listener on the
	 * whole row. Any other id gives black text and a visible delete button.
	 */
	void addRemindViews(LinearLayout container) {
		int remindCount = reminds.size();

		container.removeAllViews();
		for ( int i = 0; i < remindCount; i++ ) {
			final SetTableProductRemindlBean remindBean = reminds.get(i);

			final View remindItemview = View.inflate(activityContext, R.layout.order_remind_item, null);
			TextView tipTextView = (TextView) remindItemview.findViewById(R.id.tip); // 内容
			ImageView lineView = (ImageView) remindItemview.findViewById(R.id.theline);
			final Button deleteBtn = (Button) remindItemview.findViewById(R.id.delete_btn); // 删除

			// 设置默认提醒字体颜色
			if ( remindBean.ProductRemindID == 0 ) {
				tipTextView.setTextColor(Color.parseColor("#888888"));
			}
			else {
				tipTextView.setTextColor(Color.parseColor("#000000"));
			}

			tipTextView.setText(remindBean.RemindContent);

			// Only the last row's divider gets itemLayoutParams; with three reminders that is i ==
			// 2 alone.
			if ( i == remindCount - 1 ) {
				lineView.setLayoutParams(itemLayoutParams);
			}

			// 删除按钮
			if ( remindBean.ProductRemindID == 0 ) {
				remindItemview.setOnClickListener(new ReadOnlyRemindClickListener(EditIndentDetailActivity.this));

				deleteBtn.setVisibility(View.GONE);
			}
			else {
				deleteBtn.setVisibility(View.VISIBLE);
				deleteBtn.setOnClickListener(new RemoveRemindListener(
					EditIndentDetailActivity.this, remindBean, container, remindItemview));
			}

			container.addView(remindItemview);

		}
	}

	/**
	 * Runs on the submit button; shows progress first, and every branch below must end either in
	 * dismissing it or in a request whose handler takes over.
	 */
	final void submit() {
		ProgressDialogUtils.showProgressIfOnline(activityContext);
		String productJson = "";
		String remindJson = "";
		List<SetTableProductDetailBean> detailBeans = new ArrayList<SetTableProductDetailBean>();
		List<SetTableProductRemindlBean> remindBeans = new ArrayList<SetTableProductRemindlBean>();

		// Working on copies keeps the field-typed entries added below out of newProducts and
		// newReminds, so a second submit does not see them twice.
		detailBeans.addAll(newProducts);
		remindBeans.addAll(newReminds);

		String name = colNameEdit.getText().toString().trim();
		String count = colCountEdit.getText().toString().trim();
		// Name and count are both required; a name typed without a count, or the reverse, is
		// dropped without a message.
		if ( !StringUtils.isEmpty(name) && !StringUtils.isEmpty(count) ) { // 商品
			SetTableProductDetailBean detailBean = new SetTableProductDetailBean();
			detailBean.Name = name;
			detailBean.Quantity = count;
			detailBeans.add(detailBean);
		}

		String notify = remindEdit.getText().toString().trim();
		if ( !StringUtils.isEmpty(notify) ) { // 消费提醒
			SetTableProductRemindlBean bean = new SetTableProductRemindlBean();
			// Sets ProductRemindID to 1 so the entry is not treated as a default reminder;
			// toRemindJson sends only Content, so this id is not transmitted.
			bean.ProductRemindID = 1;
			bean.RemindContent = notify;
			remindBeans.add(bean);
		}

		// A list with no entries is sent as an empty string rather than "[]".
		if ( detailBeans.size() > 0 )
			productJson = toProductJson(detailBeans);
		if ( remindBeans.size() > 0 )
			remindJson = toRemindJson(remindBeans);

		// With no pending entries and empty fields, no request is made; the progress is closed
		// here and the success dialog appears at once.
		if ( detailBeans.size() <= 0 && remindBeans.size() <= 0 ) {
			ProgressDialogUtils.dismissProgress();
			showAddSuccessDialog();
		}
		else {
			SaveProductRequest request = new SaveProductRequest();
			request.setParams(productJson, remindJson, productDetail.ProductID);
			request.request(new SubmitDetailHandler(EditIndentDetailActivity.this, request));
		}
	}

	/**
	 * Builds one object per bean with keys ProductName and Quantity, e.g. name "Tea" and quantity
	 * "2" give [{"ProductName":"Tea","Quantity":"2"}]; an empty list gives "[]". JSONObject.put
	 * with a null value removes the key, so a null name yields an object without ProductName.
	 */
	public String toProductJson(List<SetTableProductDetailBean> detailBeans) {
		JSONArray parArray = new JSONArray();
		int length = detailBeans.size();

		for ( int i = 0; i < length; i++ ) {
			SetTableProductDetailBean detailBean = detailBeans.get(i);
			JSONObject parObj = new JSONObject();
			try {
				parObj.put("ProductName", detailBean.Name);
				parObj.put("Quantity", detailBean.Quantity);
			}
			catch ( JSONException e ) {
				e.printStackTrace();
			}
			parArray.put(parObj);
		}

		return parArray.toString();
	}

	/**
	 * Same shape as toProductJson with the single key Content, e.g. [{"Content":"Cold only"}].
	 */
	public String toRemindJson(List<SetTableProductRemindlBean> remindBeans) {
		JSONArray parArray = new JSONArray();
		int length = remindBeans.size();

		for ( int i = 0; i < length; i++ ) {
			SetTableProductRemindlBean remindBean = remindBeans.get(i);
			JSONObject parObj = new JSONObject();
			try {
				parObj.put("Content", remindBean.RemindContent);
			}
			catch ( JSONException e ) {
				e.printStackTrace();
			}
			parArray.put(parObj);
		}

		return parArray.toString();
	}

	final void showAddSuccessDialog() {
		// The "是" label is on the negative button and goes to IndentPutOnSaleListener; "否" is on
		// the positive button and goes to IndentSubmitDialogListener.
		new AlertDialog.Builder(activityContext).setMessage("商品添加成功,是否立即上架？").setNegativeButton("是", new IndentPutOnSaleListener(EditIndentDetailActivity.this)).setPositiveButton("否", new IndentSubmitDialogListener(EditIndentDetailActivity.this)).show();
	}

	protected void putOnSale() {

		SetTableProductStatusTask task = new SetTableProductStatusTask();
		// "Y" is sent with the same ProductID that submit used for saving.
		task.setParams("Y", productDetail.ProductID);
		task.request(new SaleSubmitHandler(EditIndentDetailActivity.this, task));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// A repeat count of 0 keeps a held back key from opening several dialogs; returning true
		// consumes the event so the default back handling does not close the screen.
		if ( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
			confirmDiscard();
			handled = true;
		}
		else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	private void confirmDiscard() {
		// The title is null; the screen stays open until one of the two button listeners acts.
		AlertDialogUtil.showTitledDialog(activityContext, null, "您将放弃本次编辑的内容？", "取消", new DismissDialogListener(this), "确定", new DismissAndFinishListener(this));
	}

}
