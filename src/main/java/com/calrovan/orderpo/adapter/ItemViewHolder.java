/*
 * Holds the views of one product row; buildViewHolder looks them up once, and bindView reuses them
 * on every rebind so no findViewById is needed then.
 */
package com.calrovan.orderpo.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {

    TextView nameView;// 商品名称
    ImageView iconView;// 商品图片
    ImageView lineView;// 分割线
    public ImageView dividerView;
    TextView keywordView;// 已售数量
    TextView priceView;// 商品优惠价格
    TextView consumerAvgView;// 上架或下架
    TextView checkView;// 审核状态
    /**
     * bindView writes the published text here but keeps the view INVISIBLE or GONE.
     */
    TextView topCumView;// 发布状态
    TextView originalPriceView;// 商品原价
    Button shareButton;// 分享;
    Button deleteButton;// 删除按钮；
    RelativeLayout frontLayout;
}
