/*
 * Adapter subclass that supplies the paging request for IndentManagementActivity. loadData asks
 * for page pageIndex of the current orderState, 10 rows per page, shows progress and passes the
 * reply to an IndentPageHandler bound to this loader.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Context;

import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

/** Order list adapter that requests the next page of orders. */
class IndentListLoader extends IndentListAdapter {
    final IndentManagementActivity activity;
    IndentListLoader(IndentManagementActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void loadData() {
        // pageIndex is advanced only by the handler on success, so a failed page is asked for
        // again on the next load.
        activity.indentRequest.setQueryParams(activity.orderState, 0, activity.pageIndex,
                10);
        ProgressDialogUtils.showProgressIfOnline(activity.activityContext);
        activity.indentRequest.request(new IndentPageHandler(this));
    }
}
