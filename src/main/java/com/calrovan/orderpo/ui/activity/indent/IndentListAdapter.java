package com.calrovan.orderpo.ui.activity.indent;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.adapter.PagedAdapter;
import com.calrovan.orderpro.bean.OrderSummary;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import waco.calrovan.orderpro.ui.tools.TimeUtils;

/** List adapter for paged order summaries. */
public class IndentListAdapter extends PagedAdapter {
    public final String tag = "PracIndentAdapter";
    int startPage;
    int pageSize;
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(8)).build();

    @Override
    protected Object newHolder(View view) {
        return createHolder(view);
    }

    @Override
    protected void bindItem(Object holder, Object item, int i) {
        bindItemView((IndentViewHolder) holder, (OrderSummary) item, i);
    }

    public IndentListAdapter(Context context) {
        super(context);
        this.startPage = 1;
        this.pageSize = 10;
    }

    protected void bindItemView(IndentViewHolder indentHolder, OrderSummary orderItem,
            int i) {
        indentHolder.orderName.setText(orderItem.productName);
        indentHolder.orderTime.setText(TimeUtils.formatTimestamp(orderItem.addDate));
        indentHolder.orderNum.setText("编号:" + orderItem.orderId);
        indentHolder.buyerName.setText(orderItem.buyerName);
        this.imageLoader.displayImage(orderItem.buyerPicUrl, indentHolder.buyerPhoto, imageOptions);
        if (!orderItem.state.equals("Y") && !orderItem.state.equals("N")) {
            indentHolder.orderState.setText(orderItem.stateName);
        } else {
            indentHolder.orderState.setText("");
        }
        indentHolder.tradingName.setText(orderItem.tradingName);
        if (i == this.items.size() - 1) {
            indentHolder.dividerShort.setVisibility(View.GONE);
            indentHolder.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            indentHolder.dividerBottom.setVisibility(View.GONE);
            indentHolder.dividerShort.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View createItemView() {
        return View.inflate(this.context, R.layout.user_indent_item, null);
    }

    protected IndentViewHolder createHolder(View convertView) {
        IndentViewHolder holder = new IndentViewHolder();
        holder.orderName = (TextView) convertView.findViewById(R.id.order_name);
        holder.orderNum = (TextView) convertView.findViewById(R.id.order_num);
        holder.orderTime = (TextView) convertView.findViewById(R.id.order_time);
        holder.orderState = (TextView) convertView.findViewById(R.id.order_state_tv);
        holder.tradingName = (TextView) convertView.findViewById(R.id.trading_name_tv);
        holder.buyerName = (TextView) convertView.findViewById(R.id.buyer_name_tv);
        holder.buyerPhoto = (ImageView) convertView.findViewById(R.id.buyer_photo_iv);
        holder.dividerBottom = (ImageView) convertView.findViewById(R.id.divider_bottom_iv);
        holder.dividerShort = (ImageView) convertView.findViewById(R.id.divider_short);
        return holder;
    }

    @Override
    protected void applyFooterState(View footer, int i) {
        if (footer != null) {
            if (i == 3) {
                this.footerArrow.setVisibility(View.INVISIBLE);
                this.footerIcon.setImageResource(R.drawable.scoll_fling);
                this.footerIcon.setVisibility(View.VISIBLE);
                this.footerText.setText("点击加载更多");
                footer.setClickable(true);
                this.footerProgress.setVisibility(View.INVISIBLE);
            }
            if (i == 4) {
                this.footerArrow.setVisibility(View.INVISIBLE);
                this.footerIcon.setVisibility(View.VISIBLE);
                this.footerText.setText("定位中");
                footer.setClickable(false);
                this.footerProgress.setVisibility(View.INVISIBLE);
            }
            if (i == 2) {
                this.footerArrow.setVisibility(View.INVISIBLE);
                this.footerIcon.setVisibility(View.VISIBLE);
                this.footerText.setText("定位失败，数据为空");
                footer.setClickable(false);
                this.footerProgress.setVisibility(View.INVISIBLE);
            }
            if (i == 1) {
                this.footerIcon.setVisibility(View.VISIBLE);
                this.footerArrow.setVisibility(View.INVISIBLE);
                this.footerIcon.setImageResource(R.drawable.scoll_idle);
                this.footerText.setText("加载中...");
                footer.setClickable(false);
                this.footerProgress.setVisibility(View.VISIBLE);
            }
            if (i == 5) {
                this.footerIcon.setVisibility(View.INVISIBLE);
                this.footerArrow.setVisibility(View.INVISIBLE);
                this.footerText.setText("无更多数据，下拉刷新试试");
                footer.setClickable(false);
                this.footerProgress.setVisibility(View.INVISIBLE);
            }
            if (i == 6) {
                this.footerArrow.setVisibility(View.VISIBLE);
                this.footerIcon.setVisibility(View.INVISIBLE);
                this.footerText.setText("查看更多 >");
                footer.setClickable(false);
                this.footerProgress.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void fetchPage() {
    }

    public void clearItems() {
        this.items.clear();
    }

    @Override
    protected void setFooterState(int i) {
        applyFooterState(this.footerView, i);
    }
}
