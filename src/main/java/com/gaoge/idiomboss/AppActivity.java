/*
 * Starts the helpers, which read the app facts, and gives the ad module the activity, both before
 * the bridge receives the activity.
 */
package com.gaoge.idiomboss;

import android.app.Activity;
import android.os.Bundle;

import com.telmenia.bridge.GameToJava;

/**
 * The launcher activity: sets up the helpers and the ad module, then hands itself to the bridge.
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.daojing.tools.a_2.init(this);
		com.telmenia.msdk.a_2.init(this);
		GameToJava.onActCreate(this);
	}
}
