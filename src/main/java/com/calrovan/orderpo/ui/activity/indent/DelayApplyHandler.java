/*
 * Handler for the reply to a delay approve or reject request. The decision string it was built
 * with picks the result code returned to the calling screen.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrovan.orderpro.request.DealDelayTimeFetcher;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/** Handles the result of approving or rejecting a delay request. */
class DelayApplyHandler extends Handler {
    /**
     * Only "Y" and "N" set a result code; any other value still finishes the activity on success,
     * but without setting one.
     */
    private final String decision;
    private final DealDelayTimeFetcher request;
    final CheckApplyDelayTimeActivity activity;

    DelayApplyHandler(CheckApplyDelayTimeActivity activity, String decision,
            DealDelayTimeFetcher request) {
        this.activity = activity;
        this.decision = decision;
        this.request = request;
    }

    @Override
    public void handleMessage(Message message) {
        // On success "Y" sets result 20 and "N" sets 21 before finish, so the caller can tell the
        // two outcomes apart.
        if (message.what == 0) {
            if ("Y".equals(decision)) {
                activity.setResult(20);
            } else if ("N".equals(decision)) {
                activity.setResult(21);
            }
            activity.finish();
        } else {
            // On failure the screen stays open, the progress dialog closes and the fetcher's error
            // message is toasted.
            ProgressDialogUtils.dismissProgress();
            ToastUtils.makeToast(activity.activityContext, request.getErrorMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
