/*
 * Add button handler for the order list. Nothing happens when getCurrentUser returns null. A
 * publishFlag of "N" shows the notice dialog with alertText, and any other flag moves on to
 * checkPublishLimit.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.android.data.UserSession;

class OrderListAddClickListener implements View.OnClickListener {
        final SetTableOrderListActivity owner;

        OrderListAddClickListener(SetTableOrderListActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            if (UserSession.getCurrentUser() != null) {
                if (UserSession.getCurrentUser().publishFlag.equals("N")) {
                    owner.showNoticeDialog(owner.alertText);
                } else {
                    owner.checkPublishLimit();
                }
            }
        }
    }
