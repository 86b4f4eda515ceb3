/*
 * Holds the five text views of one withdrawal-record row, filled once by createHolder.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.widget.TextView;

class ApplyCashItemHolder {
	TextView applyWayText;
	TextView applyTimeText;
	TextView applyNumText;
	TextView stateText;
	TextView applyMoneyText;
}
