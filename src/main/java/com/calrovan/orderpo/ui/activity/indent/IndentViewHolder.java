/*
 * Holder for the child views of one user_indent_item row. IndentListAdapter.createHolder fills it
 * and bindItemView then reads it.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.widget.ImageView;
import android.widget.TextView;

/** View holder for an order list item. */
class IndentViewHolder {
    TextView orderNum;
    TextView orderName;
    TextView orderTime;
    TextView orderState;
    TextView tradingName;
    TextView buyerName;
    ImageView buyerPhoto;
    ImageView dividerBottom;
    ImageView dividerShort;
}
