/*
 * Turns a JSON event into text and hands it to the game engine.
 */
package com.daojing.tools;

import org.json.JSONObject;

import engine.GameScript;

/**
 * Sends events to the game through the engine.
 */
public class b_2 {

	public static void a(JSONObject event) {
		GameScript.onEvent(event.toString());
	}
}
