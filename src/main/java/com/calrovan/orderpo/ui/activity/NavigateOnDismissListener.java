/*
 * Asks the seller agreement screen to choose and open the next screen once the dialog this
 * listener is attached to closes, by whatever means.
 */
package com.calrovan.orderpo.ui.activity;

import android.content.DialogInterface;

class NavigateOnDismissListener implements DialogInterface.OnDismissListener {
	NavigateOnDismissListener(SellerAgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.navigateNext();
	}
	
	private final SellerAgreementActivity activity ;
}
