/*
 * Shares to WeChat moments: configureShare(2) adds the moments platform with shareRemark as its
 * title, then shareTo posts to WEIXIN_CIRCLE.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinCircleShareListener	implements View.OnClickListener {
	final IndentFinishActivity activity;
	WeixinCircleShareListener(IndentFinishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
            activity.configureShare(2);
            activity.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

}
