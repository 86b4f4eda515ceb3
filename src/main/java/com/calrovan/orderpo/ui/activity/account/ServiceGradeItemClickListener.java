/*
 * Opens the order detail screen for a tapped evaluation. It passes the evaluation's order id and
 * string form, and starts the screen under request code 111 so the grade screen can receive a
 * result.
 */
package com.calrovan.orderpo.ui.activity.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.calrovan.orderpo.ui.activity.indent.IndentDetailActivity;
import com.calrovan.orderpro.bean.ProductEvaluation;

class ServiceGradeItemClickListener implements OnItemClickListener{

	final ServiceGradeActivity activity;
	
	ServiceGradeItemClickListener(ServiceGradeActivity gradeActivity){
		activity = gradeActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header views shift ListView positions, so they are subtracted first. With one header,
		// position 1 maps to item 0, and a tap on the header gives -1 and is ignored.
		position -= activity.listView.getHeaderViewsCount();
		if(position < 0)
			return;
		ProductEvaluation evaluation = (ProductEvaluation)activity.adapter.getItem(position);
		if(evaluation != null){
			Intent intent = new Intent(activity.activityContext,IndentDetailActivity.class);
			intent.putExtra("ProductOrderID", evaluation.productOrderId);
			intent.putExtra("EvaInfo", evaluation.toString());
			activity.startActivityForResult(intent,111);
		}
	}

}
