/*
 * Click handler that builds a tel: URI from the order detail's tel field and starts an ACTION_DIAL
 * intent.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrovan.orderpro.bean.OrderDetail;

/** Opens the dialer with the buyer's number. */
class ContactByTelClickListener implements View.OnClickListener {
	final IndentDetailActivity activity;
	private final OrderDetail detail;
	ContactByTelClickListener(IndentDetailActivity activity, OrderDetail detail) {
		this.activity = activity;
		this.detail = detail;
	}

	@Override
	public void onClick(View view) {
		// ACTION_DIAL only fills in the dialer and needs no call permission. A null tel becomes
		// the text "tel:null" through string concatenation.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.tel)));
	}
}
