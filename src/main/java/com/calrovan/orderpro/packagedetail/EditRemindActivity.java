/*
 * Screen for writing or editing a product's consumption reminder. With a reminder bean in the
 * intent it edits that text; otherwise it prefills any draft stored under key_reminds in
 * preferences. The back key shows a confirm dialog when the text is non-empty, differs from the
 * draft and, for an existing reminder, differs from its content. updateRemind sends the edit
 * through ProductRemindEditTask.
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
import com.calrovan.orderpro.packagedetail.api.ProductRemindEditTask;
import com.calrovan.orderpro.packagedetail.bean.SetTableProductRemindlBean;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;

public class EditRemindActivity extends BaseActivity {

	private Button backButton;
	private Button finishButton;
	SetTableProductRemindlBean remindBean;
	EditText remindEdit;
	int productId;
	String remindContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editremind);
		setupViews();
	}

	public void showConfirmDialog(Activity context, String message) {
		// The context argument is handed to the save listener, while both listeners also get this
		// activity.
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setNegativeButton("取消", new EditRemindDismissListener(EditRemindActivity.this)).setPositiveButton("确认", new EditRemindSaveListener(EditRemindActivity.this, context)).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Refreshed on every key press; updateRemind later sends this stored value.
		remindContent = remindEdit.getText().toString();
		String reminds = PreferenceHelper.getString(activityContext, "key_reminds", "");
		// Empty text, or text equal to the stored draft, falls through to default handling; an
		// existing reminder with unchanged text closes the screen without a dialog.
		if ( keyCode == KeyEvent.KEYCODE_BACK && !StringUtils.isEmpty(remindContent) && !reminds.equals(remindContent) ) {
			if ( remindBean == null ) {
				showConfirmDialog(EditRemindActivity.this, "是否放弃本次添加，保存到草稿箱?");
			}
			else if ( !remindContent.equals(remindBean.RemindContent) ) {
				showConfirmDialog(EditRemindActivity.this, "是否放弃本次编辑?");
			}
			else {
				finish();
			}
			handled = true;
		}
		else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	private void setupViews() {
		setTitleText("消费提醒");
		// -1 when the extra is missing; it is sent unchanged by updateRemind.
		productId = getIntent().getIntExtra("productid", -1);
		remindBean = (SetTableProductRemindlBean) getIntent().getSerializableExtra("SetTableProductRemindlBean");
		backButton = (Button) findViewById(R.id.mydetail_back_btn);
		finishButton = (Button) findViewById(R.id.finish);
		backButton.setOnClickListener(new EditRemindBackClickListener(EditRemindActivity.this));
		remindEdit = (EditText) findViewById(R.id.shopname);

		String reminds = PreferenceHelper.getString(activityContext, "key_reminds", "");
		// The draft is used only when no bean was passed, so the bean's text and the draft never
		// both fill the field.
		if ( remindBean == null && !StringUtils.isEmpty(reminds) )
			remindEdit.setText(reminds);

		if ( remindBean != null )
			remindEdit.setText(remindBean.RemindContent + "");
		finishButton.setOnClickListener(new EditRemindSaveClickListener(EditRemindActivity.this));

	}

	protected void updateRemind() {
		ProductRemindEditTask task = new ProductRemindEditTask();
		ProgressDialogUtils.showProgressIfOnline(activityContext);
		// Sends the stored remindContent, not a fresh read of remindEdit. remindBean must be non-null
		// here.
		task.setParams(remindContent, productId, remindBean.ProductRemindID);
		task.request(new EditRemindUpdateHandler(EditRemindActivity.this, task));
	}
}
