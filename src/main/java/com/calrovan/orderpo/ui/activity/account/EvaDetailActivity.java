/*
 * setupViews binds the five text views before either branch runs, because fillDetail writes into
 * them straight away. On the "IndentManagement" path, loadEvaluation sends a request with the
 * session user id and the order id from the extras. It passes the response to EvaResultHandler
 * together with the fetcher. The handler field holds an EvaDetailHandler built on this activity.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.ProductEvaluation;
import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.UserSession;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;
import waco.calrovan.orderpro.ui.tools.StringUtils;
import waco.calrovan.orderpro.ui.tools.TimeUtils;

/**
 * Shows one evaluation. It comes from the "EvaInfo" JSON extra, or is fetched by order id when
 * opened from "IndentManagement".
 */
public class EvaDetailActivity extends BaseActivity{
	TextView orderIdView;
	TextView orderNameView;
	TextView evaTimeView;
	TextView evaDesView;
	TextView evaContentView;
	public final String TAG = "EvaDetailActivity";
	public int productOrderId;
	public int msgShowEvaluation = 17;
	ProductEvaluation evaBean;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eva_detail_page);
		setTitleText("评价详情");
		String from = getIntent().getStringExtra("from");
		setupViews();
		if("IndentManagement".equals(from)){
			// A missing "ProductId" extra gives 0.
			productOrderId = getIntent().getIntExtra("ProductId", 0);
			loadEvaluation();
		}else {
			fillDetail();
		}
	}

	private void fillDetail(){
		String info = getIntent().getStringExtra("EvaInfo");
		// A missing or empty extra, or a null parse result, leaves every view with its layout
		// text.
		if(!StringUtils.isEmpty(info)){
			evaBean = ProductEvaluation.parseJson(info);
			if(evaBean!=null){
				orderIdView.setText(evaBean.productOrder);
				orderNameView.setText(evaBean.productName);
				// addDate is formatted by TimeUtils to minute precision.
				evaTimeView.setText(TimeUtils.formatTimestampMinutes(evaBean.addDate));
				evaDesView.setText(evaBean.evaluationDesc);
				evaContentView.setText(evaBean.evaluationContent);
			}
		}
	}
	
	private void setupViews(){
		Button closeBtn = (Button)findViewById(R.id.back_btn);
		closeBtn.setOnClickListener(new EvaDetailCloseListener(this));
		
		orderIdView = (TextView)findViewById(R.id.order_id); 
		orderNameView = (TextView)findViewById(R.id.order_name); 
		evaTimeView = (TextView)findViewById(R.id.eva_time); 
		evaDesView = (TextView)findViewById(R.id.eva_des); 
		evaContentView = (TextView)findViewById(R.id.eva_contant); 
	}
	
	public void loadEvaluation(){
		// uid stays 0 when no login can be restored.
		int uid = 0;
		if(UserSession.restoreLogin()){
			uid = UserSession.currentUser.UID;
		}
		GetEvaluationRequest fetcher = new GetEvaluationRequest();
		// Only uid and productOrderId vary. The other arguments are fixed values passed as they
		// stand.
		fetcher.setParams(uid, 1, 1, 0, 1, productOrderId,3);
		// The progress dialog is shown with the application context rather than this activity.
		ProgressDialogUtils.showProgressIfOnline(AppConfig.appContext);
		fetcher.request(new EvaResultHandler(this, fetcher));
	}
	
	Handler handler = new EvaDetailHandler(this);
	
}
