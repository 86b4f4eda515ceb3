package com.calrovan.orderpro.packagedetail;

import android.view.View;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

class AddPackageClickListener implements View.OnClickListener {
        final AddpackageActivity owner;
        private final boolean canAdd;

        AddPackageClickListener(AddpackageActivity n, boolean z) {
            this.owner = n;
            this.canAdd = z;
        }

        @Override
        public void onClick(View view) {
            // The picker opens only when canAdd is false.
            if (!this.canAdd) {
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
