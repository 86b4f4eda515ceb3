/*
 * Radio group listener that picks the payout type of the cash application, 1 for Alipay and 2 for
 * bank card. A viewFlag of 2 means no Alipay account and 1 means no card, and choosing the missing
 * one shows a toast and moves the check back.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.widget.RadioGroup;
import android.widget.Toast;

import com.calrovan.orderpo.R;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * Switches the payout type of ApplyCashActivity, refusing a type that is not bound.
 */
class ApplyCashTypeChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final ApplyCashActivity activity;

    ApplyCashTypeChangeListener(ApplyCashActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.apply_ali_btn:
                if (activity.viewFlag == 2) {
                    ToastUtils.makeToast(activity.activityContext, "您还未绑定支付宝。", Toast.LENGTH_SHORT).show();
                    // Rechecking bankRadio fires this listener again with the bank id, and since
                    // viewFlag is 2 rather than 1 that call sets type 2.
                    activity.bankRadio.setChecked(true);
                } else {
                    activity.setPayType(1);
                }
                break;
            case R.id.apply_bank_btn:
                if (activity.viewFlag == 1) {
                    ToastUtils.makeToast(activity.activityContext, "您还未绑定银行卡。", Toast.LENGTH_SHORT).show();
                    activity.aliRadio.setChecked(true);
                } else {
                    activity.setPayType(2);
                }
                break;
        }
    }
}
