/*
 * Vertical LinearLayout that builds its children from a BaseAdapter once, when setAdapter is
 * called. It creates a view for every adapter position with no recycling and registers no
 * observer, so later adapter changes are not shown.
 */
package com.calrovan.orderpo.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import waco.calrovan.orderpro.ui.tools.LogUtil;

public class AsListView extends LinearLayout {
	
	private BaseAdapter adapter;
	private OnClickListener onClickListener = null;
	public AsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setOrientation(LinearLayout.VERTICAL);
        
	}
	
	
	/**
	 * A second call adds another full set of views at indices 0 to count-1 without removing the
	 * earlier ones.
	 */
	public void populateViews(){
		//填充子条目
		//首先获取子条目的数量
		int count=adapter.getCount();
		for(int i=0;i<count;i++){
			View view=adapter.getView(i, null, null);
			this.addView(view, i);
		}
		LogUtil.verbose("countTAG", ""+count);
	}


	public BaseAdapter getAdpater() {
		return adapter;
	}


	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		populateViews();
	}


	public OnClickListener getOnclickListner() {
		return onClickListener;
	}
	

}
