/*
 * Handler for one page request from IndentListLoader. On success it appends the page to the
 * activity's list adapter and advances pageIndex. On failure it toasts the error and sets the
 * loader's footer state to 3.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

/** Appends indent page results. */
class IndentPageHandler extends Handler {
    final IndentListLoader loader;
    IndentPageHandler(IndentListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0) {
            loader.activity.indentItems = loader.activity.indentRequest.getOrders();
            // 10 counts as a full page. 0 rows sets footer state 5 and adds nothing; 1 to 9 rows
            // are appended and set 5; exactly 10 are appended and leave the footer unchanged. A
            // size above 10 matches no branch.
            if (loader.activity.indentItems.size() == 0) {
                loader.activity.listAdapter.setFooterState(5);
            } else if (loader.activity.indentItems.size() < 10
                    && loader.activity.indentItems.size() > 0) {
                loader.activity.listAdapter.addItems(loader.activity.indentItems);
                loader.activity.listAdapter.setFooterState(5);
            } else if (loader.activity.indentItems.size() == 10) {
                loader.activity.listAdapter.addItems(loader.activity.indentItems);
            }
            // pageIndex advances even when the page is empty, then the progress dialog closes.
            loader.activity.pageIndex++;
            ProgressDialogUtils.dismissProgress();
        } else {
            ProgressDialogUtils.dismissProgress();
            ToastUtils.makeToast(loader.activity.activityContext,
                    loader.activity.indentRequest.getErrorMessage() + "，请重试。",
                    Toast.LENGTH_SHORT).show();
            loader.setFooterState(3);
        }
    }
}
