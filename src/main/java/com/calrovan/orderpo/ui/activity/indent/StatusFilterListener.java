/*
 * Radio-group callback for the order status tabs. Each tab sets orderState to "W", "Y" or "N",
 * restarts paging at page 1, empties the list and asks the adapter to refresh.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.widget.RadioGroup;

import com.calrovan.orderpo.R;

/** Switches the status filter and resets paging. */
class StatusFilterListener implements RadioGroup.OnCheckedChangeListener {
    final IndentManagementActivity activity;
    StatusFilterListener(IndentManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // pageIndex is reset before refresh so the new filter loads from its first page. Clearing
        // and notifying first removes the old filter's rows at once. A checked id matching none of
        // the three tabs changes nothing.
        if (checkedId == R.id.doing_radio) {
            activity.pageIndex = 1;
            activity.orderState = "W";
            activity.listAdapter.clearItems();
            activity.listAdapter.notifyDataSetChanged();
            activity.listAdapter.refresh();
        }
        if (checkedId == R.id.done_radio) {
            activity.pageIndex = 1;
            activity.orderState = "Y";
            activity.listAdapter.clearItems();
            activity.listAdapter.notifyDataSetChanged();
            activity.listAdapter.refresh();
        }
        if (checkedId == R.id.close_radio) {
            activity.pageIndex = 1;
            activity.orderState = "N";
            activity.listAdapter.clearItems();
            activity.listAdapter.notifyDataSetChanged();
            activity.listAdapter.refresh();
        }
    }
}
