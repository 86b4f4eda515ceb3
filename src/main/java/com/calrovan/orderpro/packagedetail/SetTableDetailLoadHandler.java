/*
 * Applies a loaded product detail to SetTableDetailActivity. A zero what copies the detail and the
 * picture, package and remind lists from the loader into the activity. Any other value shows the
 * loader's error in a toast.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SetTableDetailLoadHandler extends Handler {
    final SetTableDetailActivity owner;

    SetTableDetailLoadHandler(SetTableDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.owner.productDetail = this.owner.productDetailLoader.getProductDetail();
            this.owner.picList = this.owner.productDetailLoader.getPicList();
            this.owner.packageList = this.owner.productDetailLoader.getPackageList();
            this.owner.remindList = this.owner.productDetailLoader.getRemindList();
            // The lists are stored even when the detail is null, but bindData runs, and the view
            // is filled, only when a detail came back.
            if (this.owner.productDetail != null) {
                this.owner.bindData();
            }
        } else {
            Toast.makeText(this.owner.context, this.owner.productDetailLoader.getErrorMessage(), 500).show();
        }
    }
}
