package com.calrovan.orderpo.ui.activity.account;

import android.widget.TextView;

/**
 * Holds a row's views so that binding skips repeated findViewById lookups.
 */
class TurnoverItemHolder{
	//订单名称
	TextView nameText;
	//订单编号
	TextView numberText;
	//订单时间
	TextView timeText;
	//订单状态
	TextView stateText;
	//订单金额
	TextView moneyText;
}
