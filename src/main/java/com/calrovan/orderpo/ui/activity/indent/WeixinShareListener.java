/*
 * Shares to WeChat: configureShare(3) adds the WeChat platform with shareRemark as its title, then
 * shareTo posts to WEIXIN.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinShareListener implements View.OnClickListener{
    final IndentFinishActivity activity;
    WeixinShareListener(IndentFinishActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.configureShare(3);
        activity.shareTo(SHARE_MEDIA.WEIXIN);

    }

}
