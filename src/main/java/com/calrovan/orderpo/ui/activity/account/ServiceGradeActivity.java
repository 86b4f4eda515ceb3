/*
 * Lists evaluations of one kind, chosen by the "Flag" extra. A flag of 0 gives the bad-review
 * title and any other value the good-review title, and the flag is passed on to
 * EvaluationListAdapter. The rule button is hidden but still gets a listener. On finish, the
 * adapter's total count is returned as "TotalCount" with result code 1000.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;

public class ServiceGradeActivity extends BaseActivity{
	ListView listView;
	EvaluationListAdapter adapter;
	int flag = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_grade_page);
		// A missing extra defaults to 0, which gives the bad-review title.
		flag = getIntent().getIntExtra("Flag", 0);
		if (flag == 0) {
			setTitleText("差评");
		} else {
			setTitleText("好评");
		}
		setupViews();
	}

	private void setupViews(){
		Button closeBtn = (Button)findViewById(R.id.back_btn);
		closeBtn.setOnClickListener(new ServiceGradeBackListener(this));
		
		Button rulebBtn = (Button)findViewById(R.id.see_rule); 
		// INVISIBLE keeps the button's space in the layout, unlike GONE.
		rulebBtn.setVisibility(View.INVISIBLE);
		rulebBtn.setOnClickListener(new ServiceGradeRuleListener(this));
		View emptyView = findViewById(R.id.empty_view);
		listView = (ListView)findViewById(R.id.list);
		listView.setEmptyView(emptyView);
		adapter = new EvaluationListAdapter(activityContext, flag);
		adapter.setListView(listView);
		adapter.refresh();
		
		listView.setOnItemClickListener(new ServiceGradeItemClickListener(this));
		
	}

	@Override 
	public void finish() { 
		// When adapter is still null, no result is set before finishing.
		if (adapter != null) {
			 Intent intent = new Intent();
			 intent.putExtra("TotalCount", adapter.getTotalCount());
			 setResult(1000, intent);
		}
		super.finish();
	} 
}
