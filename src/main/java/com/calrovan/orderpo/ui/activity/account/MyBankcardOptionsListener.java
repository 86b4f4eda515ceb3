/*
 * Holds its MyBankcardActivity and forwards each tap, whatever the view, to that activity's
 * showOptionsDialog.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * The account row opens the options dialog.
 */
class MyBankcardOptionsListener implements OnClickListener {

	final MyBankcardActivity activity;
	
	MyBankcardOptionsListener(MyBankcardActivity bankcardActivity){
		activity =bankcardActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showOptionsDialog();
	}

}
