package com.calrovan.orderpo.ui.activity.indent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovan.orderpo.ui.activity.account.EvaDetailActivity;

class ApplyOrEvaluateListener implements View.OnClickListener{
    final IndentDetailActivity activity;
    ApplyOrEvaluateListener(IndentDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An order with a delay record that is not evaluated opens the check screen when its state
        // is 已申请, for request 222. Other states open the apply screen.
        // An evaluated order opens its evaluation. In any other case nothing happens.
        if ( activity.delayTimeBean != null && !"已评价".equals( activity.indentStatusText )) {
            if ( "已申请".equals(activity.delayTimeBean.StateName)) {
                Intent intent = new Intent( activity,CheckApplyDelayTimeActivity.class  );
                Bundle b = new Bundle();
                b.putSerializable("DelayTimeBean", activity.delayTimeBean);
                intent.putExtras( b );
                activity.startActivityForResult(intent, 222 );
            } else {
                Intent intent = new Intent( activity,ApplyDelayDetailActivity.class  );
                Bundle b = new Bundle();
                b.putSerializable("DelayTimeBean", activity.delayTimeBean);
                intent.putExtras( b );
                activity.startActivity(intent );
            }
        } else if ( "已评价".equals( activity.indentStatusText )) {
            Intent intent = new Intent(this.activity.activityContext,EvaDetailActivity.class);
            intent.putExtra("from", "IndentManagement");
            intent.putExtra("ProductId", activity.orderId );
            activity.startActivity(intent);
        }
    }
}
