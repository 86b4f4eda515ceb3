/*
 * Click listener that empties the name and count fields of an EditIndentDetailActivity and changes
 * nothing else.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

class ClearFieldsListener implements View.OnClickListener {

	final EditIndentDetailActivity activity;
	ClearFieldsListener(EditIndentDetailActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {

		activity.colNameEdit.setText("");
		activity.colCountEdit.setText("");
	}
}
