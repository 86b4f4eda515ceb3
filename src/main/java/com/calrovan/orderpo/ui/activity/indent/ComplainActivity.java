/*
 * Collects a complaint reason, either picked from three radio choices or typed, and posts it for
 * the order the caller passed in. The reason field and otherLayout hold the state that
 * ComplainReasonListener is given access to and that submitComplain reads. The request's reply
 * goes to ComplainResultHandler.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

/**
 * Complaint about the order in the "OrderID" extra: one of three given reasons, or a free text.
 * The screen closes once the server has recorded it.
 */
public class ComplainActivity extends BaseActivity {

	/** The chosen reason; empty until one is chosen, and for the free text. */
	String reason = "";
	/**
	 * Filled in onCreate from three string resources; it is null before onCreate runs.
	 */
	String[] reasons;
	/**
	 * Its visibility decides whether the typed text is sent at all.
	 */
	View otherLayout;
	private EditText reasonEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complain_page);
		reasons = new String[] { getString(R.string.s_complain_tip1), getString(R.string.s_complain_tip2),
				getString(R.string.s_complain_tip3) };
		otherLayout = findViewById(R.id.other_ly);
		reasonEdit = (EditText) findViewById(R.id.reason_editview);
		((RadioGroup) findViewById(R.id.radioGroup1)).setOnCheckedChangeListener(new ComplainReasonListener(this));
		findViewById(R.id.comment_btn).setOnClickListener(new ComplainSubmitListener(this));
		findViewById(R.id.back_btn).setOnClickListener(new ComplainCloseListener(this));
	}

	/** The free text is sent only while its box is shown. */
	void submitComplain() {
		// A hidden box sends an empty string even if text was typed while it was shown, so text
		// left from an earlier choice never goes out.
		String otherText = otherLayout.getVisibility() == View.VISIBLE ? reasonEdit.getText().toString() : "";
		ProgressDialogUtils.showProgress(activityContext, null);
		OrderApplyRequest request = new OrderApplyRequest();
		// An intent without "OrderID" sends order 0.
		request.setOrderApplyParams(getIntent().getIntExtra("OrderID", 0), reason, otherText);
		request.request(new ComplainResultHandler(this, request));
	}
}
