/*
 * Handles the withdrawal-request button. It checks the activity's loaded account and works out
 * which payout accounts are bound. It then either opens ApplyCashActivity for a result or shows a
 * toast explaining why it cannot.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * 申请提现按钮点击事件
 * 
 */
class ApplyCashClickListener implements OnClickListener {
	final ApplyCashRecordActivity activity;

	ApplyCashClickListener(ApplyCashRecordActivity recordActivity) {
		activity = recordActivity;
	}

	@Override
	public void onClick(View v) {

		// With no account the click does nothing at all, not even a toast.
		if (activity.account != null) {

			// 判断余额是否大于0
			if (activity.account.balance > 0) {

				// 0,未绑定账户
				// 1,绑定支付宝
				// 2,绑定银行卡
				// 3,两个都已绑定
				int viewFlag;
				// Each later test overrides the earlier one, so Alipay alone gives 1 and a bank
				// card alone gives 2. Both bound gives 3, because the last test wins. Neither
				// bound leaves 0, which shows the bind-an-account toast.
				if (!StringUtils.isEmpty(activity.account.aliAccount)) {
					viewFlag = 1;
				} else {
					viewFlag = 0;
				}
				if (!StringUtils.isEmpty(activity.account.bankCard)) {
					viewFlag = 2;
				}
				if (!StringUtils.isEmpty(activity.account.bankCard)
						&& !StringUtils.isEmpty(activity.account.aliAccount)) {
					viewFlag = 3;
				}

				if (viewFlag > 0) {
					Intent intent = new Intent(activity.activityContext,
							ApplyCashActivity.class);

					// 传入账户信息
					intent.putExtra("info", activity.account.toString());
					intent.putExtra("viewFlag", viewFlag);
					intent.putExtra("ActionFlag", 3);
					// Because the screen is started with request code 2, its result comes back to
					// the record activity tagged with 2.
					activity.startActivityForResult(intent, 2);
				} else {
					// 提示需要绑定账户才能进行提现操作
					ToastUtils.makeToast(activity.activityContext,
							"请绑定支付宝或者银行卡，才能提现。", Toast.LENGTH_SHORT).show();
				}

			} else {
				// 提示不能提现0元
				ToastUtils.makeToast(activity.activityContext, "提现金额不能为0.",
						Toast.LENGTH_SHORT).show();
			}
		}

	}
}
