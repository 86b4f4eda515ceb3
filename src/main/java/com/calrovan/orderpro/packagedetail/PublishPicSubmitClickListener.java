package com.calrovan.orderpro.packagedetail;

import android.view.View;

/**
 * Submit handler that passes the bitmap the activity currently holds, even null, straight to
 * uploadPicture without checking it.
 */
class PublishPicSubmitClickListener implements View.OnClickListener {
        final PublishPICActivity owner;

        PublishPicSubmitClickListener(PublishPICActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            owner.uploadPicture(owner.bitmap);
        }
    }
