/*
 * Shows one income or expense entry passed as a JSON "info" extra: its order id, type, signed
 * amount, channel, account, time and the balance after the entry. onCreate binds the views, then
 * showRecord parses the extra and fills them. With no extra, or a null parse result, every view
 * keeps its layout text.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.FinanceRecord;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.PhoneUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.TimeUtils;

public class FinancialDetailInfoActivity extends BaseActivity {
    TextView orderIdView;
    TextView orderTypeView;
    TextView incomeView;
    TextView channelView;
    TextView accountView;
    TextView dateView;
    TextView balanceView;

    FinanceRecord info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_item_detail_page);
        setTitleText("收支详情");
        // The views are bound before showRecord writes into them.
        setupViews();
        showRecord();
    }

    private void showRecord() {
        String json = getIntent().getStringExtra("info");
        LogUtil.info(className, "info:" + json);
        if (!StringUtils.isEmpty(json))
            info = FinanceRecord.fromJson(json);
        if (info != null) {
            orderIdView.setText(info.orderId);
            orderTypeView.setText(info.typeName);
            // A positive income is shown as a gain. Otherwise the expenditure field is shown with
            // a minus sign; for example, income 0 and expenditure 50 gives "-50元".
            if (info.income > 0) {
                incomeView.setText("+" + info.income + "元");
            } else {
                incomeView.setText("-" + info.expenditure + "元");
            }
            channelView.setText(info.channelsName);
            // Channel 2 shows aliAccount. Channel 3 shows the bank name followed by the card
            // number as formatted by PhoneUtils. Any other channel value shows a fixed balance
            // label.
            if (info.channels == 2) {
                accountView.setText(info.aliAccount);
            } else if (info.channels == 3) {
                accountView.setText(info.bankTypeName + PhoneUtils.formatBankCard(info.bankCard));
            } else {
                accountView.setText("夜都市余额");
            }
            dateView.setText(TimeUtils.formatTimestampMinutes(info.addDate));
            // The balance is shown with the same unit suffix as the amount.
            balanceView.setText(info.balance + "元");
        }
    }

    private void setupViews() {
        Button closeBtn = (Button) findViewById(R.id.back_btn);
        closeBtn.setOnClickListener(new FinancialDetailCloseListener(this));

        orderIdView = (TextView) findViewById(R.id.order_id);
        orderTypeView = (TextView) findViewById(R.id.order_type);
        incomeView = (TextView) findViewById(R.id.order_income);
        channelView = (TextView) findViewById(R.id.order_channel);
        accountView = (TextView) findViewById(R.id.order_account);
        dateView = (TextView) findViewById(R.id.order_date);
        balanceView = (TextView) findViewById(R.id.order_balance);
    }
}
