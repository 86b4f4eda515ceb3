/*
 * Shows the credit level rules. Four headings are drawn in fake bold, and five level ranges are
 * filled in from a CreditLevelFetcher request. The response goes to GradeRuleHandler along with
 * this activity and the fetcher. showCreditLevels writes the ranges from a list of levels.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.os.Bundle;
import android.text.TextPaint;
import android.widget.Button;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;
import com.calrovan.orderpro.bean.CreditLevelBean;
import com.calrovan.orderpro.request.CreditLevelFetcher;

import java.util.List;

public class GradeRuleActivity extends BaseActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grade_rule_page);
		setTitleText("信用规则");
		setupViews();
	}

	/**
	 * Fake bold is set on the view's own paint, so it affects only that view's text.
	 */
	void makeBold(TextView view){
		TextPaint tp = view.getPaint(); 
		tp.setFakeBoldText(true); 
	}
	
	private void setupViews(){
		Button closeBtn = (Button)findViewById(R.id.back_btn);
		TextView text = (TextView)findViewById(R.id.text_info); 
		TextView income = (TextView)findViewById(R.id.all_income); 
		TextView star = (TextView)findViewById(R.id.star); 
		TextView myEv = (TextView)findViewById(R.id.my_workshop); 
		makeBold(text);
		makeBold(income);
		makeBold(star);
		makeBold(myEv);
		closeBtn.setOnClickListener(new GradeRuleCloseListener(this));

		requestCreditLevels();
	}


	private void requestCreditLevels() {
		CreditLevelFetcher fetcher=new CreditLevelFetcher();
		fetcher.prepareParams();
		fetcher.request(new GradeRuleHandler(this, fetcher));
	}

	void showCreditLevels(List<CreditLevelBean> clbList) {

		TextView text_lv1 = (TextView)findViewById(R.id.text_lv1);
		TextView text_lv2 = (TextView)findViewById(R.id.text_lv2);
		TextView text_lv3 = (TextView)findViewById(R.id.text_lv3);
		TextView text_lv4 = (TextView)findViewById(R.id.text_lv4);
		TextView text_lv5 = (TextView)findViewById(R.id.text_lv5);

		// With fewer than five entries, the level fields keep their layout text.
		if(clbList.size()>=5) {
			text_lv1.setText(clbList.get(0).MinValue + "-" + clbList.get(0).MaxValue);
			text_lv2.setText(clbList.get(1).MinValue + "-" + clbList.get(1).MaxValue);
			text_lv3.setText(clbList.get(2).MinValue + "-" + clbList.get(2).MaxValue);
			text_lv4.setText(clbList.get(3).MinValue + "-" + clbList.get(3).MaxValue);
			// The fifth field shows the fourth entry's MaxValue followed by a suffix meaning "and
			// above"; for example, a fourth entry with MaxValue 100 gives "100以上". The fifth entry
			// itself is not read.
			text_lv5.setText(clbList.get(3).MaxValue + "以上");
		}

	}

}
