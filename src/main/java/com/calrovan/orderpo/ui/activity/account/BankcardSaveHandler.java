/*
 * Handler for the finished bank card bind request. On what 0 it shows the request's message; for
 * actionFlag 0, 2 or 3 it writes the card number, bank type id and name, and holder name into the
 * financial info kept by UserSession and sets result 1000, then closes the page. On any other what
 * it shows the error, and the progress dialog is dismissed either way.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/**
 * Handles the result of binding, changing or removing the bank card in AddMyBankcardActivity.
 */
class BankcardSaveHandler extends Handler {
    final AddMyBankcardActivity activity;
    /**
     * Source of the message shown in the toast on both branches.
     */
    private final BindBankAccountRequest request;

    BankcardSaveHandler(AddMyBankcardActivity activity, BindBankAccountRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ToastUtils.makeToast(activity.activityContext, request.getErrorMessage(),
                    Toast.LENGTH_SHORT).show();
            // actionFlag 0 reloads the info from UserSession instead of using activity.bankInfo,
            // and writes it back only when one exists; the result is set either way.
            if (activity.actionFlag == 0) {
                activity.bankInfo = UserSession.getFinancialInfo();
                if (activity.bankInfo != null) {
                    activity.bankInfo.bankCard = activity.accountNo;
                    activity.bankInfo.bankTypeId = activity.bankTypeId;
                    activity.bankInfo.bankTypeName = activity.bankName;
                    activity.bankInfo.bankUserName = activity.realName;
                    UserSession.setFinancialInfo(activity.bankInfo);
                }

                activity.setResult(1000);
            }

            // actionFlag 2 edits activity.bankInfo in place, so it must already be non-null here,
            // as it must be for actionFlag 3.
            if (activity.actionFlag == 2) {
                activity.bankInfo.bankCard = activity.accountNo;
                activity.bankInfo.bankTypeId = activity.bankTypeId;
                activity.bankInfo.bankTypeName = activity.bankName;
                activity.bankInfo.bankUserName = activity.realName;
                LogUtil.info(AddMyBankcardActivity.className, "------修改银行卡结果  = ---bancard ="
                        + activity.accountNo
                        + "----banktypeId = " + activity.bankTypeId + "bank="
                        + activity.bankName + "username =" + activity.realName);
                UserSession.setFinancialInfo(activity.bankInfo);
                activity.setResult(1000);
            }
            // actionFlag 3 blanks all four card fields; an empty bankCard makes
            // BankcardEntryClickListener open the add page.
            if (activity.actionFlag == 3) {
                activity.bankInfo.bankCard = "";
                activity.bankInfo.bankTypeId = "";
                activity.bankInfo.bankTypeName = "";
                activity.bankInfo.bankUserName = "";
                UserSession.setFinancialInfo(activity.bankInfo);
                activity.setResult(1000);
            }
            // The page closes after what 0 for any actionFlag; a value other than 0, 2 or 3 gets
            // only the toast.
            activity.finish();
        } else {
            // Unlike the Alipay and cash handlers, there is no check for result code -1, so every
            // failure shows a toast.
            ToastUtils.makeToast(activity.activityContext, request.getErrorMessage(),
                    Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches, so the dialog closes whatever the outcome.
        ProgressDialogUtils.dismissProgress();
    }
}
