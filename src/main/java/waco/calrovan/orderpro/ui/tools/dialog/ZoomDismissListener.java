/*
 * Dismisses the zoom photo dialog when its content view is clicked.
 */
package waco.calrovan.orderpro.ui.tools.dialog;

import android.app.Dialog;
import android.view.View;

class ZoomDismissListener implements View.OnClickListener{
	
	private final Dialog dialog;
	ZoomDismissListener(Dialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
	
}
