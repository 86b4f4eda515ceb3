/*
 * Posts gzip-compressed, signed JSON on a worker thread, for subclasses that fill params in
 * prepareParams and set url before request is called. request builds the callback and starts a
 * thread. That thread's run serializes params, signs the JSON text into sign, compresses it and
 * posts it, then passes the reply string or a failure code to the callback. sign is written in run
 * before postRequest reads it for the headers, so that order must be kept.
 */
package com.calrovan.orderpro.request;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import waco.calrovan.android.net.HttpHeaders;
import waco.calrovan.android.net.JsonUtils;
import waco.calrovan.android.net.StringResultCallback;
import waco.calrovan.android.net.UrlBuilder;
import com.calrovan.orderpro.packagedetail.AddProductTask;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.crypto.HmacSigner;

public abstract class BasePostFetcher extends BaseUserFetcher implements
		Runnable {

	protected UrlBuilder url;
	private final String TAG = "BasePostFetcher";
	String sign = "";
	Handler handler;
	StringResultCallback callback;

	/**
	 * Encodes at JPEG quality 100 into memory and returns the whole encoded image.
	 */
	protected byte []compressJpeg(Bitmap b) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		return bos.toByteArray(); 
	}
	@Override
	protected void parseData(JSONObject response) throws Exception {

	}

	@Override
	public void request(Handler handler) {
		// prepareParams runs on the calling thread before the worker starts, so params are
		// complete before run serializes them.
		prepareParams();
		callback = createCallback(handler);
		this.handler = handler;
		new Thread(this).start();
	}

	public abstract void prepareParams();

	public String postRequest(String path, byte[] params) throws IOException {
		LogUtil.log(TAG, "url:" + path);
		LogUtil.log(TAG, "data:" + params.toString());

		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();

		conn.setConnectTimeout(5000);
		conn.setRequestMethod("POST");

		// 设置请求头
		conn.setRequestProperty("Content-type", "application/octet-stream");
		conn.setRequestProperty("Accept-Encoding", " gzip, deflate");
		conn.setRequestProperty("Connection", "keep-alive");
		HttpHeaders.setHeaders(conn, sign);

		conn.setDoOutput(true);
		conn.setDoInput(true);

		// Set up POST data
		conn.connect();

		try {
			OutputStream os = conn.getOutputStream();
			DataOutputStream out = new DataOutputStream(os);
			out.write(params);
			out.flush();
			out.close();

			String result = AddProductTask.readResponse(conn);
			LogUtil.d(TAG, " " + result);

			return result;
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Closing the GZIP stream writes its trailer, so toByteArray must come after close. getBytes
	 * uses the platform default charset.
	 */
	public byte[] gzipCompress(String params) throws IOException {
		// 创建一个新的 byte 数组输出流
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		// 使用默认缓冲区大小创建新的输出流
		GZIPOutputStream out = new GZIPOutputStream(byteOut);
		// 写入参数的字节
		out.write(params.getBytes());
		out.flush();
		out.close();
		byteOut.close();

		return byteOut.toByteArray();
	}

	@Override
	public void run() {
		String result = null;
		try {
			String param = JsonUtils.toJson(params);
            this.sign = HmacSigner.sign(param);
			result = postRequest(url.toString(), gzipCompress(param));
			LogUtil.log(TAG, "result:" + result);
			// Code 0 tells the callback that a reply string arrived and its envelope should be
			// parsed.
			callback.onResult(0, result);
		} catch (IOException e) {
			// An I/O failure is reported as -100; result is still null when the post itself threw.
			callback.onResult(-100,result);
			e.printStackTrace();
		}
	}

}
