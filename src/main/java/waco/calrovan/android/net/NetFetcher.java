/*
 * Runs HTTP calls with Apache DefaultHttpClient and reports the body text or the exception to a
 * FetchListener. fetchAsync stores the signature, then hands a FetchTask to one static
 * single-thread executor, so async requests from every instance run one at a time in the order
 * they were submitted. fetchBody sends a GET unless postWithSign has set form; in that case it
 * POSTs ReqMsg as a form field. sign and form are instance fields read only when the request is
 * sent, so an instance reused before its task runs sends the newer values.
 */
package waco.calrovan.android.net;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.NetworkUtil;
import waco.calrovan.orderpro.ui.tools.ProgressDialogUtils;

public class NetFetcher {
	/**
	 * It is static and single-threaded, so one slow request delays every queued request from every
	 * NetFetcher.
	 */
	private static Executor executor = Executors.newSingleThreadExecutor();

	public interface FetchListener {
		void onSuccess(String response);

		void onFailure(Throwable error);
	}

	/**
	 * It is private and never reassigned in this class, so fetchAsync always uses the shared
	 * executor.
	 */
	private boolean useThreadPool = true;
	String sign = "";
	/**
	 * null selects GET, and any value selects POST.
	 */
	String form;
	boolean timeoutEnabled = true;

	public NetFetcher() {
	}

	/**
	 * It runs on the calling thread; Android forbids network calls on the main thread.
	 */
	public void fetchWithSign(String url, String sign, FetchListener listener){
		this.sign = sign;
		fetch(url, listener);
	}

	/**
	 * Like fetchWithSign, but posts reqMsg as the ReqMsg field of a form body, out of the URL.
	 */
	public void postWithSign(String url, String reqMsg, String sign, FetchListener listener) {
		form = reqMsg;
		fetchWithSign(url, sign, listener);
	}
	
	/**
	 * Timeouts also dismiss the progress dialog. Timeouts, IO and protocol errors go to onFailure.
	 */
	final void fetch(String url, FetchListener listener) {
		try {
			LogUtil.i("NewNetFetcher", url);
			String strResult = fetchBody(url);
			LogUtil.i("NewNetFetcher", strResult);
			listener.onSuccess(strResult);
		} catch (SocketTimeoutException e) {
			LogUtil.e("NewNetFetcher", "socket错误");
			ProgressDialogUtils.dismissProgress();
			listener.onFailure(e);
		} catch (ConnectTimeoutException e) {
			LogUtil.e("NewNetFetcher", "连接超时");
			ProgressDialogUtils.dismissProgress();
			listener.onFailure(e);
		} catch (ClientProtocolException e) {
			listener.onFailure(e);
			e.printStackTrace();
		} catch (IOException e) {
			listener.onFailure(e);
			e.printStackTrace();
		}
	}

	public void fetchAsync(String url, String sign, FetchListener listener) {
		LogUtil.d("NewNetFetcher", "request " + url);
		this.sign = sign;
		FetchTask task = new FetchTask(this, url, listener);
		if (useThreadPool) {// 使用线程池
			executor.execute(task);
		} else {// 不使用线程池
			Thread thread = new Thread(task);
			thread.start();
		}
	}

	String fetchBody(String url) throws ClientProtocolException, IOException {
		HttpRequestBase request;
		if (form == null) {
			request = new HttpGet(url);
			HttpHeaders.setHeaders((HttpGet) request, sign);
		} else {
			HttpPost post = new HttpPost(url);
			HttpHeaders.setHeaders(post, sign);
			post.setEntity(new UrlEncodedFormEntity(Collections.singletonList(
					new BasicNameValuePair("ReqMsg", form)), HTTP.UTF_8));
			request = post;
		}
		DefaultHttpClient client = new DefaultHttpClient();
		HttpParams httpParams = client.getParams();
		NetworkUtil.configureClient(AppConfig.appContext, client);
		// Connect waits up to 10 s and each socket read up to 12 s; with the flag off, the
		// client's defaults apply.
		if (timeoutEnabled) {
			HttpConnectionParams.setConnectionTimeout(httpParams,
					connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParams, readTimeout);
		}
		HttpResponse response = client.execute(request);
		HttpEntity entity = response.getEntity();
		String strResult = EntityUtils.toString(entity);
		// Each call builds its own client and shuts it down after the body is read, so connections
		// are not reused between requests.
		client.getConnectionManager().shutdown();
		return strResult;
	}

	/**
	 * Milliseconds: 12000 is 12 s.
	 */
	final int readTimeout = 12000;
	final int connectTimeout = 10000;

}
