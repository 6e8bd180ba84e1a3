/*
 * Wraps Android system services for the bridge, each looked up afresh from the given activity,
 * with nothing cached. Only f() writes to disk.
 */
package com.daojing.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Device services: clipboard, files folder, vibration, device facts and drawables as files.
 */
public class c_2 {

	public static void a(Activity act, String text) {
		clipboard(act).setPrimaryClip(ClipData.newPlainText("text", text));
	}

	/** The clipboard's text, "" when it is empty. */
	public static String h(Activity act) {
		ClipData clip = clipboard(act).getPrimaryClip();
		// Only the first item is read; coerceToText turns a URI or intent item into text.
		return clip == null ? "" : clip.getItemAt(0).coerceToText(act).toString();
	}

	public static String i(Activity act) {
		return act.getFilesDir().getAbsolutePath();
	}

	public static void p(Activity act, int ms) {
		((Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
	}

	public static JSONObject e() throws JSONException {
		JSONObject device = new JSONObject();
		device.put("model", Build.MODEL);
		device.put("brand", Build.BRAND);
		device.put("systemVersion", Build.VERSION.RELEASE);
		device.put("sdkInt", Build.VERSION.SDK_INT);
		return device;
	}

	/** Writes the drawable's bytes to the files folder once and gives that file's path. */
	public static String f(Activity act, int resId) {
		// The name is the resource entry name plus ".png", whatever the data is; entry "icon"
		// gives files/icon.png.
		File file = new File(act.getFilesDir(), act.getResources().getResourceEntryName(resId) + ".png");
		// An existing file is reused, so the copy runs once per name.
		if (!file.exists()) {
			try (InputStream in = act.getResources().openRawResource(resId)) {
				Files.copy(in, file.toPath());
			} catch (IOException x) {
				// The path is returned even when the copy failed, so the file may be missing.
				x.printStackTrace();
			}
		}
		return file.getAbsolutePath();
	}

	private static ClipboardManager clipboard(Activity act) {
		return (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
	}
}
