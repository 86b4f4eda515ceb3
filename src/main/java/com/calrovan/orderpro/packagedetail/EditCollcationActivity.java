/*
 * Screen for adding or editing one entry made of a name and a count, tied to the product id passed
 * in the productid extra. setupViews picks the mode. A SetTableProductDetailBean extra means
 * editing and prefills the form from it; otherwise the form is prefilled from stored preference
 * values. The back key compares the input with whichever source was used and either closes the
 * screen or asks first. submitCollcation sends the name, count and product id through
 * ProductDetailAddTask.
 */
package com.calrovan.orderpro.packagedetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.packagedetail.api.ProductDetailAddTask;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductDetailBean;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

public class EditCollcationActivity extends BaseActivity {
    private Button backButton;
    private Button finishButton;
    EditText nameEdit;
    EditText countEdit;
    SetTableProductDetailBean productDetail;
    /**
     * Taken from the productid extra; -1 when the extra is absent.
     */
    int productId;
    String collcationName;
    String countText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.editcollaction);
		this.setupViews();
	}
	/**
	 * 判断商品是否需要保存
	 */
	public void showConfirmDialog(Activity activity,String message) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage(message)
                .setNegativeButton("取消", new CollcationCancelClickListener(this)).setPositiveButton("确认", new CollcationConfirmClickListener(this,activity))
                .show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Current input goes into the fields that submitCollcation sends; the locals below
			// hold the stored values under the same names.
			collcationName=nameEdit.getText().toString();
			countText = countEdit.getText().toString();
			String collcationName= PreferenceHelper.getString(activityContext, "key_collcationname", "");
			String counts= PreferenceHelper.getString(activityContext, "key_counts", "");
			// Add mode: the screen closes when the input matches the stored values with a
			// non-empty name, or when both fields are empty; otherwise it asks.
			if(productDetail==null){
				if(collcationName.equals(this.collcationName) && this.countText.equals(counts) && !StringUtils.isEmpty(this.collcationName)){
					finish();
				}else{
					if(StringUtils.isEmpty(this.collcationName)&& StringUtils.isEmpty(countText)){
						finish();
					}else{
						showConfirmDialog(this,"是否放弃本次添加，保存到草稿箱?");
					}
				}
			}else{
				// Edit mode compares text, so quantity 3 matches only "3"; typing "03" counts as a
				// change and opens the dialog.
				if(productDetail.Name.equals(this.collcationName) && this.countText.equals(productDetail.Quantity+"")){
					finish();
				}else{
					AlertDialogUtil.showFinishDialog(this, "是否放弃本次编辑?");
				}
			}
			// Back is consumed in both modes, so the screen closes only through finish or the
			// dialogs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 相关监听事件
	 */
	private void setupViews() {
		this.setTitleText("商品搭配");
		productId=getIntent().getIntExtra("productid", -1);
		// A non-null bean puts the screen in edit mode, which both setupViews and onKeyDown check.
		productDetail=(SetTableProductDetailBean) getIntent().getSerializableExtra("SetTableProductDetailBean");
		backButton=(Button) this.findViewById(R.id.mydetail_back_btn);
		finishButton=(Button) this.findViewById(R.id.finish);
		backButton.setOnClickListener(new CollcationBackListener(this));
		nameEdit=(EditText) this.findViewById(R.id.shopname);
		countEdit=(EditText) this.findViewById(R.id.count);
		if(productDetail!=null){
			nameEdit.setText(productDetail.Name+"");
			countEdit.setText(productDetail.Quantity+"");
		}else{
			String collcationName= PreferenceHelper.getString(activityContext, "key_collcationname", "");
			String counts= PreferenceHelper.getString(activityContext, "key_counts", "");
			if(!StringUtils.isEmpty(collcationName)){
				nameEdit.setText(collcationName);
			}
			if(!StringUtils.isEmpty(counts)){
				countEdit.setText(counts);
			}
		}
		finishButton.setOnClickListener(new CollcationSubmitListener(this));
	}
	/**
	 * 添加数据
	 */
    protected void submitCollcation() {
		ProductDetailAddTask task=new ProductDetailAddTask();
		ProgressDialogUtils.showProgressIfOnline(activityContext);
		// Sends the field values, so collcationName and countText must be set before this runs.
		task.setParams(collcationName,countText,productId);
		task.request(new AddCollcationHandler(this, task));
	}
}
