/*
 * Holds the reason and time text views of one trouble row.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.widget.TextView;

class TroubleItemHolder{
	TextView infoText;
	TextView timeText;
}
