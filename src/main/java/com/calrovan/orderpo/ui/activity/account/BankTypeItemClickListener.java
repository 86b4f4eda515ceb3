/*
 * Handles a tap in the bank-type list. It records the tapped row in the activity and checks that a
 * card type is chosen and that a real row was tapped. It then returns the chosen bank type to the
 * caller and closes the activity.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrovan.orderpro.bean.BankType;

import waco.calrovan.orderpro.ui.tools.ToastUtils;

class BankTypeItemClickListener implements AdapterView.OnItemClickListener {
    final GetBankTypeActivity activity;
    private final ListView listView;
    private final BankTypeAdapter adapter;

    BankTypeItemClickListener(GetBankTypeActivity activity, ListView listView, BankTypeAdapter bankTypeAdapter) {
        this.activity = activity;
        this.listView = listView;
        this.adapter = bankTypeAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Subtracts header rows so the index matches the adapter; with one header, tapping the
        // header (i = 0) gives -1, which the check below rejects. The index is stored even when a
        // later check aborts.
        activity.selectedIndex = i- listView.getHeaderViewsCount();

        if(!activity.radioButton.isChecked()){
            ToastUtils.makeToast(activity.activityContext, "请选择卡类型", 0).show();
            return;}

        if(activity.selectedIndex == -1){ToastUtils.makeToast(activity.activityContext, "请选择卡所属银行或者组织。", 0).show(); return;}

        BankType bankType = (BankType) adapter.getItem(activity.selectedIndex);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("BankInfo",bankType.toString());   // 返回当前Activity的数据
        returnIntent.putExtra("BankType","储蓄卡");
        // The row index itself is used as the result code, so the caller learns the position from
        // the code and the bank text from the extras.
        activity.setResult(activity.selectedIndex,returnIntent);
        activity.finish();

    }
}
