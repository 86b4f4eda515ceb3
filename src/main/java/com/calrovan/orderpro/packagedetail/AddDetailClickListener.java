/*
 * Adds one name-and-quantity row to the package details when both fields are filled in. The row
 * goes into the activity's newProducts list and is drawn into collocationLy. The inputs are then
 * cleared and focus returns to the name field; blank input shows a toast instead.
 */
package com.calrovan.orderpro.packagedetail;

import android.view.View;

import com.calrovan.orderpro.packagedetail.bean.SetTableProductDetailBean;

import waco.calrovan.orderpro.ui.tools.ClickGuard;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;

class AddDetailClickListener implements android.view.View.OnClickListener {
	final EditIndentDetailActivity activity;

	AddDetailClickListener(EditIndentDetailActivity editindentdetailactivity) {
		activity = editindentdetailactivity;
	}

	@Override
	public void onClick(View v) {
		// Taps that ClickGuard reports as a fast double click are ignored, so one press adds one
		// row.
		if (!ClickGuard.isFastDoubleClick()) {
			String colName = activity.colNameEdit.getText().toString().trim();
			String colCount = activity.colCountEdit.getText().toString().trim();
			if (!StringUtils.isEmpty(colName) && !StringUtils.isEmpty(colCount)) {
				SetTableProductDetailBean detailBean = new SetTableProductDetailBean();
				detailBean.Name = colName;
				// Quantity is kept as the trimmed text; no numeric check is made here.
				detailBean.Quantity = colCount;
				// The data list and the view are both updated; RemoveDetailClickListener later
				// removes the same bean from newProducts and its view from the layout.
				activity.newProducts.add(detailBean);
				activity.addProductItem(activity.collocationLy, detailBean);
				activity.colCountEdit.setText("");
				activity.colNameEdit.setText("");
				activity.colNameEdit.setFocusable(true);
				activity.colNameEdit.setFocusableInTouchMode(true);
				activity.colNameEdit.requestFocus();
			}else {
				ToastUtils.makeToast(activity.activityContext, "请先填写完，再添加。", 0).show();
			}
		}
	}
}
