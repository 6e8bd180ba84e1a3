package com.telmenia.msdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import adnet.AdNetwork;

/**
 * The ad module: shows the ad network's views over the game, the banner at the bottom and the
 * inserts by position. The game calls from its own thread, so views change on the UI thread.
 */
public class a_2 {
	// d the version text, b the log URL
	public static String d, b;
	private static int a;
	private static Activity c;
	private static View e;
	private static final Map<Integer, View> f = new HashMap<>();

	public static void x(Activity act) {
		c = act;
	}

	public static void R(int uid) {
		a = uid;
	}

	public static JSONArray y() {
		return new JSONArray().put(1).put(7).put(8);
	}

	/** A reward video over the whole game, closed by tapping it. */
	public static void G(int pos) {
		c.runOnUiThread(() -> {
			View video = AdNetwork.load(c, 1, pos);
			video.setOnClickListener(a_2::j);
			k(video, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		});
	}

	public static void D(int pos) {
		c.runOnUiThread(() -> {
			j(e);
			e = AdNetwork.load(c, 7, pos);
			k(e, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		});
	}

	public static void E(int pos, JSONObject uiInfo) {
		c.runOnUiThread(() -> {
			j(f.get(pos));
			View insert = AdNetwork.load(c, 8, pos);
			f.put(pos, insert);
			k(insert, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		});
	}

	public static void P(boolean visible) {
		c.runOnUiThread(() -> z(e, visible));
	}

	public static void Q(int pos, boolean visible) {
		c.runOnUiThread(() -> z(f.get(pos), visible));
	}

	public static void u() {
		c.runOnUiThread(() -> {
			j(e);
			e = null;
		});
	}

	public static void v(int pos) {
		c.runOnUiThread(() -> j(f.remove(pos)));
	}

	private static void k(View ad, int width, int height, int gravity) {
		c.addContentView(ad, new FrameLayout.LayoutParams(width, height, gravity));
	}

	private static void j(View ad) {
		if (ad != null && ad.getParent() != null) {
			((ViewGroup) ad.getParent()).removeView(ad);
		}
	}

	private static void z(View ad, boolean visible) {
		if (ad != null) {
			ad.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
