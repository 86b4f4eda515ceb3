/*
 * Keeps a static reference to the running Application and, on creation, gives AppConfig its
 * application Context before the image loader is initialised.
 */
package waco.calrovan.android.data;

import android.app.Application;

import com.amap.api.location.AMapLocation;

import waco.calrovan.orderpro.ui.tools.ImageLoaderHolder;

/**
 * 全局Application：保存自身实例，并在创建时初始化全局Context。
 */
public class OrderproApplication extends Application {

	public static OrderproApplication instance;
	public static AMapLocation location;

	@Override
	public void onCreate() {
		// 程序创建的时候执行
		instance = this;
		initAppContext();
		ImageLoaderHolder.init(this);
		super.onCreate();
	}

	private void initAppContext() {
		// 关联上下文
		AppConfig.appContext = getApplicationContext();

	}
}
