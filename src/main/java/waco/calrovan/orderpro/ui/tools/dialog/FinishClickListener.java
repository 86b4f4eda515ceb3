/*
 * Finishes the Activity it was built with whenever its dialog button is clicked. The dialog itself
 * is not dismissed here.
 */
package waco.calrovan.orderpro.ui.tools.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    FinishClickListener(final Activity context) {
        this.activity = context;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.finish();
    }
}
