/*
 * Stand-in for the Umeng social SDK: the screen WeChat calls back after a share. No WeChat runs on
 * this machine, so it logs the call and closes.
 */
package com.umeng.socialize.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("WXCallbackActivity", "WeChat callback " + getIntent());
		finish();
	}
}
