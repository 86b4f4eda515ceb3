/*
 * Binds product rows of a swipe list and drives the per-row share and delete actions. bindView
 * fills an ItemViewHolder and attaches small listener objects that call back into package-private
 * members of this adapter. Sharing runs in two steps: ShareClickListener stores shop and
 * shareText, calls shareProduct and opens showShareDialog, and each dialog button then
 * reconfigures the one UMSocialService and calls postShare. Deleting runs from showDeleteDialog to
 * DeleteConfirmListener, then deleteProduct, then DeleteResultHandler, which edits items and
 * refreshes the list.
 */
package com.calrovan.orderpo.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpro.bean.SetTableBean;
import com.calrovan.orderpro.bean.ShopInfo;
import com.calrovan.orderpro.packagedetail.api.DeleteProductTask;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import fortysevendeg.swipelistview.SwipeListView;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

/**
 * Adapter for the product list with per-row share and delete actions. It also holds the share
 * state (shop, shareText) that the share dialog listeners read.
 */
public class SetTableListAdapter extends PagedAdapter implements
        View.OnClickListener {
    /**
     * Launch context for the detail and companion-app intents and for toasts; inflating and
     * dialogs use the inherited context instead.
     */
    Activity activity;
    /**
     * Status text colours: green when the matching flag is Y, gray otherwise. Both are parsed once
     * in the constructor and reused on every bind.
     */
    int greenColor;
    int grayColor;
    /**
     * One service instance serves all rows and buttons, so text and media set by one call stay in
     * place until the next setter overwrites them.
     */
    UMSocialService shareService;// 分享服务；
    public final String logTag = "SetTableListAdapter";
    /**
     * shop and shareText are null until ShareClickListener sets them before the share dialog
     * opens; ShareYdsListener, SmsShareListener and shareProduct read them afterwards.
     */
    ShopInfo shop;
    /**
     * Set through setListView and may stay null, which DeleteResultHandler checks before using it.
     */
    SwipeListView listView;
    String shareText;
    private LinearLayout.LayoutParams itemLayoutParams;
    private ImageView weixinButton;

    public SetTableListAdapter(Activity activity, UMSocialService shareService) {
        super(activity);
        this.activity = activity;
        this.shareService = shareService;
        greenColor = Color.parseColor("#41b739");
        grayColor = Color.parseColor("#888888");
    }

    @Override
    protected Object createHolder(View view) {
        // The holder built here comes back to bindItem, which casts it back to ItemViewHolder.
        return buildViewHolder(view);
    }

    @Override
    protected void bindItem(Object viewHolder, Object item, int position) {
        // A holder not made by buildViewHolder, or an item that is not a SetTableBean, throws
        // ClassCastException here.
        final ItemViewHolder itemVH = (ItemViewHolder) viewHolder;
        final SetTableBean bean = (SetTableBean) item;
        bindView(itemVH, bean, position);
    }

    @Override
    public void loadData() {

    }

    public void clearList() {
        // Empties the backing list and refreshes, so the list view shows no rows.
        items.clear();
        notifyDataSetChanged();
    }

    public void setListView(SwipeListView mListView) {
        this.listView = mListView;
    }

    /**
     * 绑定数据；
     *
     * @param holder
     * @param bean
     * @param position
     */
    @SuppressWarnings("deprecation")
    protected void bindView(final ItemViewHolder holder,
            final SetTableBean bean, int position) {
        holder.nameView.setText(bean.ProductName);
        holder.keywordView.setText("已售：" + bean.SaleQuantity + "件");
        holder.originalPriceView.setText("￥" + bean.OriginalPrice);
        // Strike-through marks the original price as replaced by the preferential price; setFlags
        // replaces all paint flags, so anti-alias has to be set along with it.
        holder.originalPriceView.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.priceView.setText("￥ " + bean.PreferentialPrice + " /");
        /*****************************************
         * 审核状态=Y且在售状态=Y时视为已发布
         ****************************************/
        if (bean.State.equals("Y") && bean.IsSale.equals("Y")) {
            // Published branch: the share button shows and the separate sale and review texts are
            // hidden, so only a product whose State and IsSale are both Y can be shared from its
            // row.
            holder.topCumView.setText("已发布");
            // INVISIBLE rather than GONE, so the label keeps its space in the layout.
            holder.topCumView.setVisibility(View.INVISIBLE);
            holder.shareButton.setVisibility(View.VISIBLE);
            holder.consumerAvgView.setVisibility(View.GONE);
            holder.checkView.setVisibility(View.GONE);
        } else {
            holder.consumerAvgView.setText("未发布");
            // IsSale Y shows the listed text; any other value shows the unlisted text.
            if (bean.IsSale.equals("Y")) {
                holder.consumerAvgView.setText("已上架");
            } else {
                holder.consumerAvgView.setText("未上架");
            }
            // State 0 shows awaiting review, Y shows approved, and any other value shows not
            // reviewed; a null State or IsSale throws NullPointerException at these equals calls.
            if (bean.State.equals("0")) {
                holder.checkView.setText("待审核");
            } else if (bean.State.equals("Y")) {
                holder.checkView.setText("审核通过");
            } else {
                holder.checkView.setText("未审核");
            }
            holder.consumerAvgView.setTextColor(activity.getResources()
                    .getColor(R.color.text_indent_item_content));
            holder.shareButton.setVisibility(View.GONE);
            holder.topCumView.setVisibility(View.GONE);
            holder.consumerAvgView.setVisibility(View.VISIBLE);
            holder.checkView.setVisibility(View.VISIBLE);
        }
        // Runs after both branches, so these colours are final and set even on hidden views; for
        // example IsSale N with State Y gives gray sale text and green review text.
        if (bean.IsSale.equals("Y")) {
            holder.consumerAvgView.setTextColor(greenColor);
        } else {
            holder.consumerAvgView.setTextColor(grayColor);
        }
        if (bean.State.equals("Y")) {
            holder.checkView.setTextColor(greenColor);
        } else {
            holder.checkView.setTextColor(grayColor);
        }
        // Load image into ImageView
        String url = bean.SmallPicUrl;
        // Loads the small picture through the inherited image loader with the inherited display
        // options.
        imageLoader.displayImage(url, holder.iconView, displayOptions);
        // 点击图片查看详情
        holder.iconView.setOnClickListener(new DetailClickListener(this, bean));
        // Only the last row shows the bottom divider: with 5 items, position 4 shows it and
        // positions 0 to 3 hide it. The explicit GONE is needed because a recycled view may still
        // show the divider from a previous last row.
        if (items.size() - 1 == position) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
        // New listener objects are made on every bind so each carries this row's bean and position
        // and replaces the one left on a recycled view.
        holder.shareButton.setOnClickListener(new ShareClickListener(this, bean));
        // Only the position is kept; showDeleteDialog reads the item again through getItem.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
    }

    /**
     * flag is a platform code passed by the listeners: 3 configures WeChat and 2 configures WeChat
     * Moments. Every value except 1 attaches the item picture, and QQ is configured on every call.
     * Example: ShareClickListener passes 8, which gives the picture plus QQ only.
     */
    void shareProduct(SetTableBean bean, int flag) {

        // Detail page URL from the configured server host and product ID; for ProductID 12 the
        // query ends in ProductID=12. showShareDialog builds the same URL for the Qzone and SMS
        // buttons.
        String targetUrl = "http://" + AppConfig.serverHost + "/Order/List/Detial?ProductID=" + bean.ProductID;
        // The text is reset on each call because SmsShareListener replaces it on the shared
        // service with text plus URL.
        shareService.setShareContent(shareText);
        if (flag != 1) {
            shareService.setShareMedia(new UMImage(activity, bean.SmallPicUrl));
        }
        // 配置手机QQ的分享地址
        shareService.getConfig().supportQQPlatform(activity, targetUrl);
        // For flag 3 the WeChat title is shareText, so shareText has to be set first, as
        // ShareClickListener does.
        if (flag == 3) {
            shareService.setShareContent(shareText);
            shareService.getConfig().supportWXPlatform(activity,
                    "YOUR_WEIXIN_APP_ID", targetUrl).setWXTitle(shareText);
        }
        // For flag 2 the Moments title is shareText as well; no other flag touches the WeChat or
        // Moments configuration.
        if (flag == 2) {
            shareService.getConfig().supportWXCirclePlatform(activity,
                    "YOUR_WEIXIN_APP_ID", targetUrl).setCircleTitle(this.shareText);
        }
    }

    /**
     * view初始化；
     *
     * @param view
     * @return
     */
    protected ItemViewHolder buildViewHolder(View view) {
        ItemViewHolder viewHolder = new ItemViewHolder();

        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.setMargins(0, 0, 0, 0);

        // Every ID has to exist in the inflated row layout; a missing one gives a null field that
        // fails later in bindView.
        viewHolder.nameView = (TextView) view.findViewById(R.id.name);
        viewHolder.iconView = (ImageView) view.findViewById(R.id.icon);
        viewHolder.lineView = (ImageView) view.findViewById(R.id.line);
        viewHolder.dividerView = (ImageView) view
                .findViewById(R.id.divider_bottom_iv);
        viewHolder.keywordView = (TextView) view.findViewById(R.id.keyword);
        // The view with the star_layout ID serves as the price text and has to be a TextView, or
        // this cast throws.
        viewHolder.priceView = (TextView) view.findViewById(R.id.star_layout);

        viewHolder.consumerAvgView = (TextView) view
                .findViewById(R.id.comsumer_avg);
        viewHolder.checkView = (TextView) view.findViewById(R.id.check_tv);
        viewHolder.topCumView = (TextView) view.findViewById(R.id.top_cum);
        viewHolder.originalPriceView = (TextView) view
                .findViewById(R.id.OriginalPrice);
        viewHolder.shareButton = (Button) view.findViewById(R.id.btn_share);
        viewHolder.deleteButton = (Button) view.findViewById(R.id.delete_btn);
        viewHolder.frontLayout = (RelativeLayout) view.findViewById(R.id.item_front_rly);
        return viewHolder;
    }

    @Override
    protected View createItemView() {
        // Inflated with no parent, so layout_ attributes on the row layout's root are not applied.
        return View.inflate(context, R.layout.set_table_shop, null);
    }

    /*************************************************************
     * 删除点餐
     *************************************************************/
    public void showDeleteDialog(final int position) {
        // The bean is read now and handed to the confirm listener, so the product ID deleted is
        // the one in this row when the dialog opened.
        SetTableBean bean = (SetTableBean) getItem(position);
        AlertDialogUtil.showConfirmDialog(context, "确认删除本商品",
                "提示", new DeleteConfirmListener(this, bean, position),
                new DeleteCancelListener(this));
    }

    /**
     * Starts the delete request; DeleteResultHandler hides the progress dialog shown here when the
     * result arrives, and it receives position so it removes the same row.
     */
    void deleteProduct(int productId, final int position) {
        final DeleteProductTask productDeleteRequest = new DeleteProductTask();
        ProgressDialogUtils.showProgressIfOnline(context);
        productDeleteRequest.setParams(productId);
        productDeleteRequest.request(new DeleteResultHandler(this, position, productDeleteRequest));
    }

    /**
     * Builds and shows a bottom share dialog. WeChat, Moments and QQ listeners get the bean, Qzone
     * and SMS get only the detail URL, the companion-app button gets the bean plus the dialog, and
     * Sina and Tencent fall through to this adapter's onClick.
     */
    public Dialog showShareDialog(Context context, SetTableBean bean) {
        String targetUrl = "http://" + AppConfig.serverHost + "/Order/List/Detial?ProductID=" + bean.ProductID;
        final Dialog dialog = new Dialog(context, R.style.Imagedialog);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.share_alert, null); // 获取自定义Dialog布局
        // A minimum width far beyond any screen makes the layout take all the width the window
        // allows.
        layout.setMinimumWidth(10000);
        weixinButton = (ImageView) layout.findViewById(R.id.weixin_bt);
        weixinButton.setOnClickListener(new WeixinShareListener(this, bean));
        ImageView friend = (ImageView) layout.findViewById(R.id.friend);
        friend.setOnClickListener(new WeixinCircleShareListener(this, bean));
        ImageView qq = (ImageView) layout.findViewById(R.id.qq);
        qq.setOnClickListener(new QqShareListener(this, bean));
        ImageView kong = (ImageView) layout.findViewById(R.id.kong);
        kong.setOnClickListener(new QzoneShareListener(this, targetUrl));
        ImageView sina = (ImageView) layout.findViewById(R.id.sina);
        sina.setOnClickListener(this);
        ImageView tencent = (ImageView) layout.findViewById(R.id.tencent);
        tencent.setOnClickListener(this);
        ImageView sms = (ImageView) layout.findViewById(R.id.sms);
        // 发送短信
        sms.setOnClickListener(new SmsShareListener(this, targetUrl));
        ImageView cityshare = (ImageView) layout
                .findViewById(R.id.calrovan_share);
        // The dialog is passed in so that button can close it before it launches the other app.
        cityshare.setOnClickListener(new ShareYdsListener(this, dialog, bean, context));
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // lp is the window's own attribute object; the bottom gravity is written back by
        // setAttributes below.
        lp.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        dialogWindow.setWindowAnimations(R.style.DataSheetAnimation);
        /* 将布局设置给Dialog */
        dialog.setContentView(layout);

        dialogWindow.setAttributes(lp);
        dialog.show(); // 显示对话框
        // ShareClickListener ignores the returned dialog.
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the Sina and Tencent buttons reach here; they post with whatever text and media the
        // last configuration left, which is flag 8 if no other button ran first.
        switch (v.getId()) {
            case R.id.sina:
                postShare(SHARE_MEDIA.SINA);
                break;
            case R.id.tencent:
                postShare(SHARE_MEDIA.TENCENT);
                break;
            default:
                break;
        }
    }

    /**
     * Every post from this adapter and its listeners goes through here with a fresh
     * ShareResultListener, which shows the start, success and failure toasts.
     */
    public void postShare(SHARE_MEDIA share_media) {
        shareService.postShare(activity, share_media,
                new ShareResultListener(this));
    }

    /**
     * Returns the versionCode of the installed package waco.calrovan.android, or 10000 when the
     * lookup throws, for example when the package is not installed; ShareYdsListener reads 10000
     * as not installed.
     */
    final int getAppVersionCode() {
        int vc = 10000;
        try {
            vc = context.getPackageManager().getPackageInfo("waco.calrovan.android", 0).versionCode;
        } catch (Exception e) {

        }
        return vc;
    }

}
