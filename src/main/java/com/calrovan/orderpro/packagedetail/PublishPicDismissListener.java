package com.calrovan.orderpro.packagedetail;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses the dialog, leaving the picture publish screen open.
 */
class PublishPicDismissListener implements DialogInterface.OnClickListener
{
	final PublishPICActivity owner;
	PublishPicDismissListener(PublishPICActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int n)
	{
		dialogInterface.dismiss();
	}
}
