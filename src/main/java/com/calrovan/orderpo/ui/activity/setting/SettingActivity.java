/*
 * Runs the settings screen, binding each row to its own listener and starting a silent update
 * check whose result SettingUpdateListener writes into the new-version label. That label works as
 * shared state, since CheckUpdateClickListener only re-runs the check once it reads the
 * new-version text. Logout goes through LogoutClickListener, logout and LogoutHandler.
 */
package com.calrovan.orderpo.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpo.ui.activity.LoginActivity;
import com.calrovan.orderpo.ui.activity.account.LogoutRequest;
import com.umeng.update.UmengUpdateAgent;

import waco.calrovan.orderpro.ui.tools.LoginStateUtil;

public class SettingActivity extends BaseActivity {

	private TextView versionText;
	TextView newVersionText;
	/**
	 * Created with the activity so that LogoutHandler can read its error description after send.
	 */
	LogoutRequest logoutRequest=new LogoutRequest();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		setTitleText("更多");
		setupViews();
		checkUpdate();
	}
	
	private void checkUpdate(){
		// Checks on any network; the listener set below decides what to show from the result.
		UmengUpdateAgent.setUpdateOnlyWifi(false); 
		UmengUpdateAgent.setUpdateAutoPopup(false);//不自动提示更新
		UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(this)); 
		UmengUpdateAgent.update(this);
	}
	
	private void setupViews(){
		Button backBtn=(Button)findViewById(R.id.back_btn);	
		newVersionText=(TextView)findViewById(R.id.txt_new);
		versionText=(TextView)findViewById(R.id.txt_vesion);
		versionText.setText("V 1.2.0");
		backBtn.setOnClickListener(new SettingBackListener(this));
		
		RelativeLayout helpLayout=(RelativeLayout)findViewById(R.id.help_ly);
		helpLayout.setOnClickListener(new HelpClickListener(this));
		RelativeLayout photoLayout=(RelativeLayout)findViewById(R.id.img_help_ly);
		photoLayout.setOnClickListener(new PhotoTeachOpenListener(this));
		RelativeLayout checkAppVersionLayout=(RelativeLayout)findViewById(R.id.checkversion);
		checkAppVersionLayout.setOnClickListener(new CheckUpdateClickListener(this));
		findViewById(R.id.logout_ly).setOnClickListener(new LogoutClickListener(this));
	}
	
	protected void logout() {
		LoginStateUtil.clear();
		// Local login state is cleared and the login screen opened before the request goes out, so
		// the user is signed out here whatever the request returns.
		startActivity(new Intent(activityContext, LoginActivity.class));
		this.finish();
		logoutRequest.send(new LogoutHandler(this));
	}

}
