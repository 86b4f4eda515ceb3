/*
 * Positive-button handler for the delete confirmation dialog: it starts the server delete for the
 * captured product ID and row position, then closes the dialog.
 */
package com.calrovan.orderpo.adapter;

import android.content.DialogInterface;

import com.calrovan.orderpro.bean.SetTableBean;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final SetTableListAdapter adapter;
    private final SetTableBean bean;
    private final int position;

    DeleteConfirmListener(SetTableListAdapter adapter, SetTableBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int arg1) {
        // The request only starts here; the row is removed later, when DeleteResultHandler
        // receives the result for the same position.
        adapter.deleteProduct(bean.ProductID, position);
        dialog.dismiss();
    }
}
