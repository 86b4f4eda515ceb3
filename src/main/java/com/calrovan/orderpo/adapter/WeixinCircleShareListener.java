/*
 * WeChat Moments button handler: it reconfigures the shared service with flag 2, which attaches
 * the picture and sets the Moments URL and title, then posts to Moments.
 */
package com.calrovan.orderpo.adapter;

import android.view.View;

import com.calrovan.orderpro.bean.SetTableBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinCircleShareListener implements View.OnClickListener {

    final SetTableListAdapter adapter;
    private final SetTableBean bean;

    WeixinCircleShareListener(SetTableListAdapter adapter, SetTableBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public void onClick(View v) {
        adapter.shareProduct(bean, 2);
        adapter.postShare(SHARE_MEDIA.WEIXIN_CIRCLE);
    }
}
