/*
 * Checks GameToJava.doCommand end to end under Robolectric. Each test starts AppActivity, sends
 * JSON commands and checks the reply, the last event in GameScript.events, the preferences or the
 * views on screen. Calling start() again stands for a restart: init() runs anew while the
 * preferences file keeps its values.
 */
package com.telmenia.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.gaoge.idiomboss.AppActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

import engine.GameScript;

@RunWith(RobolectricTestRunner.class)
public class GameToJavaTest {
	/**
	 * Replaced by each start(), so views found after a restart come from the newest activity.
	 */
	private AppActivity act;

	@Before
	public void start() {
		// setup() runs onCreate, so the helpers and the ad module are set up before any command.
		act = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static JSONObject run(String module, String cmd, String args) throws Exception {
		// module and cmd go inside quotes unescaped and args is pasted raw. For example,
		// run("device", "vibrate", "{\"dt\":120}") sends
		// {"module":"device","cmd":"vibrate","args":{"dt":120}}.
		return new JSONObject(GameToJava.doCommand("{\"module\":\"" + module + "\",\"cmd\":\"" + cmd + "\",\"args\":" + args + "}"));
	}

	private static Object value(String module, String cmd) throws Exception {
		// getJSONObject throws when a reply has no result object; opt gives null when the result
		// has no value.
		return run(module, cmd, "{}").getJSONObject("result").opt("value");
	}

	private static JSONObject lastEvent() throws Exception {
		// Throws when no event has been sent yet.
		return new JSONObject(GameScript.events.get(GameScript.events.size() - 1));
	}

	private View ad(String text) {
		ArrayList<View> found = new ArrayList<>();
		// Only views under the decor are found, so a detached ad gives null. The text match
		// ignores case and accepts containment.
		act.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.isEmpty() ? null : found.get(0);
	}

	@Test
	public void configReadsTheManifestSettings() throws Exception {
		JSONObject config = new JSONObject(GameToJava.getGameConfig());
		assertEquals("msdk", config.getJSONObject("ad").getJSONArray("list").getJSONObject(0).getString("sdkName"));
		assertEquals("https://example.com/share", config.getJSONObject("share").getString("shareUrl"));
		JSONObject device = config.getJSONObject("device");
		assertEquals("https://example.com/service", device.getString("serviceUrl"));
		assertEquals("https://example.com/privacy", device.getString("privacyUrl"));
		// e() gives appModel as text whether the meta-data holds 1 as a number or as a string.
		assertEquals("1", device.getString("appModel"));
	}

	@Test
	public void errorReplies() throws Exception {
		assertEquals(500, new JSONObject(GameToJava.doCommand("not json")).getInt("code"));
		// An unknown module gets only the code, with no other field, even without args.
		assertEquals("{\"code\":300}", GameToJava.doCommand("{\"module\":\"pay\",\"cmd\":\"getVersionName\"}"));
		assertEquals(300, run("device", "nothing", "{}").getInt("code"));
		assertEquals(300, run("ad", "nothing", "{}").getInt("code"));
		assertEquals(300, run("auth", "nothing", "{}").getInt("code"));
		assertEquals(300, run("share", "share", "{}").getInt("code"));
	}

	@Test
	public void clipboardCopiesAndPastes() throws Exception {
		assertEquals(200, run("device", "copyString", "{\"text\":\"成语\"}").getInt("code"));
		assertEquals("成语", value("device", "getPasteString"));
	}

	@Test
	public void appFactsComeFromTheManifest() throws Exception {
		assertEquals("com.gaoge.idiomboss", value("device", "getAppPackageName"));
		assertEquals("Idiom Boss", value("device", "getAppName"));
		assertEquals("1.0", value("device", "getVersionName"));
		assertEquals(3, value("device", "getVersionCode"));
		// versionInfo is versionName "1.0", a dot and versionCode 3.
		assertEquals("1.0.3", value("device", "getVersionInfo"));
		assertEquals(1001, value("device", "getChannelId"));
	}

	@Test
	public void deviceFacts() throws Exception {
		assertEquals(Build.MODEL, value("device", "getDeviceName"));
		JSONObject info = (JSONObject) value("device", "getDeviceInfo");
		assertEquals(Build.BRAND, info.getString("brand"));
		// 35 must match the SDK level the tests run on.
		assertEquals(35, info.getInt("sdkInt"));
	}

	@Test
	public void idsAreKeptAcrossStarts() throws Exception {
		// Set before the restart because n is read only in init().
		Settings.Secure.putString(act.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
		Object idfa = value("device", "getIDFA");
		// The IDFA read before the restart must come back, since it is kept in preferences.
		start();
		assertEquals("android-id", value("device", "getUDID"));
		assertEquals(idfa, value("device", "getIDFA"));
	}

	@Test
	public void operatorAndNetworkAreReadAtStart() throws Exception {
		shadowOf((TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46001");
		// Restart so that init() reads the new operator; by the switch, 46001 gives 2. The
		// expected network type 2 needs a connected default network other than Wi-Fi.
		start();
		assertEquals(2, value("device", "getOperator"));
		assertEquals(2, value("device", "getApnType"));
	}

	@Test
	public void filesFolderAndDrawable() throws Exception {
		assertEquals(act.getFilesDir().getAbsolutePath(), value("device", "getUserDataSavePath"));
		File png = new File((String) value("device", "getDrawableUrl"));
		assertEquals(act.getFilesDir(), png.getParentFile());
		assertTrue(png.length() > 0);
	}

	@Test
	public void vibrateForTheGivenTime() throws Exception {
		run("device", "vibrate", "{\"dt\":120}");
		assertEquals(120, shadowOf((Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void commandsThatDoNothingAnswer200() throws Exception {
		for (String cmd : new String[] {"camera", "isApplicationExist"}) {
			assertEquals(200, run("device", cmd, "{}").getInt("code"));
		}
		for (String cmd : new String[] {"logout", "setRegisterTime"}) {
			assertEquals(200, run("auth", cmd, "{}").getInt("code"));
		}
		assertEquals(200, run("ad", "clearAllAD", "{}").getInt("code"));
	}

	@Test
	public void authInfoAndAlerts() throws Exception {
		assertEquals(0, run("auth", "getAuthInfo", "{}").getJSONObject("result").getInt("loginType"));
		assertEquals(false, value("auth", "showExitAlert"));
		assertEquals(false, value("auth", "showWithdrawAuth"));
	}

	@Test
	public void guestLoginKeepsItsUserUntilCleared() throws Exception {
		run("auth", "login", "{\"loginType\":1}");
		JSONObject event = lastEvent();
		assertEquals("auth_login_result", event.getString("eventKey"));
		assertEquals(200, event.getInt("code"));
		String udidExt = event.getJSONObject("data").getString("udidExt");
		start();
		run("auth", "login", "{}");
		// After a restart, a login without args must give the same udidExt, so the value has to
		// come from saved state.
		assertEquals(udidExt, lastEvent().getJSONObject("data").getString("udidExt"));
		run("auth", "app_clearUser", "{}");
		start();
		run("auth", "login", "{}");
		// After app_clearUser and a restart, a new udidExt is expected; savedOrNewId makes a new
		// ID only when the saved one is empty.
		assertNotEquals(udidExt, lastEvent().getJSONObject("data").getString("udidExt"));
	}

	@Test
	public void weChatLoginSendsEachCode() throws Exception {
		run("auth", "login", "{\"loginType\":2}");
		JSONObject first = lastEvent().getJSONObject("data");
		run("auth", "login", "{\"loginType\":2}");
		JSONObject second = lastEvent().getJSONObject("data");
		assertEquals(2, second.getInt("loginType"));
		assertFalse(second.getString("code").isEmpty());
		// Each login must send a fresh code, so two codes in a row differ.
		assertNotEquals(first.getString("code"), second.getString("code"));
	}

	@Test
	public void versionUidAndLogUrlAreKept() throws Exception {
		run("auth", "setVersion", "{\"version\":\"2.5\"}");
		// The version, a dot and versionInfo: "2.5" + "." + "1.0.3".
		assertEquals("2.5.1.0.3", com.telmenia.msdk.a_2.d);
		run("auth", "setUid", "{\"uid\":42}");
		// Read straight from the "a_2" file that prefs() uses.
		assertEquals(42, act.getSharedPreferences("a_2", 0).getInt("uid", 0));
		run("auth", "setLogUrl", "{\"logUrl\":\"https://example.com/log\"}");
		assertEquals("https://example.com/log", com.telmenia.msdk.a_2.b);
		start();
		// init() reads h back from preferences, so the version outlasts the restart.
		assertEquals("2.5", com.daojing.tools.a_2.h);
	}

	@Test
	public void bannerAndInsertsShowHideAndClear() throws Exception {
		run("ad", "loadAndShowAD", "{\"adType\":7,\"positionId\":5}");
		run("ad", "loadAndShowAD", "{\"adType\":8,\"positionId\":1}");
		run("ad", "loadAndShowAD", "{\"adType\":8,\"positionId\":2}");
		// AdNetwork.load labels each view with its type and position, which is the text ad()
		// searches for.
		View banner = ad("banner 5"), insert = ad("insert 1");
		run("ad", "setADVisible", "{\"adType\":7,\"visible\":false}");
		run("ad", "setADVisible", "{\"adType\":8,\"positionId\":1,\"visible\":false}");
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(View.GONE, insert.getVisibility());
		// Hiding insert 1 must leave the insert at position 2 shown.
		assertEquals(View.VISIBLE, ad("insert 2").getVisibility());
		run("ad", "setADVisible", "{\"adType\":7,\"visible\":true}");
		assertEquals(View.VISIBLE, banner.getVisibility());
		run("ad", "loadAndShowAD", "{\"adType\":7,\"positionId\":6}");
		// Loading banner 6 must detach banner 5.
		assertNull(banner.getParent());
		run("ad", "clearAD", "{\"adType\":7}");
		run("ad", "clearAD", "{\"adType\":8,\"positionId\":2}");
		assertNull(ad("banner 6"));
		assertNull(ad("insert 2"));
		// Clearing insert 2 must leave insert 1 attached.
		assertTrue(insert.getParent() != null);
	}

	@Test
	public void rewardVideoClosesWhenTapped() throws Exception {
		run("ad", "loadAndShowAD", "{\"adType\":1,\"positionId\":3}");
		View video = ad("video 3");
		// Runs the pending main-looper work, so the video is laid out before its width is
		// compared.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(video.getRootView().getWidth(), video.getWidth());
		video.performClick();
		assertNull(ad("video 3"));
	}

	@Test
	public void supportedAdTypes() throws Exception {
		assertEquals("[1,7,8]", value("ad", "getSurportAdTypes").toString());
	}
}
