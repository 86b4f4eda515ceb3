/*
 * Looks up a named online config parameter through MobclickAgent, using AppConfig.appContext,
 * which must already be set.
 */
package waco.calrovan.android.data;

import com.umeng.analytics.MobclickAgent;

import waco.calrovan.orderpro.ui.tools.LogUtil;

/**
 * 读取Umeng在线配置参数
 * 
 */
public class UmengConfig {
	
	public static String getConfigParam(String paramName) {
		LogUtil.d("check  sensitive","check  sensitive");
		return MobclickAgent.getConfigParams(
				AppConfig.appContext, paramName);
	}
}
