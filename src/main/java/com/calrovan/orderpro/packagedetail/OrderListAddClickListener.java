package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.android.data.UserSession;

class OrderListAddClickListener implements View.OnClickListener {
        final SetTableOrderListActivity owner;

        OrderListAddClickListener(SetTableOrderListActivity n) {
            this.owner = n;
        }

        @Override
        public void onClick(View view) {
            // Nothing happens when no user is logged in. A shop whose pending products have reached
            // its MaximumPublish sees the notice first; any other goes on to the publish-limit check.
            if (UserSession.getCurrentUser() != null) {
                if (UserSession.getWorkerInfo() != null
                        && SetTableOrderListActivity.pendingProductCount >= UserSession.workerInfo.maximumPublish) {
                    owner.showNoticeDialog(owner.alertText);
                } else {
                    owner.checkPublishLimit();
                }
            }
        }
    }
