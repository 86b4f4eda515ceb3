package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

class AddPackageClickListener implements View.OnClickListener {
        final AddpackageActivity owner;
        private final boolean isPic;

        AddPackageClickListener(AddpackageActivity owner, boolean isPic) {
            this.owner = owner;
            this.isPic = isPic;
        }

        @Override
        public void onClick(View view) {
            // The picker opens only from the add cell, where isPic is false.
            if (!this.isPic) {
                // While fewer than 8 paths are held the picker opens. From 8 on, a toast reports
                // the limit.
                if (owner.photoPaths.size() < 8) {
                    owner.photoPicker.show();
                } else {
                    ToastUtils.makeToast(owner.activityContext, "最多只能添加8张。", 0).show();
                }
            }
        }
    }
