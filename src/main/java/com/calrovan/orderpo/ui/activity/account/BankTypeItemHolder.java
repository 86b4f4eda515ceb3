/*
 * Holds the single name text view of a bank-type row.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.widget.TextView;

class BankTypeItemHolder {
	TextView nameText;
}
