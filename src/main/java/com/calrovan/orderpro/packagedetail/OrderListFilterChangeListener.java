/*
 * Switches the order list between two state filters when a radio button is checked: pub_radio
 * selects "Y" and unpub_radio selects "N". Either choice resets pageIndex to 1, empties the
 * adapter, redraws the now empty list and asks the adapter to load again. Any other checked id
 * changes nothing.
 */
package com.calrovan.orderpro.packagedetail;

import android.widget.RadioGroup;

import com.calrovan.orderpo.R;

class OrderListFilterChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SetTableOrderListActivity owner;

    OrderListFilterChangeListener(SetTableOrderListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.pub_radio) {
            this.owner.pageIndex = 1;
            this.owner.stateFilter = "Y";
            this.owner.adapter.clearList();
            this.owner.adapter.notifyDataSetChanged();
            this.owner.adapter.refresh();
        }
        if (checkedId == R.id.unpub_radio) {
            this.owner.pageIndex = 1;
            this.owner.stateFilter = "N";
            this.owner.adapter.clearList();
            this.owner.adapter.notifyDataSetChanged();
            this.owner.adapter.refresh();
        }
    }
}
