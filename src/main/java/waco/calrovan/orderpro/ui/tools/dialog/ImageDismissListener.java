/*
 * Dismisses the given dialog when the view it is attached to is clicked.
 */
package waco.calrovan.orderpro.ui.tools.dialog;

import android.app.Dialog;
import android.view.View;

class ImageDismissListener implements android.view.View.OnClickListener{
	
	private final Dialog dialog;
	ImageDismissListener(Dialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}
	
}
