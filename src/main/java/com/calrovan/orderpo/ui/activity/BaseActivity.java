/*
 * Common base for the app's FragmentActivity screens. onCreate sets up a titleless window with a
 * blurred background and builds the image display options. It then adds the instance to a static
 * stack used by finishAll, reports to analytics, and finally calls the initViews hook that
 * subclasses override to build their UI. activityStack is shared by every subclass: instances join
 * it in onCreate and leave it in onDestroy.
 */
package com.calrovan.orderpo.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrovan.orderpo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

import waco.calrovan.orderpro.ui.tools.ImageLoaderHolder;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

public class BaseActivity extends FragmentActivity{
	
	 public static String className;
	 
	 public Context activityContext;
	 public int stackDepth=0;
	 public static LinkedList<Activity> activityStack=new LinkedList<Activity>();
	 public static int lastStackDepth;
	
	 public ImageLoader imageLoader = ImageLoaderHolder.getInstance().getImageLoader();
	protected DisplayImageOptions displayOptions; 
	
	AlertDialog dialog=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content view is set, and subclasses only
		// set theirs later in initViews.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND); 
		// Static, so it holds the simple name of whichever subclass instance was created most
		// recently.
		className = getClass().getSimpleName();
		super.onCreate(savedInstanceState);
		initDisplayOptions();
		
		activityContext=this;
		activityStack.add(this);
		lastStackDepth=stackDepth;
		
		//友盟捕获未处理异常
		MobclickAgent.onError(this);
		
		// Runs last, after displayOptions and activityContext are assigned, so overrides can use
		// both.
		initViews();
	}

	
	private void initDisplayOptions() {
		// The second displayer call replaces the fade-in one, so images end up with corners
		// rounded by 5.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defaultpic)
				.showImageForEmptyUri(R.drawable.defaultpic)
				.showImageOnFail(R.drawable.defaultpic).cacheInMemory()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
		        .bitmapConfig(Bitmap.Config.RGB_565)
		        .displayer(new FadeInBitmapDisplayer(0))
				.displayer(new RoundedBitmapDisplayer(5)).build();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	protected void initViews(){}
	
	protected void setTitleText(String name) {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(name);
	}
	
	@Override
	protected void onDestroy() {
		ProgressDialogUtils.dismissProgress();
		super.onDestroy();
		// Removal happens after super.onDestroy. For instances already cleared by finishAll it
		// simply finds nothing to remove.
		activityStack.remove(this);
	}
	
	/**
	 * finish only schedules destruction, so the stack is cleared here without waiting for each
	 * onDestroy.
	 */
	public static void finishAll(){
		for(Activity activity:activityStack){
			activity.finish();
		}
		activityStack.clear();
	}
	
	
}
