/*
 * Uploads a new product and its pictures as one multipart POST on a worker thread.
 * setProductParams fills params (from BaseUserFetcher) and files, and must run before request,
 * since run reads both maps. request builds the endpoint URL, wraps the handler in a callback and
 * starts run. run packs params into a single JSON ReqMsg form field, sends it with the picture
 * files through postMultipart and readResponse, and reports a result code to the callback. parseId
 * keeps the reply's ID in dynamicId, while the base-class hook parseData reads ProductInfo into
 * productId and picUrl.
 */
package com.calrovan.orderpro.packagedetail;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calrovan.orderpro.request.BaseUserFetcher;

import waco.calrovan.android.data.UserSession;
import waco.calrovan.android.net.StringResultCallback;
import waco.calrovan.android.net.UrlBuilder;
import waco.calrovan.orderpro.ui.tools.LogUtil;
import waco.calrovan.orderpro.ui.tools.StringUtils;

public class AddProductTask extends BaseUserFetcher implements Runnable{
	private final String fetchTag = "CircleSendDynamicFetch";
	public int productId;
	public int dynamicId;
	public String picUrl;
	UrlBuilder apiRequest;

	StringResultCallback resultCallback;
	Handler handler;
	/**
	 * Keys are the part names "File0", "File1" and so on; the same names appear as FileName
	 * entries in the FileList JSON.
	 */
	Map<String, File> files = new HashMap<String, File>();
	/**
	 * Text fields sent as plain form parts; run puts the single ReqMsg field here.
	 */
	Map<String, String> formParams = new HashMap<String, String>();
	private String logTag ="Add_Dynamic";

	@Override
	protected void parseData(JSONObject result) throws Exception {
		JSONObject productInfo = result.getJSONObject("ProductInfo");
		productId = productInfo.getInt("ProductID");
		picUrl = productInfo.getString("PicUrl");
	}

	@Override
	public void request(Handler handler) {
		// The endpoint is rebuilt on every call from the base URL plus the Shop and AddProductII
		// path segments.
		apiRequest = new UrlBuilder("https://api.example/API/");
		apiRequest.appendPath("Shop").appendPath("AddProductII");
		// The callback and handler are kept in fields because run, on the new thread, reports
		// through them.
		resultCallback = createCallback(handler);
		this.handler = handler;
		Thread thread = new Thread(this);
		// 开启数据请求线程
		thread.start();

	}

	public void setProductParams(List<String> piclist, String productName, String originalPriceText, String nowPriceText, double depositPrice) {
		// All three maps are cleared so that a reused task does not send pictures or fields left
		// over from an earlier call.
		params.clear();
		formParams.clear();
		files.clear();
		JSONArray ja = new JSONArray();
		// Each path is named by its index. For two paths, File0 and File1 are keyed in files and
		// listed in FileList with FileType "6" and an empty FileLen. A missing file is not caught
		// here; FileInputStream fails on it later in postMultipart, and run reports that
		// IOException as -100.
		for (int i = 0; i < piclist.size(); i++) {
			String filePath = piclist.get(i);
			File file = new File(filePath);
			files.put("File" + i, file);
			
			JSONObject jo = new JSONObject();
			try {
				jo.put("FileName", "File" + i);
				jo.put("FileType", "6");
				jo.put("FileLen", "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ja.put(jo);
		}
		// FileList is stored as a JSON string because params holds strings only; buildRequestJson
		// parses it back into an array.
		params.put("FileList", ja.toString());
		params.put("SessionID", UserSession.getSessionId());
		// String.valueOf turns a null name into the text "null".
		params.put("ProductName", String.valueOf(productName));
		if (!StringUtils.isEmpty(originalPriceText)) {
			params.put("OriginalPrice", String.valueOf(originalPriceText));
		}
		// depositPrice is a double, so it is sent in Java's double text form, for example 50.0.
		params.put("DepositPrice", String.valueOf(depositPrice));
		params.put("PreferentialPrice", String.valueOf(nowPriceText));
	}
	
	/**
	 * 封装json格式数据 
	 */
	public String buildRequestJson(Map<String, String> param) {
		JSONObject object = new JSONObject();
		Set<String> keys = param.keySet();
		// 遍历Map
		for (String key : keys) {
			String value = param.get(key);
			try {
				// Every entry becomes a string property except FileList, which is parsed back so
				// the request carries a nested array rather than an escaped string. A value that
				// fails to parse is logged, and its key is left out of the object.
				if (key.equals("FileList")) {
					JSONArray filelist = new JSONArray(value);
					LogUtil.d("circlesend", "-------value=" + value);
					object.put(key, filelist);
				} else {
					object.put(key, value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		LogUtil.d(logTag, "------object.tostring = " + object.toString());
		
		return object.toString();
	}

	/**
	 * 上传图片或文件和参数信息
	 * @param urlStr
	 * 					请求地址
	 * @param params
	 * 					post请求携带的参数
	 * @param files
	 * 					post请求携带的图片/文件
	 * @throws IOException
	 */
	public static String postMultipart(String urlStr, Map<String, String> params, Map<String, File> files) throws IOException {
		// A new random boundary is made for each request and separates every part of the body.
		final String BOUNDARY = UUID.randomUUID().toString();  //边界标识 随机生成
		final String CONTENT_TYPE = "multipart/form-data";  //内容类型
		final String PREFIX = "--", LINE_END = "\r\n";
		final String CHARSET = "UTF-8";
		URL url = new URL(urlStr);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setDoInput(true);
		connection.setDoOutput(true);
		connection.setUseCaches(false);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("connection", "keep-alive");
		connection.setRequestProperty("Charsert", CHARSET);
		connection.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);
		StringBuilder sb = new StringBuilder();
		// Each text field becomes one part: "--" plus the boundary, a line end, its headers, a
		// blank line, the value and a line end.
		for (Map.Entry<String, String> entry : params.entrySet()) {//构建表单字段内容
			sb.append(PREFIX);
			sb.append(BOUNDARY);
			sb.append(LINE_END);
			sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
			sb.append("Content-Type: text/plain; charset=" + CHARSET + LINE_END);
			sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
			sb.append(LINE_END);
			sb.append(entry.getValue());
			sb.append(LINE_END);
		}
		DataOutputStream outStream = new DataOutputStream(connection.getOutputStream());
		outStream.write(sb.toString().getBytes());
		// When files is null, only the text fields are sent.
		if (files != null) {
			for (Map.Entry<String, File> file : files.entrySet()) {
				StringBuilder sb1 = new StringBuilder(); 
				String content = "Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\"" + file.getValue().getName() + "\"" +  LINE_END;
				sb1.append(PREFIX);
				sb1.append(BOUNDARY);
				sb1.append(LINE_END);
				sb1.append(content);
				sb1.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINE_END);
				sb1.append(LINE_END);
				outStream.write(sb1.toString().getBytes());
				// Each file is copied in 1 KB chunks rather than loaded whole. The finally block
				// closes the file even when a write fails.
				InputStream is = new FileInputStream(file.getValue());
				try {
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = is.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}
				} finally {
					is.close();
				}
				// This line end closes the file part before the next boundary or the closing
				// delimiter.
				outStream.write(LINE_END.getBytes());
			}
		}
		// The closing delimiter is the boundary with "--" on both sides, which ends the body.
		byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
		outStream.write(end_data);
		outStream.flush();
		// The response is read only after the whole body has been written and flushed.
		return readResponse(connection);
	}
	
	/**
	 * 读取服务器通信数据. A failed read, an HTTP error status included, is thrown to the caller.
	 */
	public static String readResponse(HttpURLConnection httpConn) throws IOException {
		String resptxt = "";
		String contentencoding = httpConn.getContentEncoding();
		try {
			// A gzip-encoded reply is inflated and anything else is read as is. Both branches
			// decode the bytes as UTF-8 and disconnect after the full read.
			if (contentencoding!= null && !"".equals(contentencoding) && contentencoding.equals("gzip")) {
					GZIPInputStream gzipin = new GZIPInputStream(
							httpConn.getInputStream());
					if (gzipin != null) {
						byte[] buff = new byte[1024];
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						int len = 0;
						while ((len = gzipin.read(buff)) != -1) {
							baos.write(buff, 0, len);
						}
						gzipin.close();
						baos.close();
						httpConn.disconnect();
						resptxt = new String(baos.toByteArray(), "utf-8");
					}
				
			} else {
				InputStream inStream = httpConn.getInputStream();
				if (inStream != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					byte[] thebytes = new byte[1024];
					int len = 0;
					while ((len = inStream.read(thebytes)) != -1) {
						baos.write(thebytes, 0, len);
					}
					inStream.close();
					baos.close();
					httpConn.disconnect();
					resptxt = new String(baos.toByteArray(), "utf-8");
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}

		return resptxt;
	}


	public void parseId(String result) throws Exception {
		JSONObject json = new JSONObject(result);
		// optInt gives 0 instead of throwing when ID is missing or not a number.
		dynamicId = json.optInt("ID");
	}
	
	@Override
	public void run() {
		String result = null;
		try {
			// ReqMsg carries all of params as one JSON text. formParams holds nothing else,
			// because setProductParams cleared it.
			formParams.put("ReqMsg", buildRequestJson(params));
			result = postMultipart(apiRequest.toString(), formParams, files);
			// A reply that contains the server's user-offline text is reported as -1 without
			// parsing. Any other reply has its ID parsed and is reported as 0.
			if (result.contains("用户已离线")) {
				resultCallback.onResult(-1, result);
			}else{
				parseId(result);
				LogUtil.info(logTag, "result:"+result);
				resultCallback.onResult(0, result);
			}
		} catch (IOException e) {
			// When postMultipart itself threw, result is still null, so the callback gets -100
			// with no body.
			resultCallback.onResult(-100, result);
			e.printStackTrace();
		}catch (Exception e) {
			// A reply that is not JSON: the handler hears of it as a parse error.
			resultCallback.onResult(-98, result);
			e.printStackTrace();
		}
	}

}
