/*
 * Holds process-wide static settings: the application Context, service endpoint strings, storage
 * paths, event names and a default city. The storage paths are built once, when the class loads,
 * from the external storage directory. getChannel and getDeviceId both read appContext, so they
 * work only after OrderproApplication.onCreate has set it. The channel is looked up lazily from
 * the app's "UMENG_CHANNEL" metadata and then kept in the static field.
 */
package waco.calrovan.android.data;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import waco.calrovan.orderpro.ui.tools.MetaDataUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;

/**
 * 应用程序全局配置类
 */
public class AppConfig {
	
	/**
	 * Assigned in OrderproApplication.initAppContext; every helper here that reads it, including
	 * UserSession, PreferenceHelper callers and UmengConfig, depends on that having run first.
	 */
	public static Context appContext;

	/**
	 * 服务地址
	 */
	public static String serverHost = "i.service.example";

	/**
	 * 渠道名称
	 */
	private static String channel = "";

	/**
	 * 事件注册
	 */
	public static String actionRegister = "REGISTER";

	/**
	 * 事件 - 用户激活
	 */
	public static String actionUserActivated = "USER_ACTIVATED";

	/**
	 * 外部存储目录
	 */
	public static final String externalDir = Environment
			.getExternalStorageDirectory() + "/CLOrderpo";

	/**
	 * 图片目录
	 */
	public static final String imageDir = externalDir + "/image/";

	public static boolean enabled = false;

	/**
	 * 启动图片路径
	 */
	public static String tempStartImagePath = Environment
			.getExternalStorageDirectory() + "/CalroVan/tempImage/start.jpg";

	/**
	 * 订单管理
	 */
	public static String orderRegisterUrl = "https://i.service.example/Order/List/OrderRegister";

	/**
	 * 找回密码
	 */
	public static String findPassUrl = "https://m.service.example/User/UserInfo/findpass";

	/**
	 * 登陆
	 */
	public static String loginUrl = "https://i.service.example/Zt/STOrderLogin/index.html";

	public static String studioUrl = "http://i.service.example/Zt/STOrderStudio/index.html";

	/**
	 * 信息中心
	 */
	public static String msgCenterUrl = "http://i.service.example/hd/EOrderMsgCenter";

	public static String upShopUrl = "http://i.service.example/Zt/STOrderUpShop/index.html";

	/**
	 * 升级信息
	 */
	public static String levelInfoUrl = "http://i.service.example/Zt/LevelTypeInfo/index.html";

	/**
	 * Tag - 城市名称
	 */
	public static String cityName = "厦门市";

	/**
	 * Tag - 城市编码
	 */
	public static int cityCode = 350200;

	public static String getChannel() {
		// A non-empty channel is reused; while the metadata lookup yields an empty value, each
		// call repeats the lookup.
		if (StringUtils.isEmpty(channel)) {
			channel = MetaDataUtil.getMetaData(appContext, "UMENG_CHANNEL");
		}
		return channel;
	}

	public static String getDeviceId() {
		return loadDeviceId(appContext);
	}

	/**
	 * Takes an explicit Context so it can be called with any Context; getDeviceId passes the
	 * global one.
	 */
	public static String loadDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}
