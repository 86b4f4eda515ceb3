/*
 * Finishes the FinancialDetailInfoActivity passed to it on any click of the view it is set on; it
 * holds no other state.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

/**
 * 账户中心-提现-关闭提现明细页面
 */
class FinancialDetailCloseListener implements View.OnClickListener {

    final FinancialDetailInfoActivity activity;

    FinancialDetailCloseListener(FinancialDetailInfoActivity financialDetailActivity) {
        activity = financialDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
