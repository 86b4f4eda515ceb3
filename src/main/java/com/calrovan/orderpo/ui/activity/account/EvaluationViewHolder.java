/*
 * Holds a row's views, found once by EvaluationListAdapter.createHolder, so bindView can fill them
 * without new lookups.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 服务评价列表的列表项
 */
class EvaluationViewHolder {

    TextView orderNameView;
    TextView userNameView;
    TextView timeView;
    TextView msgTextView;
    ImageView imageView;

}
