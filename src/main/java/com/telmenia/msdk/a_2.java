/*
 * Keeps the activity from init(), the single banner and one insert per position in static fields.
 * Each call posts its view change with runOnUiThread, and banner and inserts are read and written
 * only there. Showing again replaces the earlier view for that slot; clearing detaches it and
 * drops it from the state.
 */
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
	private static int uid;
	private static Activity activity;
	private static View banner;
	private static final Map<Integer, View> inserts = new HashMap<>();

	public static void init(Activity act) {
		activity = act;
	}

	public static void R(int uid) {
		a_2.uid = uid;
	}

	public static JSONArray y() {
		// The same type numbers that the load calls below pass: 1 video, 7 banner, 8 insert.
		return new JSONArray().put(1).put(7).put(8);
	}

	/** A reward video over the whole game, closed by tapping it. */
	public static void G(int pos) {
		activity.runOnUiThread(() -> {
			View video = AdNetwork.load(activity, 1, pos);
			// The video is kept in no field, so in this class only the tap takes it off screen.
			video.setOnClickListener(a_2::remove);
			show(video, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		});
	}

	public static void D(int pos) {
		activity.runOnUiThread(() -> {
			// Removing first keeps at most one banner attached.
			remove(banner);
			banner = AdNetwork.load(activity, 7, pos);
			show(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		});
	}

	public static void E(int pos, JSONObject uiInfo) {
		activity.runOnUiThread(() -> {
			// Only the insert at the same position is replaced; inserts at other positions stay.
			remove(inserts.get(pos));
			View insert = AdNetwork.load(activity, 8, pos);
			inserts.put(pos, insert);
			show(insert, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		});
	}

	public static void P(boolean visible) {
		// GONE frees the ad's space; a null banner is ignored.
		activity.runOnUiThread(() -> setVisible(banner, visible));
	}

	public static void Q(int pos, boolean visible) {
		activity.runOnUiThread(() -> setVisible(inserts.get(pos), visible));
	}

	public static void u() {
		activity.runOnUiThread(() -> {
			remove(banner);
			banner = null;
		});
	}

	public static void v(int pos) {
		activity.runOnUiThread(() -> remove(inserts.remove(pos)));
	}

	private static void show(View ad, int width, int height, int gravity) {
		activity.addContentView(ad, new FrameLayout.LayoutParams(width, height, gravity));
	}

	private static void remove(View ad) {
		// A null or already detached view is skipped, so removing twice does nothing more.
		if (ad != null && ad.getParent() != null) {
			((ViewGroup) ad.getParent()).removeView(ad);
		}
	}

	private static void setVisible(View ad, boolean visible) {
		if (ad != null) {
			ad.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
