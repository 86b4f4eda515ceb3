/*
 * Starts ServiceGradeActivity for a result, so its answer comes back to UserDetailInfoActivity's
 * onActivityResult under request code 3.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;

/**
 * Opens ServiceGradeActivity with flag 1 from UserDetailInfoActivity.
 */
class UserDetailGoodReviewsListener implements android.view.View.OnClickListener {
    final UserDetailInfoActivity activity;

    UserDetailGoodReviewsListener(UserDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Flag 1 pairs with request code 3, while the Flag 0 listener uses code 2, so results can be
     * told apart.
     */
    public void onClick(View v) {
        // The intent is built from activityContext, but the activity itself starts it, and so the
        // activity is the one that receives the result.
        Intent intent = new Intent(activity.activityContext, ServiceGradeActivity.class);
        intent.putExtra("Flag", 1);
        activity.startActivityForResult(intent, 3);
    }
}
