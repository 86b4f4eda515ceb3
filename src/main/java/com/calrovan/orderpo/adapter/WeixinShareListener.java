/*
 * WeChat button handler: it reconfigures the shared service with flag 3, which resets the text,
 * attaches the picture and sets the WeChat URL and title, then posts to WeChat.
 */
package com.calrovan.orderpo.adapter;

import android.view.View;

import com.calrovan.orderpro.bean.SetTableBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinShareListener implements View.OnClickListener {

    final SetTableListAdapter adapter;
    private final SetTableBean bean;

    WeixinShareListener(SetTableListAdapter adapter, SetTableBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public void onClick(View v) {
        adapter.shareProduct(bean, 3);
        adapter.postShare(SHARE_MEDIA.WEIXIN);
    }
}
