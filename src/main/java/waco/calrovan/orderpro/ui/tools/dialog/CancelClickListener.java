/*
 * Closes a dialog through cancel(), so any OnCancelListener on that dialog also runs.
 */
package waco.calrovan.orderpro.ui.tools.dialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
