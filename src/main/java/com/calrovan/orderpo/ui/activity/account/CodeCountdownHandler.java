/*
 * Updates the verification-code button of AddMyAliAccountActivity from timer messages. Each tick
 * shows the remaining countdownSeconds on a gray button. The done message cancels countdownTimer,
 * clears counting, and restores the green button with its original label.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.calrovan.orderpo.R;

class CodeCountdownHandler extends Handler {
	final AddMyAliAccountActivity owner;

	CodeCountdownHandler(AddMyAliAccountActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == owner.timerTickMessage) {
			// Shows whatever countdownSeconds holds when the message is handled; this handler
			// never changes it.
			owner.getCheckNumButton.setText("获取验证码(" + owner.countdownSeconds + ")");
			owner.getCheckNumButton
					.setBackgroundResource(R.drawable.btn_allgray_normal);
			owner.getCheckNumButton.setTextColor(Color
					.parseColor("#888888"));

		}

		if (msg.what == owner.timerDoneMessage) {
			owner.countdownTimer.cancel();
			owner.counting = false;
			owner.getCheckNumButton.setText("获取短信验证码");
			owner.getCheckNumButton
					.setBackgroundResource(R.drawable.btn_navgreen_normal);
			owner.getCheckNumButton.setTextColor(owner.getResources()
					.getColor(R.color.true_white));
		}

	}
}
