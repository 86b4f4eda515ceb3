/*
 * Reads the DelayTimeBean from the launching intent and fills the page through showDelay. That
 * method is static, so another screen with the same view ids can reuse it.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.DelayTimeBean;

import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.TimeUtils;

/** Shows a buyer's request to come to the shop later, from the "DelayTimeBean" extra. */
public class ApplyDelayDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_delay_detail_page);
		// The extra is cast without a check, so the sender must put a DelayTimeBean under exactly
		// this key.
		showDelay(this, (DelayTimeBean) getIntent().getSerializableExtra("DelayTimeBean"));
		findViewById(R.id.back_ly).setOnClickListener(new ApplyDelayCloseListener(this));
	}

	/**
	 * Fills the request's views, here and in CheckApplyDelayTimeActivity. The times are epoch
	 * seconds; an order without a request has none.
	 */
	static void showDelay(Activity activity, DelayTimeBean bean) {
		((TextView) activity.findViewById(R.id.delay_state_tv)).setText(bean.StateName);
		((TextView) activity.findViewById(R.id.delay_reason_tv)).setText(bean.DelayReasons);
		((TextView) activity.findViewById(R.id.delay_reason_crea_time_tv)).setText(formatTime(bean.AddDate));
		((TextView) activity.findViewById(R.id.expected_to_shop_tv)).setText(formatTime(bean.ExpectedTime));
		((TextView) activity.findViewById(R.id.delay_to_shop_tv)).setText(formatTime(bean.DelayTime));
		((TextView) activity.findViewById(R.id.reserved_table_tv)).setText(bean.ReservationTable);
	}

	/**
	 * An empty time gives an empty text instead of being formatted, so a missing date shows as
	 * blank.
	 */
	private static String formatTime(String seconds) {
		return StringUtils.isEmpty(seconds) ? "" : TimeUtils.formatTimestamp(seconds);
	}
}
