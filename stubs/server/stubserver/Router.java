// Stand-in for the app's server (see Main): reads each HTTP request, whatever its host, and
// answers it. /API/<Ctrl>/<Method> runs a call over https only: its ReqMsg (the reqmsg query
// parameter of a GET, the ReqMsg field of a form or multipart POST, or the gzip-compressed body of
// another POST; one with a Pwd never in the URL) must carry a Sign header of the app's own rule.
// /pic/<name>.jpg serves pictures, /__ping, /__reset, /__forget and /__sms?tel= serve the tests,
// and any other path is a small web page.
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

final class Router implements HttpHandler {
	/** The key of the app's HmacSigner, the value its AppKey header sends. */
	static final String APP_KEY = "YOUR_APP_KEY";

	private final Store store;
	private final Map<String, Function<Call, JSONObject>> calls = new HashMap<>();

	Router(Store store) {
		this.store = store;
		UserCalls.register(calls);
		AccountCalls.register(calls);
		OrderCalls.register(calls);
		ProductCalls.register(calls);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			route(ex);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void route(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		if (path.startsWith("/API/")) {
			api(ex, path.substring(5), query);
		} else if (path.startsWith("/pic/") && path.endsWith(".jpg")) {
			send(ex, 200, "image/jpeg", store.picture(path.substring(5, path.length() - 4)));
		} else if (path.equals("/__ping")) {
			text(ex, "ok");
		} else if (path.equals("/__reset")) {
			store.reset();
			text(ex, "reset");
		} else if (path.equals("/__forget")) {
			synchronized (store) {
				store.sessions.clear();
			}
			store.log("sessions forgotten");
			text(ex, "forgotten");
		} else if (path.equals("/__sms")) {
			synchronized (store) {
				text(ex, store.smsCodes.getOrDefault(query.getOrDefault("tel", ""), ""));
			}
		} else {
			String title = ex.getRequestHeaders().getFirst("Host") + path;
			send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
					+ title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
		}
	}

	private void api(HttpExchange ex, String name, Map<String, String> query) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Map<String, byte[]> files = new HashMap<>();
		String reqMsg;
		// The multipart upload of Shop/AddProductII sends no Sign: the app's AddProductTask sets
		// no header.
		boolean signed = true;
		if (type.startsWith("multipart/form-data")) {
			files = multipart(body, type.substring(type.indexOf("boundary=") + 9));
			byte[] msg = files.remove("ReqMsg");
			reqMsg = msg == null ? null : new String(msg, StandardCharsets.UTF_8);
			signed = false;
		} else if (type.startsWith("application/x-www-form-urlencoded")) {
			reqMsg = query(new String(body, StandardCharsets.UTF_8)).get("reqmsg");
		} else if ("POST".equals(ex.getRequestMethod())) {
			reqMsg = new String(gunzip(body), StandardCharsets.UTF_8);
		} else {
			reqMsg = query.get("reqmsg");
		}
		JSONObject answer;
		try {
			if (!(ex instanceof HttpsExchange)) {
				throw new Refusal(403, "请使用HTTPS");
			}
			if (reqMsg == null) {
				throw Refusal.of("缺少参数ReqMsg");
			}
			if (signed && !sign(reqMsg).equals(ex.getRequestHeaders().getFirst("Sign"))) {
				throw new Refusal(2, "签名错误");
			}
			Function<Call, JSONObject> call = calls.get(name);
			if (call == null) {
				throw new Refusal(404, "接口不存在：" + name);
			}
			JSONObject params = new JSONObject(reqMsg);
			if (params.has("Pwd") && reqMsg.equals(query.get("reqmsg"))) {
				throw new Refusal(403, "密码不能放在网址中");
			}
			synchronized (store) {
				answer = call.apply(new Call(store, params, files));
			}
			if (!answer.has("Code")) {
				answer.put("Code", 0);
			}
			if (!answer.has("ErrorDesc")) {
				answer.put("ErrorDesc", "操作成功");
			}
		} catch (Refusal r) {
			answer = new JSONObject().put("Code", r.code).put("ErrorDesc", r.getMessage());
		} catch (JSONException e) {
			answer = new JSONObject().put("Code", 1).put("ErrorDesc", "参数有误：" + e.getMessage());
		}
		String shown = reqMsg == null ? "" : reqMsg.replaceAll("\"PicData\":\"[^\"]*\"", "\"PicData\":\"…\"");
		store.log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + "/API/" + name + " " + shown
				+ (files.isEmpty() ? "" : " files " + files.keySet()) + " -> " + answer.getInt("Code") + " "
				+ answer.getString("ErrorDesc"));
		send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The app's HmacSigner rule: Base64 of HMAC-SHA1 over the UTF-8 text, keyed by the app key. */
	static String sign(String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(APP_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Query parameters by lower-cased name, URL-decoded as UTF-8. */
	private static Map<String, String> query(String raw) {
		Map<String, String> params = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq).toLowerCase(),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	private static byte[] gunzip(byte[] body) throws IOException {
		if (body.length < 2 || body[0] != (byte) 0x1f || body[1] != (byte) 0x8b) {
			return body;
		}
		return new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
	}

	/** The parts of a multipart/form-data body by their field names. */
	private static Map<String, byte[]> multipart(byte[] body, String boundary) {
		Map<String, byte[]> parts = new HashMap<>();
		// ISO-8859-1 keeps every byte as one char, so binary parts come back unchanged.
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary.trim()))) {
			int head = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"") + 6;
			if (head > 0 && name > 5 && name < head) {
				parts.put(part.substring(name, part.indexOf('"', name)),
						part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
			}
		}
		return parts;
	}

	private static void text(HttpExchange ex, String text) throws IOException {
		send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}
}
