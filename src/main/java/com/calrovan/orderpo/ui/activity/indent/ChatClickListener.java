/*
 * Starts a chat with an order's buyer by launching another installed application's entry activity
 * with the buyer's data, or shows a dialog when that buyer cannot chat. The buyer check reads the
 * OrderDetail given to the constructor, while the chat extras read activity.orderDetail at click
 * time. A failed launch becomes a toast instead of a crash.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrovan.orderpro.bean.OrderDetail;

import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;
import waco.calrovan.orderpro.ui.tools.dialog.AlertDialogUtil;

class ChatClickListener	implements View.OnClickListener {
    final IndentDetailActivity activity;
    private final OrderDetail bean;
    ChatClickListener(IndentDetailActivity activity , OrderDetail bean) {
        super();
        this.activity = activity;
        this.bean = bean;
    }
    @Override
    public void onClick(View arg0) {
        // The current worker's id comes from shared preferences and falls back to 0 when none is
        // stored.
        int uid=PreferenceHelper.getInt(this.activity.activityContext, "key_user_uid",0);
        // A buyer whose name is "DS" followed by the uid and who has no picture is treated as
        // unable to chat. For buyerUid 42, the name "DS42" with an empty picture URL shows the
        // dialog.
        if (("DS"+this.bean.buyerUid).equals(this.bean.customerName) && StringUtils.isEmpty(this.bean.customerPicUrl))
            AlertDialogUtil.showSingleButtonDialog(
                    this.activity.activityContext, "该套餐购买者不是来自夜都市，无法即时聊天。",
                    "提示", new DismissDialogListener( this));

        else{
            Intent intent = new Intent();
            Bundle chatInfo = new Bundle();
            try
            {
                // The target is named by package and class, so startActivity throws when that
                // application is missing, and the catch turns this into a toast.
                intent.setClassName("waco.calrovan.android","waco.calrovan.android.ui.activity.LoadingActivity");
                chatInfo.putInt("ID", activity.orderDetail.buyerUid );
                chatInfo.putString("Icon", activity.orderDetail.customerPicUrl );
                chatInfo.putString("NickName", activity.orderDetail.customerName );
                chatInfo.putInt("BuyerAge", activity.orderDetail.buyerAge );
                chatInfo.putInt("BuyerSex", activity.orderDetail.buyerSex );
                chatInfo.putInt("uid", uid);
                intent.putExtra("flag", chatInfo);
                LogUtil.log(
                        "IndentDetailActivity",
                        "---------------订单宝  用户id ="
                                + activity.orderDetail.buyerUid	+ "-----从业者id="
                                + uid
                                + "-----age ="+ activity.orderDetail.buyerAge );
                this.activity.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
                ToastUtils.makeToast(activity,
                        "请先安装夜都市！",0).show();
            }
        }

    }

}
