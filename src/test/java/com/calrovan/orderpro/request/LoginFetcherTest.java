package com.calrovan.orderpro.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;

import waco.calrovan.android.data.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LoginFetcherTest {

	@Before
	public void setUp() {
		StubServer.start();
		StubServer.reset();
	}

	@Test
	public void logsInAndIsRefusedAWrongPassword() {
		LoginFetcher login = new LoginFetcher();
		login.setLoginParams(Session.ACCOUNT, "654321", false, "test-device");
		assertNotEquals(0, Session.call(login));
		assertFalse(UserSession.restoreLogin());

		login.setLoginParams(Session.ACCOUNT, Session.PASSWORD, false, "test-device");
		assertEquals(0, Session.call(login));
		assertEquals(10086, UserSession.getCurrentUser().UID);
		assertEquals(3, UserSession.getCurrentUser().RoleID);
		assertTrue(UserSession.restoreLogin());
	}

	@Test
	public void logsInAgainWhenTheServerForgotTheSession() {
		Session.login();
		String before = UserSession.getSessionId();
		StubServer.forgetSessions();
		CreditLevelFetcher levels = new CreditLevelFetcher();
		levels.prepareParams();
		assertEquals(0, Session.call(levels));
		assertNotEquals(before, UserSession.getSessionId());
	}
}
