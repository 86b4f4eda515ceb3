/*
 * Dialog button handler whose only action is to dismiss the dialog, so the remind editor stays
 * open.
 */
package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

class EditRemindDismissListener implements DialogInterface.OnClickListener
{
	final EditRemindActivity owner;
	EditRemindDismissListener(EditRemindActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int n)
	{
		dialogInterface.dismiss();
	}
}
