/*
 * Closes the chat notice dialog on any button. The stored ChatClickListener is never read by the
 * click.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.DialogInterface;

class DismissDialogListener	implements DialogInterface.OnClickListener {
	final ChatClickListener parent;
	DismissDialogListener(ChatClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
