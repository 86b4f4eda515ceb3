/*
 * Handler for the finished Alipay bind request. On what 0 it shows the request's message; for
 * actionFlag 0, 2 or 3 it copies the outcome into the financial info held by UserSession and sets
 * result 1000, then closes the page. On any other what it shows the error unless the result code
 * is -1, and the progress dialog is dismissed either way.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * Handles the result of binding, changing or removing the Alipay account in AddMyAliAccountActivity.
 */
class AliAccountSaveHandler extends Handler {
    final AddMyAliAccountActivity activity;
    private final BindAliAccountRequest request;

    AliAccountSaveHandler(AddMyAliAccountActivity activity, BindAliAccountRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ToastUtils.makeToast(activity.activityContext, request.getErrorMessage(),
                    Toast.LENGTH_SHORT).show();
            // actionFlag 0 reloads the info from UserSession instead of using
            // activity.accountInfo, and writes it back only when one exists; the result is set
            // either way.
            if (activity.actionFlag == 0) {
                activity.accountInfo = UserSession.getFinancialInfo();
                if (activity.accountInfo != null) {
                    activity.accountInfo.aliAccount = activity.accountNo;
                    activity.accountInfo.aliName = activity.realName;
                    UserSession.setFinancialInfo(activity.accountInfo);
                }
                activity.setResult(1000);
            }
            // actionFlags 2 and 3 edit activity.accountInfo in place, so it must already be
            // non-null when either is used.
            if (activity.actionFlag == 2) {
                activity.accountInfo.aliAccount = activity.accountNo;
                activity.accountInfo.aliName = activity.realName;
                UserSession.setFinancialInfo(activity.accountInfo);
                activity.setResult(1000);
            }
            // actionFlag 3 blanks both Alipay fields, so the stored info no longer holds an
            // account.
            if (activity.actionFlag == 3) {
                activity.accountInfo.aliAccount = "";
                activity.accountInfo.aliName = "";
                UserSession.setFinancialInfo(activity.accountInfo);
                activity.setResult(1000);
            }
            // The page closes after what 0 for any actionFlag; a value other than 0, 2 or 3 gets
            // only the toast.
            activity.finish();
        } else if (request.getResultCode() != -1) {
            ToastUtils.makeToast(activity.activityContext, request.getErrorMessage(),
                    Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so the dialog closes whatever the outcome.
        ProgressDialogUtils.dismissProgress();
    }
}
