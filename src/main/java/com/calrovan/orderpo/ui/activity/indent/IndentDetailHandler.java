/*
 * Message dispatcher for IndentDetailActivity. Each what code updates the activity's fields and
 * views for one event: detail load, delay info, confirm and consume results, location timeout,
 * consume-code dialog and keyboard focus. Case 1000 stores the OrderDetail that cases 1001 and
 * 1002 read, so the code needs 1000 handled before them. Cases 1002 to 1004 each set
 * backResultCode to 17.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calrovan.orderpro.bean.DelayTimeBean;
import com.calrovan.orderpro.bean.OrderDetail;

import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;

/** Handles detail loading and location callbacks. */
class IndentDetailHandler extends Handler {
    final IndentDetailActivity activity;
    IndentDetailHandler(IndentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1000:
                // Detail load: obj must be an OrderDetail. The progress dialog shown for the load
                // closes first.
                ProgressDialogUtils.dismissProgress();
                activity.orderDetail = (OrderDetail) message.obj;
                // A positive evaluation count with no evaInfo text marks the order as evaluated.
                // Case 1001 later checks indentStatusText for this same literal.
                if (activity.orderDetail.evaluation > 0
                        && StringUtils.isEmpty(activity.evaInfo)) {
                    activity.indentStatusText = "已评价";
                }
                // Starts the status load for the same orderId, then binds the new detail to the
                // views.
                activity.loadIndentStatus(activity.orderId);
                activity.bindIndent(activity.orderDetail);
                break;
            case 1001:
                // Delay info: obj must be a DelayTimeBean.
                activity.delayTimeBean = (DelayTimeBean) message.obj;
                // endsWith is called on each literal, so a test passes when stateName equals the
                // literal or is a suffix of it. isOrders 1 also shows the delay row.
                if ("已付订金".endsWith(activity.orderDetail.stateName)
                        || "卖家已确认".endsWith(activity.orderDetail.stateName)
                        || activity.orderDetail.isOrders == 1) {
                    activity.delayShopLayout.setVisibility(View.VISIBLE);
                    // When stateName matches "已申请" in the same suffix way, the delay state text is
                    // blanked instead of showing the bean's StateName.
                    if ("已申请".endsWith(activity.orderDetail.stateName)) {
                        activity.delayStateView.setText("");
                    } else {
                        activity.delayStateView.setText(activity.delayTimeBean.StateName);
                    }
                } else {
                    activity.delayShopLayout.setVisibility(View.GONE);
                }
                // The evaluated check runs last, so it shows the delay row with its own title even
                // when the branch above hid it.
                if ("已评价".equals(activity.indentStatusText)) {
                    activity.delayShopLayout.setVisibility(View.VISIBLE);
                    activity.delayShopTitleView.setText("买家已评价");
                }
                break;
            case 1002:
                // Confirm success: the local state name is set to the confirmed literal without a
                // reload, the consume-code section appears and the confirm section hides.
                activity.orderDetail.stateName = "卖家已确认";
                activity.consumeCodeLayout.setVisibility(View.VISIBLE);
                activity.reservedTableView.setText(activity.reservedTableText);
                activity.backResultCode = 17;
                activity.confirmIndentLayout.setVisibility(View.GONE);
                break;
            case 1003:
                activity.backResultCode = 17;
                // Consume success: the detail is reloaded and the consume-code section hidden.
                // Then consumeCloseFlag 0 opens IndentFinishActivity with consumeResponse under
                // "Data"; any other value calls showTradeDone instead.
                activity.loadIndent(activity.orderId);
                activity.consumeCodeLayout.setVisibility(View.GONE);
                LogUtil.d("IndentDetailActivity",
                        "----mIs2FinishActy" + activity.consumeCloseFlag);
                if (activity.consumeCloseFlag == 0) {
                    LogUtil.d("IndentDetailActivity",
                            "--进入跳转----mis2finishacticity =0");
                    Intent intent = new Intent(activity.activityContext, IndentFinishActivity.class);
                    intent.putExtra("Data", activity.consumeResponse);
                    activity.startActivity(intent);
                } else {
                    activity.showTradeDone();
                }
                LogUtil.d("IndentDetailActivity",
                        "----传给result的数据 = " + activity.consumeResponse);
                break;
            case 1004:
                // Reloads the detail and hides the confirm section.
                activity.loadIndent(activity.orderId);
                activity.confirmIndentLayout.setVisibility(View.GONE);
                activity.backResultCode = 17;
                break;
            case 16:
                // Location timeout: closes progress and reports the failure. It then cancels
                // locateTimer and stops locationHelper so neither keeps running.
                ProgressDialogUtils.dismissProgress();
                LogUtil.d("IndentDetailActivity",
                        "----STOP_POSITIONING----mGetLocSucc = " + activity.locateSuccess);
                activity.showLocateFail();
                activity.locateTimer.cancel();
                activity.locationHelper.stopLocation(activity);
                break;
            case 17:
                activity.showConsumeCodeDialog();
                break;
            case 21:
                // The edit field is made focusable and focused before showSoftInput, because the
                // keyboard attaches to the focused view.
                activity.consumeCodeEdit.setFocusable(true);
                activity.consumeCodeEdit.requestFocus();
                InputMethodManager manager = (InputMethodManager) activity.activityContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(activity.consumeCodeEdit, 0);
                break;
            default:
                break;
        }
    }
}
