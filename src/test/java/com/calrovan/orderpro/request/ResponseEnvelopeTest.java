/*
 * Checks how the fetchers' result callbacks turn a status and a JSON body into one message code
 * sent to a Handler on the main looper. Each test makes a callback from a fetcher, hands it one
 * response at a time through deliver, and compares the codes the handler collected. JsonProbe and
 * UserProbe keep the Data value their parseData saw, so a test can tell whether parsing ran. The
 * strict envelope needs Code and ErrorDesc, while the user envelope accepts Code and Data alone.
 */
package com.calrovan.orderpro.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import waco.calrovan.android.net.StringResultCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.calrovan.orderpo.ui.activity.account.GetPractitionerInfoRequest;
import waco.calrovan.android.data.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ResponseEnvelopeTest {
	/**
	 * Codes in the order the handler received them; deliver clears it first, so each assertion
	 * sees only one delivery's messages.
	 */
	final List<Integer> codes = new ArrayList<Integer>();
	/**
	 * Messages sent here are run by the idle in deliver, which is what puts their codes into the
	 * list before it is read.
	 */
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			codes.add(msg.what);
		}
	};

	/**
	 * Keeps Data so a test can see whether parseData ran; null after a nonzero Code shows parsing
	 * was skipped.
	 */
	static class JsonProbe extends BaseJsonFetcher {
		String data;

		@Override
		protected void parseData(JSONObject response) throws Exception {
			data = response.getString("Data");
		}
	}

	/**
	 * Its request throws, so a test fails if the callback calls request while handling any
	 * response below.
	 */
	static class UserProbe extends BaseUserFetcher {
		String data;

		@Override
		protected void parseData(JSONObject response) throws Exception {
			data = response.getString("Data");
		}

		@Override
		public void request(Handler handler) {
			throw new AssertionError("no session to retry with");
		}
	}

	/**
	 * Runs everything queued on the main looper after onResult, so the returned list holds exactly
	 * the codes this one response caused.
	 */
	private List<Integer> deliver(StringResultCallback callback, int status, String body) {
		codes.clear();
		callback.onResult(status, body);
		shadowOf(Looper.getMainLooper()).idle();
		return codes;
	}

	@Test
	public void strictEnvelopeNeedsCodeAndErrorDesc() {
		JsonProbe probe = new JsonProbe();
		StringResultCallback callback = probe.createCallback(handler);
		assertEquals("[0]", deliver(callback, 0, "{\"Code\":0,\"ErrorDesc\":\"\",\"Data\":\"x\"}").toString());
		assertEquals("x", probe.data);
		// Reset so the next assertNull can prove parseData did not run for Code 7.
		probe.data = null;
		assertEquals("[7]", deliver(callback, 0, "{\"Code\":7,\"ErrorDesc\":\"余额不足\",\"Data\":\"y\"}").toString());
		assertEquals("余额不足", probe.getErrorDesc());
		assertNull(probe.data);
		// Code alone gives -98, not 0.
		assertEquals("[-98]", deliver(callback, 0, "{\"Code\":0}").toString());
		// A nonzero status with no body comes through as that code: status -99 gives [-99].
		assertEquals("[-99]", deliver(callback, -99, null).toString());
	}

	@Test
	public void userEnvelopeReportsCodesAndAnUnrecoverableSession() {
		UserProbe probe = new UserProbe();
		StringResultCallback callback = probe.createCallback(handler);
		assertEquals("[0]", deliver(callback, 0, "{\"Code\":0,\"Data\":\"x\"}").toString());
		assertEquals("x", probe.data);
		// Without Data, org.json's getString throws JSONException in parseData, and the callback
		// reports -98 in place of 0.
		assertEquals("[-98]", deliver(callback, 0, "{\"Code\":0}").toString());
		// Code -1 reaches the handler unchanged, its ErrorDesc text becomes the error message, and
		// request is never called.
		assertEquals("[-1]", deliver(callback, 0, "{\"Code\":-1,\"ErrorDesc\":\"会话过期\"}").toString());
		assertEquals("会话过期", probe.getErrorMessage());
		assertEquals("[-101]", deliver(callback, -101, null).toString());
	}

	@Test
	public void aLoginWithoutHobbiesIsNoSuccess() {
		// UID and SessionID are present but no hobbies entry, and the test expects -98 for that.
		String body = "{\"Code\":0,\"UserInfo\":{\"UID\":10086,\"SessionID\":\"s1\"}}";
		assertEquals("[-98]", deliver(new LoginFetcher().createCallback(handler), 0, body).toString());
	}

	@Test
	public void aShopWithoutRatingIsKeptWhole() {
		// ShopName and ShopLng but no rating; the request must still report 0 and keep both
		// fields.
		String body = "{\"Code\":0,\"UserInfo\":{\"ShopName\":\"星河汇KTV\",\"ShopLng\":118.0894}}";
		assertEquals("[0]", deliver(new GetPractitionerInfoRequest().createCallback(handler), 0, body).toString());
		// The static field is nulled first, so the two values below must come through
		// getWorkerInfo without it.
		UserSession.workerInfo = null;
		assertEquals("星河汇KTV", UserSession.getWorkerInfo().shopName);
		// A delta of 0 demands exact equality of the stored double.
		assertEquals(118.0894, UserSession.getWorkerInfo().shopLng, 0);
	}
}
