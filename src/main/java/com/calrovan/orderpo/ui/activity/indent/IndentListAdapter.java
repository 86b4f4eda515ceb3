/*
 * Row adapter for paged order summaries, built on PagedAdapter. createItemView inflates
 * user_indent_item and createHolder caches its child views in an IndentViewHolder. bindItem casts
 * the holder and item, then bindItemView fills the row. Rows live in the inherited items list.
 * loadData is empty here; IndentListLoader overrides it to fetch pages.
 */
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
    /**
     * Shared image options: cached in memory and on disc, scaled exactly, drawn with corners
     * rounded by 8. Decoding as RGB_565 uses half the memory of ARGB_8888 but has no alpha.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(8)).build();

    @Override
    protected void bindItem(Object holder, Object item, int position) {
        // The casts need createHolder to have produced an IndentViewHolder and the items list to
        // hold OrderSummary objects; anything else throws ClassCastException.
        bindItemView((IndentViewHolder) holder, (OrderSummary) item, position);
    }

    public IndentListAdapter(Context context) {
        super(context);
        this.startPage = 1;
        this.pageSize = 10;
    }

    protected void bindItemView(IndentViewHolder indentHolder, OrderSummary orderItem,
            int position) {
        indentHolder.orderName.setText(orderItem.productName);
        indentHolder.orderTime.setText(TimeUtils.formatTimestamp(orderItem.addDate));
        indentHolder.orderNum.setText("编号:" + orderItem.orderId);
        indentHolder.buyerName.setText(orderItem.buyerName);
        this.imageLoader.displayImage(orderItem.buyerPicUrl, indentHolder.buyerPhoto, imageOptions);
        // States "Y" and "N" show no state text; any other state shows stateName. state must be
        // non-null, because equals is called on it.
        if (!orderItem.state.equals("Y") && !orderItem.state.equals("N")) {
            indentHolder.orderState.setText(orderItem.stateName);
        } else {
            indentHolder.orderState.setText("");
        }
        indentHolder.tradingName.setText(orderItem.tradingName);
        // Only the last row gets the bottom divider instead of the short one; with 10 items that
        // is position 9. Both visibilities are set in each branch, so a view bound earlier for
        // another position is fully reset.
        if (position == this.items.size() - 1) {
            indentHolder.dividerShort.setVisibility(View.GONE);
            indentHolder.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            indentHolder.dividerBottom.setVisibility(View.GONE);
            indentHolder.dividerShort.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View createItemView() {
        // The root is inflated with a null parent, so no parent layout params are applied to it at
        // this point.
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
    protected void loadData() {
    }

    /**
     * Empties the inherited list without notifying the view; StatusFilterListener, for example,
     * calls notifyDataSetChanged itself afterwards.
     */
    public void clearItems() {
        this.items.clear();
    }
}
