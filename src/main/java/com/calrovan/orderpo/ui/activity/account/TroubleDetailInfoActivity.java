package com.calrovan.orderpo.ui.activity.account;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;

/**
 * show trouble detail
 * 
 */
public class TroubleDetailInfoActivity extends BaseActivity {

	/**
	 * Both fields are bound to the same R.id.text_info view in setupViews.
	 */
	TextView textInfoView;
	TextView textInfoViewAlt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trouble_detail_info);
		setTitleText("违规记录");

		// 初始化页面显示数据
		setupViews();

	}

	/**
	 * init page value and listener
	 */
	private void setupViews() {
		// The back button is the only listener this screen sets.
		Button cancelBtn = (Button) findViewById(R.id.back_btn);
		cancelBtn.setOnClickListener(new TroubleDetailBackListener(this));

		textInfoView = (TextView) findViewById(R.id.text_info);
		textInfoViewAlt = (TextView) findViewById(R.id.text_info);
	}

}
