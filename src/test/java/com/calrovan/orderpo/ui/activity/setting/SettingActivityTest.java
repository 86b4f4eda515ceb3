/*
 * Drives the settings screen under Robolectric against the server that each test starts and
 * resets, with a session logged in first. One test reads the version label, waits for the update
 * check to report no newer version, and follows the help and picture-tutorial entries into their
 * screens. Another calls Umeng.serve() before the screen is built, so the check finds version
 * 1.3.0 and its download lands in the app's files directory. The last test logs out and checks the
 * stored session, the login screen and the logout broadcast.
 */
package com.calrovan.orderpo.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.Screens;
import com.calrovan.orderpo.Session;
import com.calrovan.orderpo.StubServer;
import com.calrovan.orderpo.Umeng;
import com.calrovan.orderpo.ui.activity.LoginActivity;
import com.calrovan.orderpo.ui.activity.webpage.WebShowActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;
import waco.calrovan.android.data.UserSession;

/** The settings screen opened from 我. Native graphics: the tutorial cuts its picture with BitmapRegionDecoder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {

	@Before
	public void setUp() {
		StubServer.start();
		// The reset comes before the login, so the session below is made against the reset data.
		StubServer.reset();
		Session.login();
	}

	@Test
	public void showsTheVersionAndTheUpdateCheckAndOpensTheHelpPages() {
		// setup() runs the screen through create, start and resume, so its update check is already
		// under way when the assertions begin.
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("V 1.2.0", ((TextView) setting.findViewById(R.id.txt_vesion)).getText().toString());
		TextView update = setting.findViewById(R.id.txt_new);
		// The update label is filled only after the check answers, so it is polled for up to a
		// second rather than read once.
		assertTrue(Screens.waitFor(() -> "已是最新版本".equals(update.getText().toString()), 1000));

		setting.findViewById(R.id.help_ly).performClick();
		// The help entry must start a WebShowActivity, whose texts must include the help title.
		WebShowActivity help = Screens.follow(setting, WebShowActivity.class);
		assertTrue(Screens.texts(help).contains("使用帮助"));

		setting.findViewById(R.id.img_help_ly).performClick();
		PhotoTeachActivity teach = Screens.follow(setting, PhotoTeachActivity.class);
		assertTrue(Screens.texts(teach).contains("图文教程"));
		// Ten is the number of children the tutorial is expected to build in my_ly from its
		// picture, which needs the native graphics mode set on the class.
		assertEquals(10, ((LinearLayout) teach.findViewById(R.id.my_ly)).getChildCount());
	}

	@Test
	public void aPublishedVersionIsOfferedAndItsUpdateDownloadsIt() {
		// Must run before the screen is built, because the update check starts during setup and
		// has to see the published version.
		Umeng.serve();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		TextView update = setting.findViewById(R.id.txt_new);
		assertTrue(Screens.waitFor(() -> "有新版本点击更新".equals(update.getText().toString()), 1000));
		setting.findViewById(R.id.checkversion).performClick();
		// The click on checkversion must open an alert with this title within a second.
		AlertDialog offer = Screens.dialog("发现新版本", 1000);
		assertEquals("立即更新", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The file is expected in the app's files directory, named after the offered version.
		File download = new File(setting.getFilesDir(), "orderpo-1.3.0.apk");
		assertTrue(Screens.waitFor(download::isFile, 1000));
	}

	@Test
	public void logoutClearsTheSessionTellsTheServerAndShowsTheLogin() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.logout_ly).performClick();
		// Logout must start LoginActivity, and restoreLogin must then find no stored login.
		Screens.follow(setting, LoginActivity.class);
		assertFalse(UserSession.restoreLogin());
		// The logout broadcast goes out once the server has answered.
		assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.map(Intent::getAction).anyMatch("COM.CALROVAN.ORDERPO.LOGOUT.BROADCAST"::equals), 15000));
	}
}
