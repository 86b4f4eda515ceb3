package waco.calrovan.android.net;

import static org.junit.Assert.assertEquals;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		assertEquals("4QrcOUm6Wau+VuBX8g+IPg==", json.getString("Pwd"));
		assertEquals(1, json.getInt("IsEncryptPWD"));
	}

	@Test
	public void reqMsgIsSignedRawAndSentEncodedLast() {
		String reqMsg = "{\"SessionID\":\"abc\"}";
		UrlBuilder url = new UrlBuilder("http://shop-api.example/API/?ReqMsg=first&Days=0");
		url.appendPath("Shop").appendPath("ChkPractitionerInfo");
		url.addParam("ReqMsg", reqMsg);
		NetTransfer net = new NetTransfer();
		net.prepareRequest(url);
		assertEquals("http://shop-api.example/API/Shop/ChkPractitionerInfo?days=0&reqmsg="
				+ URLEncoder.encode(reqMsg) + "&", net.url);
		assertEquals("8c6fnsLmsK1Vrj5rkvSEoS+a7qE=", net.sign);
		assertEquals(net.sign, HmacSigner.sign(reqMsg));
	}
}
