/*
 * Builds the login-result event with loginType 2 and the code from WeChat.signIn() inside data,
 * then sends it through b_2.
 */
package com.daojing.wxapi;

import com.daojing.tools.b_2;
import com.telmenia.bridge.GameToJava;

import org.json.JSONException;
import org.json.JSONObject;

import wechat.WeChat;

/**
 * WeChat sign-in: tells the game the code that the sign-in gave.
 */
public class a_2 {

	public static void f() {
		JSONObject authData = new JSONObject();
		JSONObject data = new JSONObject();
		try {
			authData.put("loginType", 2);
			authData.put("code", WeChat.signIn());
			data.put("module", "auth");
			data.put("eventKey", GameToJava.EVENT_AUTH_LOGIN_RESULT);
			data.put("code", 200);
			data.put("data", authData);
			data.put("errorMsg", "success");
		} catch (JSONException x) {
			x.printStackTrace();
		}
		// Sent even when a put failed, which leaves the later fields out.
		b_2.a(data);
	}
}
