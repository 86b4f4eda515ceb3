/*
 * Closes a dialog with dismiss() only, so no cancel listener is triggered.
 */
package waco.calrovan.orderpro.ui.tools.dialog;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
