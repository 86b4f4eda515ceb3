/*
 * Starts ServiceGradeActivity for a result, so its answer comes back to UserDetailInfoActivity's
 * onActivityResult under request code 2.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;

/**
 * Opens ServiceGradeActivity with flag 0 from UserDetailInfoActivity.
 */
class UserDetailBadReviewsListener implements android.view.View.OnClickListener {
    final UserDetailInfoActivity activity;

    UserDetailBadReviewsListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Flag 0 pairs with request code 2; the Flag 1 listener uses code 3, keeping the two results
     * apart.
     */
    public void onClick(View v) {
        // The intent is built from activityContext, but the activity itself starts it, and so the
        // activity is the one that receives the result.
        Intent intent = new Intent(activity.activityContext, ServiceGradeActivity.class);

        intent.putExtra("Flag", 0);
        activity.startActivityForResult(intent, 2);
    }
}
