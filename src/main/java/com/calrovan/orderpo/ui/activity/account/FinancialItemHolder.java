/*
 * Caches the views of one financial-detail row so bindItem can fill them without lookups.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.widget.ImageView;
import android.widget.TextView;

class FinancialItemHolder{
	TextView infoText;
	TextView timeText;
	ImageView headImage;
	TextView nameText;
	TextView incomeText;
}
