package com.calrovan.orderpro.packagedetail;

import android.app.Activity;
import android.content.DialogInterface;

import waco.calrovan.android.data.PreferenceHelper;

/**
 * Dialog confirm handler that keeps the typed picture description as a draft under "key_picdes"
 * and then finishes the given activity. Only the text is stored, not the chosen bitmap.
 */
class PublishPicSaveListener implements DialogInterface.OnClickListener {
        final PublishPICActivity owner;
        private final Activity activity;

        PublishPicSaveListener(PublishPICActivity owner, Activity activity) {
            this.owner = owner;
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int n) {
            PreferenceHelper.saveString(owner.activityContext, "key_picdes", owner.description);
            this.activity.finish();
        }
    }
