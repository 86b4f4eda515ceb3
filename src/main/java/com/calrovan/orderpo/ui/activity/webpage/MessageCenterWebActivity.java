/*
 * Shows one web page whose address and title come from the mUrl and Title extras, with a progress
 * bar fed by WebProgressClient. WebUrlClient keeps links in the same view, and at 100 percent the
 * progress client posts 1002 to messageHandler, which resets the bar. The header button appears
 * only when the Flag extra is 1, and tapping it has no effect.
 */
package com.calrovan.orderpo.ui.activity.webpage;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.BaseActivity;

import waco.calrovan.orderpro.ui.tools.LogUtil;

public class MessageCenterWebActivity extends BaseActivity {
	private WebView		webView;
	ProgressBar progressBar;
	private Handler handler=new Handler();
	String url;
	String title;
	int flag=0;
	private final int msgLoading=1001;
	private final int msgLoadDone=1002;
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		url=this.getIntent().getStringExtra("mUrl");
		title=this.getIntent().getStringExtra("Title");
		setContentView(R.layout.webview_page);
		setTitleText(title);
		flag=this.getIntent().getIntExtra("Flag", 0);
		Button backBtn=(Button)findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new WebBackListener(this));
		Button msgBtn=(Button)findViewById(R.id.my_btn);
		msgBtn.setOnClickListener(new WebEmptyClickListener(this));
		// Any Flag other than 1, including a missing one read as 0, hides the button while it
		// keeps its place in the layout.
		if(flag==1){
			msgBtn.setVisibility(View.VISIBLE);
		}else{
			msgBtn.setVisibility(View.INVISIBLE);
		}
		webView=(WebView)findViewById(R.id.my_web);
		progressBar=(ProgressBar)findViewById(R.id.pro_bar);
		WebSettings webSettings = webView.getSettings();
		// Clearing the cache on each open makes the page load fresh rather than from earlier
		// visits.
		webView.clearCache(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setUseWideViewPort(true);  
		webSettings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebUrlClient(this));
		webView.setWebChromeClient(new WebProgressClient(this));
		// The demo bridge is registered only on API 17 and above.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
			webView.addJavascriptInterface(new WebJsBridge(this), "demo");
		}
		LogUtil.info(className, "urlStr: "+url);
		webView.loadUrl(url);
	}
	
	Handler	messageHandler	= new WebMessageHandler(this);
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		LogUtil.warn(className, "cangoback()"+webView.canGoBack());
		return super.onKeyDown(keyCode, event);
	}
}
