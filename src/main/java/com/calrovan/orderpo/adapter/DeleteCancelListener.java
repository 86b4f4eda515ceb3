/*
 * Negative-button handler for the delete confirmation dialog that showDeleteDialog builds; it only
 * closes the dialog and leaves the row and the adapter untouched.
 */
package com.calrovan.orderpo.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final SetTableListAdapter adapter;

    DeleteCancelListener(SetTableListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
    }
}
