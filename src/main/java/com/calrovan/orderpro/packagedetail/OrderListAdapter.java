/*
 * Connects the shared SetTableListAdapter to its owning list screen. The adapter keeps no paging
 * state of its own and reads the loader, filter and page index from the owner each time it loads.
 */
package com.calrovan.orderpro.packagedetail;

import android.app.Activity;

import com.calrovan.orderpo.adapter.SetTableListAdapter;
import com.umeng.socialize.controller.UMSocialService;

/**
 * This adapter's loadData() requests the next page with the current filter, the current page index
 * and a page size of 10. OrderListLoadHandler handles the result.
 */
class OrderListAdapter extends SetTableListAdapter {
    final SetTableOrderListActivity owner;

    OrderListAdapter(SetTableOrderListActivity owner, Activity activity, UMSocialService shareService) {
        super(activity, shareService);
        this.owner = owner;
    }

    @Override
    public void loadData() {
        // The days argument is always 0 here.
        this.owner.loader.setParams(this.owner.stateFilter, 0, this.owner.pageIndex, 10);
        this.owner.loader.request(new OrderListLoadHandler(this));
    }
}
