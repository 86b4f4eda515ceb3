package com.calrovan.orderpo.wxapi;

import com.umeng.socialize.view.WXCallbackActivity;

/**
 * @func 微信回调类
 */
public class WXEntryActivity extends WXCallbackActivity {
}
