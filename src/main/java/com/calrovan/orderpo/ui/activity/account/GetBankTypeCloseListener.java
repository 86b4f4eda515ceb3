/*
 * Click listener that finishes its GetBankTypeActivity, closing the screen without setting a
 * result of its own.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

/**
 * 关闭银行类型页面
 */
class GetBankTypeCloseListener implements View.OnClickListener {

    final GetBankTypeActivity activity;

    GetBankTypeCloseListener(GetBankTypeActivity getBankTypeActivity) {
        this.activity = getBankTypeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
