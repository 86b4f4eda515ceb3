/*
 * Receives the result of a CreditLevelFetcher for the grade rule screen. Code 0 passes the fetched
 * credit levels to the activity to show, and any other code shows the fetcher's error message as a
 * short toast. Only the what field is read.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calrovan.orderpro.request.CreditLevelFetcher;

/**
 * 加载服务评级制度数据的控制器
 */
class GradeRuleHandler extends Handler {

    final GradeRuleActivity activity;
    private final CreditLevelFetcher response;

    GradeRuleHandler(GradeRuleActivity gradeRuleActivity, CreditLevelFetcher creditLevelFetcher) {
        this.activity = gradeRuleActivity;
        this.response = creditLevelFetcher;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // 显示等级信息
            activity.showCreditLevels(response.getCreditLevels());
            return;
        }
        Toast.makeText(activity.activityContext, response.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }
}
