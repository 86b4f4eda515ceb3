/*
 * Click listener that finishes its GradeRuleActivity; it keeps no state beyond that activity
 * reference.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;

/**
 * 关闭服务评级制度页面.
 */

class GradeRuleCloseListener implements View.OnClickListener{

    final GradeRuleActivity activity;

    GradeRuleCloseListener(GradeRuleActivity gradeRuleActivity) {
        this.activity = gradeRuleActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
