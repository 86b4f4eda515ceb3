/*
 * Shows a pending delay request passed in by the caller and sends the reviewer's decision to the
 * server. onCreate reads the bean, fills the page through ApplyDelayDetailActivity.showDelay, and
 * wires the agree, reject and back areas to listeners that are given this activity. submitDelay
 * shows a progress dialog and starts a DealDelayTimeFetcher. The fetcher's reply goes to
 * DelayApplyHandler, which gets the same status and fetcher.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Bundle;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.DelayTimeBean;
import com.calrovan.orderpro.request.DealDelayTimeFetcher;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

/**
 * A pending request to come later, from the "DelayTimeBean" extra, to agree to or turn down.
 * The answer returns 20 (agreed) or 21 (turned down).
 */
public class CheckApplyDelayTimeActivity extends BaseActivity {

	DelayTimeBean delayTimeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_apply_delay_time_page);
		// Read before showDelay and before any listener is set, so the bean is in place by the
		// time either can use it.
		delayTimeBean = (DelayTimeBean) getIntent().getSerializableExtra("DelayTimeBean");
		ApplyDelayDetailActivity.showDelay(this, delayTimeBean);
		findViewById(R.id.agree_delay_time_ly).setOnClickListener(new ApproveDelayClickListener(this));
		findViewById(R.id.disagree_delay_time_ly).setOnClickListener(new RejectDelayClickListener(this));
		findViewById(R.id.back_ly).setOnClickListener(new CheckDelayCloseListener(this));
	}

	/** status is "Y" to agree or "N" to turn down. */
	void submitDelay(int id, String status) {
		ProgressDialogUtils.showProgress(activityContext, null);
		DealDelayTimeFetcher fetcher = new DealDelayTimeFetcher();
		fetcher.setDealParams(id, status);
		// The same fetcher instance is handed to DelayApplyHandler together with the status that
		// was sent.
		fetcher.request(new DelayApplyHandler(this, status, fetcher));
	}
}
