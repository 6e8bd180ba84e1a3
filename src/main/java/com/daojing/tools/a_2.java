/*
 * Holds a snapshot of app, device and user facts in static fields. init() must run first, because
 * it fills the fields and stores the activity that a() reads. Operator and network are read only
 * in init(), so a change to either shows after the next start. The IDs and the game version live
 * in one private preferences file, so they outlast restarts.
 */
package com.daojing.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * App, device and user facts, filled by init() when the activity starts; settings from the
 * manifest's meta-data and values saved in SharedPreferences.
 */
public class a_2 {
	// r package, q app name, s versionName, p device name, f appModel, n UDID, o IDFA,
	// e udidExt, h game version, g log URL
	public static String r, q, s, p, f, n, o, e, h, g;
	// t versionCode, l operator (0 unknown, 1 China Mobile, 2 China Unicom, 3 China Telecom),
	// m network type (0 none, 1 Wi-Fi, 2 mobile)
	public static int t, l, m;
	/**
	 * Set by init(). a() reads meta-data through it, so calling a() before init() fails on null.
	 */
	private static Activity activity;

	public static void init(Activity act) {
		activity = act;
		PackageManager pm = act.getPackageManager();
		r = act.getPackageName();
		q = act.getApplicationInfo().loadLabel(pm).toString();
		try {
			// If the lookup throws, s and t keep their earlier values, which are null and 0 on a
			// first start.
			PackageInfo info = pm.getPackageInfo(r, 0);
			s = info.versionName;
			t = info.versionCode;
		} catch (PackageManager.NameNotFoundException x) {
			x.printStackTrace();
		}
		p = Build.MODEL;
		f = e(act, "appModel");
		n = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Made once and saved, so the same value comes back on every later start.
		o = savedOrNewId(act, "IDFA");
		e = savedOrNewId(act, "UdidExt");
		h = prefs(act).getString("version", "");
		// Adding "" turns a null operator into "null", which falls to default; a switch on null
		// would throw. For example, "46001" gives l = 2.
		switch ("" + ((TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator()) {
		case "46000": case "46002": case "46004": case "46007": case "46008":
			l = 1;
			break;
		case "46001": case "46006": case "46009":
			l = 2;
			break;
		case "46003": case "46005": case "46011":
			l = 3;
			break;
		default:
			l = 0;
		}
		NetworkInfo net = ((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network, or one that is not connected, gives 0; Wi-Fi gives 1; any other
		// connected type gives 2.
		m = net == null || !net.isConnected() ? 0 : net.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	/** The app's setting from the manifest's meta-data, "" when absent. */
	public static String e(Activity act, String key) {
		Object value = metaData(act).get(key);
		// toString turns a numeric value into text too, so meta-data 1 gives "1".
		return value == null ? "" : value.toString();
	}

	public static int a() {
		// Bundle.getInt gives 0 when channelId is missing or is not an int.
		return metaData(activity).getInt("channelId");
	}

	public static void t(Activity act, String version) {
		s(act, "version", version);
		h = version;
	}

	public static void q(Activity act, int uid) {
		prefs(act).edit().putInt("uid", uid).apply();
	}

	public static void s(Activity act, String key, String value) {
		prefs(act).edit().putString(key, value).apply();
	}

	/** The saved value of key, made once and saved when empty. */
	private static String savedOrNewId(Activity act, String key) {
		String value = prefs(act).getString(key, "");
		if (value.isEmpty()) {
			value = UUID.randomUUID().toString();
			s(act, key, value);
		}
		return value;
	}

	private static SharedPreferences prefs(Activity act) {
		return act.getSharedPreferences("a_2", Context.MODE_PRIVATE);
	}

	private static Bundle metaData(Activity act) {
		try {
			return act.getPackageManager().getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException x) {
			// An empty Bundle makes e() give "" and a() give 0.
			return new Bundle();
		}
	}
}
