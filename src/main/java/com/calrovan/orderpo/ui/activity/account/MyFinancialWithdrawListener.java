/*
 * Handles the withdraw button. It requires loaded account info and a positive balance, and then
 * opens ApplyCashActivity only if an Ali account or a bank card is bound. viewFlag tells that
 * screen which of the two to show.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class MyFinancialWithdrawListener implements OnClickListener {

	final MyFinancialActivity activity;
	
	MyFinancialWithdrawListener(MyFinancialActivity financialActivity){
		activity = financialActivity;
	}
	
	@Override
	public void onClick(View v) {
		// The account stays null until the financial-info reply sets it, so taps before then do
		// nothing.
		if(activity.account == null)
			return;
		// A zero or negative balance stops here with a toast.
		if(activity.account.balance <= 0){
			ToastUtils.makeToast(activity.activityContext, "提现金额不能为0.", 0).show();
			return;
		}
		// The checks run in order, so a later one overrides an earlier one: only a bank card gives
		// 2, both give 3, and neither leaves 0, which leads to the toast below.
		int viewFlag = 0;
		if(!StringUtils.isEmpty(activity.account.aliAccount)){
			viewFlag = 1;
		}
		if(!StringUtils.isEmpty(activity.account.bankCard)){
			viewFlag = 2;
		}
		if(!StringUtils.isEmpty(activity.account.bankCard) && !StringUtils.isEmpty(activity.account.aliAccount)){
			viewFlag = 3;
		}

		if(viewFlag > 0){
			Intent intent = new Intent(activity.activityContext,ApplyCashActivity.class);
			intent.putExtra("info", activity.account.toString());
			//viewFlag :0显示都隐藏，1：显示支付宝，2：显示银行卡，3：显示卡和支付宝
			intent.putExtra("viewFlag", viewFlag);
			intent.putExtra("ActionFlag", 3);
			activity.startActivityForResult(intent,2);
		}else{
			ToastUtils.makeToast(activity.activityContext, "请绑定支付宝或者银行卡，才能提现。", 0).show();
		}
	}

}
