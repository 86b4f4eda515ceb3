package waco.calrovan.android.net;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.PreferenceHelper;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.NetworkUtil;
import waco.calrovan.orderpro.ui.tools.TimeUtils;
import waco.calrovan.orderpro.ui.tools.ToastUtils;
import waco.calrovan.orderpro.ui.tools.crypto.HmacSigner;

public class NetTransfer implements Runnable {
	Handler handler;
	StringResultCallback listener;
	String response;
	String sign = "";
	private boolean usePost = false;
	private Map<String, String> params;

	public NetTransfer() {
		this.handler = null;
	}

	/**
	 * The handler is created on the calling thread, so start needs a thread with a Looper.
	 * Handler messages deliver their codes on that thread.
	 */
	public void start() {
		handler = new TransferHandler(this);
		new Thread(this).start();
	}

	/**
	 * Shows the timeout toast at most once per 4000 units of currentUnixTime. The last time is
	 * kept in preferences, so the limit applies across instances.
	 */
	void notifyTimeout(Context context) {
		long lastTime = PreferenceHelper.getLong(context,
				"pre_net_error_time", 0L);
		long now = TimeUtils.currentUnixTime();
		if (now - lastTime > 4000) {
			PreferenceHelper.saveLong(context, "pre_net_error_time",
					now);
			ToastUtils.makeToast(context, "请求超时，请重试。", Toast.LENGTH_LONG).show();
		}
	}

	public void setListener(StringResultCallback listener) {
		this.listener = listener;
	}

	String url;

	/**
	 * Call this before start. The raw ReqMsg text is signed before it is encoded. Removing the
	 * parameter first moves it to the end of the query order.
	 */
	public void prepareRequest(UrlBuilder url) {
		String rqMsg = url.getParam("ReqMsg");
		sign = HmacSigner.sign(rqMsg);
		url.removeParam("ReqMsg");
		url.addParam("ReqMsg", URLEncoder.encode(rqMsg));
		this.url = url.toString();
	}

	/**
	 * Like prepareRequest, but ReqMsg goes in the form body of a POST, so that what it carries
	 * (a password, for one) stays out of the URL.
	 */
	public void preparePost(UrlBuilder url) {
		String rqMsg = url.getParam("ReqMsg");
		sign = HmacSigner.sign(rqMsg);
		url.removeParam("ReqMsg");
		params = Collections.singletonMap("ReqMsg", rqMsg);
		usePost = true;
		this.url = url.toString();
	}

	@Override
	public void run() {
		boolean needTries = true;
		int tries = 0;
		// At most three attempts, and only a successful one ends the loop early. A socket timeout
		// reports -99 and a connect timeout reports -101, each straight to the listener and again
		// through the handler, and then the loop retries. The listener can therefore hear several
		// codes for one request.
		while (needTries && tries < 3) {
			try {
				LogUtil.d("NetTransferImp", url);
				response = doRequest();
				notifyListener(0);
				LogUtil.d("NetTransferImp", String.valueOf(response));
				needTries = false;
			} catch (SocketTimeoutException e) {
				LogUtil.e("NetTransferImp", "socket错误");
				notifyListener(-99);
				sendMessage(-99);
			} catch (HttpHostConnectException e) {
				LogUtil.d("NetTransferImp", "网络错误啊，错误啊，错误啊");
				MobclickAgent.reportError(AppConfig.appContext,
						e.getMessage());
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				e.printStackTrace();
				// Only the last refused attempt is reported, as -100.
				if (tries == 2) {
					notifyListener(-100);
				}
			} catch (ConnectTimeoutException e) {
				LogUtil.e("NetTransferImp", "连接超时");
				notifyListener(-101);
				sendMessage(-101);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.e("NetTransferImp", e.getMessage());
				notifyListener(-100);
			} finally {
				// Counts every attempt, whether it succeeded or failed.
				tries += 1;
			}
		}
	}

	private void sendMessage(int msgCode) {
		if (handler != null) {
			handler.sendEmptyMessage(msgCode);
		}
	}

	private void notifyListener(final int status) {
		dispatchResult(status);
	}

	private String doRequest() throws Exception {
		return usePost ? doPost() : doGet();
	}

	/**
	 * Builds a new client for each call: 10 s to connect, 12 s waiting for data.
	 */
	public String doGet() throws Exception {

		HttpGet get = new HttpGet(url);
		HttpHeaders.setHeaders(get, sign);
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams httpParams = client.getParams();
		NetworkUtil.configureClient(AppConfig.appContext, client);
		HttpConnectionParams.setConnectionTimeout(httpParams,
				connectTimeout);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParams, readTimeout);
		HttpResponse response = client.execute(get);
		HttpEntity entity = response.getEntity();
		String strResult = EntityUtils.toString(entity);
		client.getConnectionManager().shutdown();
		return strResult;

	}

	/**
	 * Sends params as a UTF-8 form body, while the URL keeps its own query string.
	 */
	String doPost() throws Exception {
		HttpPost post = new HttpPost(url);
		post.setHeader("Content-Type", "application/x-www-form-urlencoded");
		HttpHeaders.setHeaders(post, sign);
		Iterator<String> keyIterator = params.keySet().iterator();
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		while (keyIterator.hasNext()) {
			String key = keyIterator.next();
			String value = params.get(key);
			// The key alone: a value may carry a password.
			LogUtil.d("NetTransferImp", key);
			nvps.add(new BasicNameValuePair(key, value));
		}
		post.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams httpParams = client.getParams();
		NetworkUtil.configureClient(AppConfig.appContext, client);
		HttpConnectionParams.setConnectionTimeout(httpParams,
				connectTimeout);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		HttpConnectionParams.setSoTimeout(httpParams, readTimeout);
		HttpResponse response = client.execute(post);
		HttpEntity entity = response.getEntity();
		String strResult = EntityUtils.toString(entity);
		client.getConnectionManager().shutdown();
		return strResult;
	}

	/**
	 * Called from the worker thread and from the handler's thread. response is set only by a
	 * successful attempt.
	 */
	protected void dispatchResult(int resultCode) {
		if (listener != null) {
			listener.onResult(resultCode, response);
		}
	}

	final int readTimeout = 12000;
	final int connectTimeout = 10000;

}
