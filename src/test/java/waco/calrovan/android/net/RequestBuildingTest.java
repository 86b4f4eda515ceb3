/*
 * Checks the request-building and network layer: JsonUtils encrypting and flagging a password,
 * NetTransfer.prepareRequest rewriting a UrlBuilder's address and signing the raw ReqMsg,
 * BaseRequest and ResponseHandler reporting an HTML body as an error, and NetTransfer and
 * NetFetcher reporting a refused or silent server. Probe is both the request and its listener, and
 * every callback it gets is appended to heard. Each test then compares heard, or the built values,
 * with one expected string, so the order of the calls is checked too.
 */
package waco.calrovan.android.net;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import waco.calrovan.orderpro.ui.tools.crypto.HmacSigner;

@RunWith(RobolectricTestRunner.class)
public class RequestBuildingTest {

	@Test
	public void passwordIsEncryptedAndFlagged() throws Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("Account", "shopkeeper");
		params.put("Pwd", "123456");
		JSONObject json = new JSONObject(JsonUtils.toJson(params));
		assertEquals("shopkeeper", json.getString("Account"));
		// A fixed expected value means the same password always encrypts to the same text.
		assertEquals("4QrcOUm6Wau+VuBX8g+IPg==", json.getString("Pwd"));
		assertEquals(1, json.getInt("IsEncryptPWD"));
	}

	@Test
	public void reqMsgIsSignedRawAndSentEncodedLast() {
		String reqMsg = "{\"SessionID\":\"abc\"}";
		// The address already carries ReqMsg and Days in its query, so the test sees how those
		// merge with the added ReqMsg.
		UrlBuilder url = new UrlBuilder("http://shop-api.example/API/?ReqMsg=first&Days=0");
		url.appendPath("Shop").appendPath("ChkPractitionerInfo");
		url.addParam("ReqMsg", reqMsg);
		NetTransfer net = new NetTransfer();
		net.prepareRequest(url);
		// Path segments go before the query, names are lowercased, the added ReqMsg replaces the
		// one in the address, its value is URL-encoded, and every pair, the last included, ends
		// with &.
		assertEquals("http://shop-api.example/API/Shop/ChkPractitionerInfo?days=0&reqmsg="
				+ URLEncoder.encode(reqMsg) + "&", net.url);
		// Equal to HmacSigner.sign of the raw JSON, so the signature is taken before encoding, not
		// over the encoded form.
		assertEquals("8c6fnsLmsK1Vrj5rkvSEoS+a7qE=", net.sign);
		assertEquals(net.sign, HmacSigner.sign(reqMsg));
	}

	/**
	 * Shared by Probe and the handler below, so one list shows which paths fired and in what
	 * order.
	 */
	final List<String> heard = new ArrayList<String>();

	class Probe extends BaseRequest implements StringResultCallback {
		@Override
		protected void onError(int errorCode) {
			heard.add("error " + errorCode);
		}

		@Override
		protected void buildUrl(UrlBuilder builder) {
		}

		@Override
		protected void onSuccess(JSONObject response) throws Exception {
			heard.add("success");
		}

		@Override
		public void onFailure(Throwable error) {
			heard.add("failure");
		}

		@Override
		public void onResult(int code, String result) {
			heard.add("result " + code);
		}
	}

	@Test
	public void anErrorPageIsReportedAsAnError() {
		Probe probe = new Probe();
		// This string overload is inherited from BaseRequest, not the JSONObject one Probe
		// overrides; an HTML body reaches onError(-98), never onSuccess.
		probe.onSuccess("<html>502 Bad Gateway</html>");
		// Through ResponseHandler the same body gives onError(-98) and then a handler message -98.
		new ResponseHandler(probe, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				heard.add("handler " + msg.what);
			}
		}).onSuccess("<html>502 Bad Gateway</html>");
		assertEquals("[error -98, error -98, handler -98]", heard.toString());
	}

	@Test
	public void aRefusedOrSilentServerIsReported() throws Exception {
		InetAddress local = InetAddress.getLoopbackAddress();
		// Backlog 1 on loopback; nothing ever accepts from it, so a request to it gets no reply.
		ServerSocket silent = new ServerSocket(0, 1, local);
		ServerSocket closed = new ServerSocket(0, 1, local);
		// Closing frees the port, so a connection to it is refused.
		closed.close();
		NetTransfer net = new NetTransfer();
		UrlBuilder url = new UrlBuilder("http://" + local.getHostAddress() + ":" + closed.getLocalPort() + "/");
		url.addParam("ReqMsg", "{}");
		net.prepareRequest(url);
		Probe probe = new Probe();
		net.setListener(probe);
		// Run directly on the test thread, so its callback has fired before the next line.
		net.run();
		new NetFetcher().fetch("http://" + local.getHostAddress() + ":" + silent.getLocalPort() + "/", probe);
		silent.close();
		// The refused port is reported through onResult with -100, and the silent one through
		// onFailure.
		assertEquals("[result -100, failure]", heard.toString());
	}
}
