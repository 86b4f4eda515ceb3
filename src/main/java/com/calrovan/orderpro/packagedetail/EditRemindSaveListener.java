/*
 * Dialog confirm handler that stores the current remind text as a draft under "key_reminds" and
 * then finishes the given activity. EditRemindBackClickListener later compares typed text against
 * this draft.
 */
package com.calrovan.orderpro.packagedetail;

import android.app.Activity;
import android.content.DialogInterface;

import waco.calrovan.android.data.PreferenceHelper;

class EditRemindSaveListener implements DialogInterface.OnClickListener {
        final EditRemindActivity owner;
        private final Activity activity;

        EditRemindSaveListener(EditRemindActivity owner, Activity activity) {
            this.owner = owner;
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int n) {
            PreferenceHelper.saveString(owner.activityContext, "key_reminds", owner.remindContent);
            this.activity.finish();
        }
    }
