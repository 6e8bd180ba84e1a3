/*
 * Routes JSON commands from the game layer to native helpers and answers them with JSON. doCommand
 * parses a command string, picks a handler by its "module" field, and each handler picks an action
 * by its "cmd" field. Every handler reply has the form {"code":N,"result":{...}}. onActCreate must
 * run before getGameConfig or the device handlers, since they read the stored Activity.
 * getGameConfig builds a per-module configuration object once and caches it, and getArgs exposes
 * the command being handled while doCommand runs.
 */
package com.telmenia.bridge;

import android.app.Activity;

import com.daojing.tools.b_2;
import com.daojing.tools.c_2;
import com.gaoge.idiomboss.R;
import com.telmenia.msdk.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so all state is shared across callers and lives for the whole
 * process.
 */
public class GameToJava {
	
	/*********************************ad module*************************************/
	// set AD visible
	public static final String CMD_AD_SET_AD_VISIBLE = "setADVisible";
	// get support ad type
	public static final String CMD_AD_GET_SUPPORT_ADTYPES = "getSurportAdTypes";
	// show ad
	public static final String CMD_AD_LOAD_AND_SHOW_AD = "loadAndShowAD";
	// clear one ad
	public static final String CMD_AD_CLEAR_AD = "clearAD";
	// clear all ad
	public static final String CMD_AD_CLEAR_ALL_AD = "clearAllAD";
	/***************************************************************************/

	/********************************device module******************************/
	// get app name
	public static final String CMD_DEVICE_GET_APPNAME = "getAppName";
	// get app packetage name
	public static final String CMD_DEVICE_GET_APPPACKAGENAME = "getAppPackageName";
	// get device name
	public static final String CMD_DEVICE_GET_DEVICENAME = "getDeviceName";
	// get device info
	public static final String CMD_DEVICE_GET_DEVICEINFO = "getDeviceInfo";
	// get version name
	public static final String CMD_DEVICE_GET_VERSION_NAME = "getVersionName";
	// get version code
	public static final String CMD_DEVICE_GET_VERSION_CODE = "getVersionCode";
	// get user data save path
	public static final String CMD_DEVICE_GET_USERDATASAVEPATH = "getUserDataSavePath";
	// get channel id
	public static final String CMD_DEVICE_GET_CHANNELID = "getChannelId";
	// get apn type
	public static final String CMD_DEVICE_GET_APNTYPE = "getApnType";
	// copy string to clipboard
	public static final String CMD_DEVICE_COPY_STRING = "copyString";
	// is application exist
	public static final String CMD_DEVICE_IS_APPLICATION_EXIST = "isApplicationExist";
	//get paste string
	public static final String CMD_DEVICE_GET_PASTESTRING = "getPasteString";
	//get operator
	public static final String CMD_DEVICE_GET_OPERATOR = "getOperator";
	//get IDFA
	public static final String CMD_DEVICE_GET_IDFA = "getIDFA";
	//get UDID
	public static final String CMD_DEVICE_GET_UDID = "getUDID";
	//vibrate
	public static final String CMD_DEVICE_VIBRATE = "vibrate";
	//camera
	public static final String CMD_DEVICE_CAMERA = "camera";
	
	/***************************************************************************/

	/*********************************auth module*************************************/
	// login
	public static final String CMD_AUTH_LOGIN = "login";
	// logout
	public static final String CMD_AUTH_LOGOUT = "logout";
	// set register time
	public static final String CMD_AUTH_SET_REGISTERTIME = "setRegisterTime";
	//set log url
	public static final String CMD_AUTH_SET_LOGURL = "setLogUrl";
	//set version
	public static final String CMD_AUTH_SET_VERSION = "setVersion";
	//set uid
	public static final String CMD_AUTH_SET_UID = "setUid";
	public static final String CMD_AUTH_SHOW_FEEDBACK = "showFeedback";

	/**
	 * doAuthCommand answers this command with the fixed value false.
	 */
	public static final String CMD_AUTH_SHOW_EXIT_ALERT = "showExitAlert";
	
	//show withdraw auth
	public static final String CMD_AUTH_SHOW_WITHDRAW_AUTH = "showWithdrawAuth";

	//auth login_result
	public static final String EVENT_AUTH_LOGIN_RESULT = "auth_login_result";
	
	/***************************************************************************/
	private static final String SDK_NAME = "sdkName";
	/**
	 * Key of the action name inside a command object, matched against the CMD_ constants or the
	 * string literals in the handlers.
	 */
	private static final String CMD_NAME = "cmd";
	/**
	 * Key of the optional argument object; doCommand substitutes an empty object when it is
	 * absent.
	 */
	private static final String ARGS = "args";
	
	/**
	 * Set to the parsed command at the start of doCommand and reset to null at its end, so it is
	 * non-null only while a command is being dispatched.
	 */
	private static JSONObject sCommand;
	/**
	 * Built on the first getGameConfig call and reused afterwards, so later calls return the same
	 * text.
	 */
	private static JSONObject mGameConfig;
	/**
	 * Stored by onActCreate and passed as the context to the clipboard, storage, vibrate and
	 * settings helpers.
	 */
	private static Activity mActivity;
	public static void onActCreate(Activity activity) {
		mActivity = activity;
	}
	
	/**
	 * Returns the cached text when one exists, so values read here are fixed at the first call. If
	 * that first call runs before onActCreate, the helper lookups get a null Activity.
	 */
	public static String getGameConfig() {
		if (mGameConfig != null) {
			return mGameConfig.toString();
		}

		mGameConfig = new JSONObject();
		JSONObject ad = new JSONObject();
		JSONObject auth = new JSONObject();
		JSONObject balance = new JSONObject();
		JSONObject share = new JSONObject();
		JSONObject pay = new JSONObject();
		JSONObject update = new JSONObject();
		JSONObject device = new JSONObject();
		// Any exception is swallowed and the object is still cached. The top-level keys are only
		// added at the end, so a failure before them leaves "{}" as the permanent config.
		try {
			JSONArray adList = new JSONArray();

			JSONObject adInfo = new JSONObject();
			adInfo.putOpt("name", "GroMore");
			adInfo.putOpt(SDK_NAME, "msdk");
			adList.put(adInfo);
			ad.putOpt("list", adList); //adList是列表类型的数据

			balance.putOpt(SDK_NAME, "balance");

			device.putOpt(SDK_NAME, "device");
			String shareUrl = com.daojing.tools.a_2.e(mActivity, "shareUrl");
			String serviceUrl = com.daojing.tools.a_2.e(mActivity, "serviceUrl");
			String privacyUrl = com.daojing.tools.a_2.e(mActivity, "privacyUrl");
			device.putOpt("serviceUrl", serviceUrl);
			device.putOpt("privacyUrl", privacyUrl);
			device.putOpt("appModel", com.daojing.tools.a_2.f);

			update.putOpt(SDK_NAME, "update");
			share.putOpt(SDK_NAME, "share");
			// Left as an empty string, so the share entry always carries an empty appId.
			share.putOpt("appId", ""); // 配置你的微信平台appId
			share.putOpt("shareUrl", shareUrl);
			JSONArray authList = new JSONArray();
			auth.putOpt("list", authList);


			//不同的sdkName下面的配置
			mGameConfig.putOpt("ad", ad);
			mGameConfig.putOpt("auth", auth);
			mGameConfig.putOpt("balance", balance);
			mGameConfig.putOpt("share", share);
			mGameConfig.putOpt("update", update);
			// The pay entry stays an empty object, and the auth list stays an empty array.
			mGameConfig.putOpt("pay", pay);
			mGameConfig.putOpt("device", device);

		} catch (Exception e) {
		}
		return mGameConfig.toString();
	}

	/**
	 * Returns the command being handled only while a doCommand call is in progress; before or
	 * after one it returns null.
	 */
	public static JSONObject getArgs() {
		return sCommand;
	}

	/**
	 * Codes: 200 for a handled command, 300 for an unknown module or cmd, 500 when parsing fails.
	 * A JSONException thrown inside a handler also ends up as 500, because the handler's result is
	 * never assigned. Example: {"module":"device","cmd":"getVersionName"} returns
	 * {"code":200,"result":{"value":<version name>}}.
	 */
	public static String doCommand(String command_json_string) {
		int code = 200;
		JSONObject json_command = null;
		JSONObject result = null;
		try {
			json_command = new JSONObject(command_json_string);

			sCommand = json_command;
			// optString returns "" for a missing key, so a command without "module" falls to the
			// default branch and gets code 300.
			String module = json_command.optString("module");
			String sdkName = json_command.optString(SDK_NAME);
			String cmd = json_command.optString(CMD_NAME);
			JSONObject args = json_command.optJSONObject(ARGS);

			args = args == null ? new JSONObject() : args;
			switch (module) {
			case "ad":
				result = doAdCommand(sdkName, cmd, args);
				break;
			// doShareCommand always replies with code 300, so every share command is reported as
			// unhandled.
			case "share":
				result = doShareCommand(sdkName, cmd, args);
				break;
			case "device":
				result = doDeviceCommand(sdkName, cmd, args);
				break;
			case "auth":
				result = doAuthCommand(sdkName, cmd, args);
				break;
			default:
				code = 300;
				break;
			}
		} catch (JSONException e) {
			code = 500;
			e.printStackTrace();
		}
		// result is null only for an unknown module or after a parse failure. In that case the
		// reply carries the code alone, with no "result" key, for example {"code":500}.
		if (result == null) {
			result = new JSONObject();
			
			try {
				result.putOpt("code", code);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Cleared on the normal path so getArgs does not return a stale command after the call.
		sCommand = null;
		return result.toString();
	}

	/**
	 * Does not use sdkName. Missing "positionId" or "adType" read as 0 through optInt, so an
	 * adType outside 1, 7 and 8 does nothing and still returns code 200 with an empty result.
	 */
	private static JSONObject doAdCommand(String sdkName, String cmd, JSONObject args) throws JSONException {
		JSONObject content = new JSONObject();
		JSONObject result = new JSONObject();
		int code = 200;
		// adType: 1 = reward video, 7 = banner, 8 = insert
		switch (cmd) {
			case CMD_AD_LOAD_AND_SHOW_AD: {
				int pos = args.optInt("positionId");
				int adType = args.optInt("adType");
				// Only interstitial loads (type 8) use the optional uiInfo object; it is null when
				// absent.
				JSONObject info = args.optJSONObject("uiInfo");
				if (adType == 1){
					a_2.G(pos);
				}else if(adType == 7){
					a_2.D(pos);
				}else if(adType == 8){
					a_2.E(pos, info);
				}
				break;
			}
			case CMD_AD_SET_AD_VISIBLE: {
				int pos = args.optInt("positionId");
				int adType = args.optInt("adType");
				// optBoolean defaults to false, so a call without "visible" hides the ad.
				boolean visible = args.optBoolean("visible");
				// Banner visibility ignores positionId, while the type 8 call passes it through.
				if (adType == 7){
					a_2.P(visible);
				}else if(adType == 8){
					a_2.Q(pos, visible);
				}
				break;
			}
			case CMD_AD_CLEAR_AD: {
				int pos = args.optInt("positionId");
				int adType = args.optInt("adType");
				if (adType == 7){
					a_2.u();
				}else if(adType == 8){
					a_2.v(pos);
				}
				break;
			}
			case CMD_AD_CLEAR_ALL_AD: {
				break;
			}
			case CMD_AD_GET_SUPPORT_ADTYPES: {
				// Only this command puts a value into the result, taking whatever a_2.y() returns.
				content.putOpt("value", a_2.y());
				break;
			}
			default: {
				code = 300;
				break;
			}
		}

		result.putOpt("code", code);
		result.putOpt("result", content);
		return result;
	}

	/**
	 * Most getters copy a static field into {"value":...}; the rest call a helper with the stored
	 * Activity. Cases with no body or no argument reading still return code 200 with an empty
	 * result.
	 */
	private static JSONObject doDeviceCommand(String sdkName, String cmd, JSONObject args) throws JSONException {
		JSONObject content = new JSONObject();
		JSONObject result = new JSONObject();
		int code = 200;
		switch (cmd) {
			case CMD_DEVICE_COPY_STRING: {
				String text = args.optString("text");
				c_2.a(mActivity, text);
				break;
			}
			case CMD_DEVICE_CAMERA: {
			
				break;
			}
			case CMD_DEVICE_GET_PASTESTRING: {
				String text = c_2.h(mActivity);
				content.putOpt("value", text);
				break;
			}
			case CMD_DEVICE_GET_OPERATOR: {
				int type = com.daojing.tools.a_2.l;
				content.putOpt("value", type);
				break;
			}
			case CMD_DEVICE_GET_USERDATASAVEPATH: {
				String path = c_2.i(mActivity);
				content.putOpt("value", path);
				break;
			}
			
			case CMD_DEVICE_VIBRATE: {
				// Missing "dt" reads as 0 and is passed on as is.
				int dt = args.optInt("dt");
				c_2.p(mActivity, dt);
				break;
			}
			case CMD_DEVICE_IS_APPLICATION_EXIST: {
				break;
			}
			case CMD_DEVICE_GET_APNTYPE: {
				int type = com.daojing.tools.a_2.m;
				content.putOpt("value", type);
				break;
			}
			case CMD_DEVICE_GET_CHANNELID: {
				int channelId = com.daojing.tools.a_2.a();
				content.putOpt("value", channelId);
				break;
			}
			case CMD_DEVICE_GET_VERSION_CODE: {
				int versionCode = com.daojing.tools.a_2.t;
				content.putOpt("value", versionCode);
				break;
			}
			// No constant exists for this command, so the literal must match the caller's string.
			// The value joins two fields with a dot: if s is "1.0" and t is 7, the value is
			// "1.0.7".
			case "getVersionInfo": {
				String versionInfo = com.daojing.tools.a_2.s + "." + com.daojing.tools.a_2.t;
				content.putOpt("value", versionInfo);
				break;
			}
			case CMD_DEVICE_GET_VERSION_NAME: {
				String versionName = com.daojing.tools.a_2.s;
				content.putOpt("value", versionName);
				break;
			}
			case CMD_DEVICE_GET_DEVICEINFO: {
				JSONObject deviceInfo = c_2.e();
				content.putOpt("value", deviceInfo);
				break;
			}
			case CMD_DEVICE_GET_DEVICENAME: {
				String deviceName = com.daojing.tools.a_2.p;
				content.putOpt("value", deviceName);
				break;
			}
			case CMD_DEVICE_GET_APPPACKAGENAME: {
				String appPackageName = com.daojing.tools.a_2.r;
				content.putOpt("value", appPackageName);
				break;
			}
			case CMD_DEVICE_GET_APPNAME: {
				String appName = com.daojing.tools.a_2.q;
				content.putOpt("value", appName);
				break;
			}
			case CMD_DEVICE_GET_UDID: {
				String udid = com.daojing.tools.a_2.n;
				content.putOpt("value", udid);
				break;
			}
			case CMD_DEVICE_GET_IDFA: {
				String idfa = com.daojing.tools.a_2.o;
				content.putOpt("value", idfa);
				break;
			}
			// Takes the splash_default drawable resource id and returns the helper's string for
			// it.
			case "getDrawableUrl": {
				String drawableUrl = c_2.f(mActivity, R.drawable.splash_default);
				content.putOpt("value", drawableUrl);
				break;
			}
			default: {
				code = 300;
				break;
			}
		}
		result.putOpt("code", code);
		result.putOpt("result", content);
		return result;
	}

	/**
	 * Handlers here do not use sdkName; several cases return a fixed reply.
	 */
	private static JSONObject doAuthCommand(String sdkName, String cmd, JSONObject args) throws JSONException {
		JSONObject content = new JSONObject();
		JSONObject result = new JSONObject();
		int code = 200;
		switch (cmd) {
			// Always reports loginType 0, regardless of any earlier login command.
			case "getAuthInfo": {
				try {
					content.putOpt("loginType", 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
			case CMD_AUTH_SHOW_EXIT_ALERT: {
				content.putOpt("value", false);
				break;
			}
			// Type 2 hands off to the wxapi helper and returns without an event here. Any other
			// value, including a missing one read as 0, builds an auth_login_result event and
			// passes it to b_2.a right away. The command itself replies with code 200 and an empty
			// result.
			case CMD_AUTH_LOGIN: {
				int loginType = args.optInt("loginType");
				if (loginType == 2) {
					com.daojing.wxapi.a_2.f();
				}else{
					JSONObject authData = new JSONObject();
					JSONObject data = new JSONObject();
					try{
						authData.putOpt("authType", 1);
						authData.putOpt("loginType", 0);
						authData.putOpt("appModel", com.daojing.tools.a_2.f);
						authData.putOpt("udidExt", com.daojing.tools.a_2.e);

						data.putOpt("module", "auth");
						data.putOpt(SDK_NAME, "gy");
						data.putOpt("eventKey", EVENT_AUTH_LOGIN_RESULT);

						// code is still 200 here, since only the default branch changes it.
						data.putOpt("code", code);
						data.putOpt("data", authData);
						data.putOpt("errorMsg", "success");
					}catch(Exception e){
						e.printStackTrace();
					}
					b_2.a(data);
				}
				break;
			}
			case CMD_AUTH_SET_VERSION: {
				String version = args.optString("version");
				// The concatenation runs after this call, so it reads h, s and t as they stand
				// once the call has returned.
				com.daojing.tools.a_2.t(mActivity, version);
				a_2.d = com.daojing.tools.a_2.h+ "." + com.daojing.tools.a_2.s + "." + com.daojing.tools.a_2.t;
				break;
			}
			case CMD_AUTH_SET_UID: {
				// A missing uid reads as 0 and is still stored and forwarded.
				int uid = args.optInt("uid");
				com.daojing.tools.a_2.q(mActivity, uid);
				a_2.R(uid);
				break;
			}
			case "app_clearUser": {
				// Stores an empty string under the "UdidExt" key through the helper; nothing else
				// about the user is reset here.
				com.daojing.tools.a_2.s(mActivity, "UdidExt", "");
				break;
			}
			case CMD_AUTH_LOGOUT: {
				break;
			}
			case CMD_AUTH_SET_LOGURL: {
				String logUrl = args.optString("logUrl");
				// The chained assignment gives both fields the same string, which is "" when
				// "logUrl" is absent.
				a_2.b = com.daojing.tools.a_2.g = logUrl;
				break;
			}
			case CMD_AUTH_SHOW_WITHDRAW_AUTH: {
				content.putOpt("value", false);
				break;
			}
			case CMD_AUTH_SET_REGISTERTIME: {
				
				break;
			}
			default: {
				code = 300;
				break;
			}
		}
		result.putOpt("code", code);
		result.putOpt("result", content);
		return result;
	}

	/**
	 * Ignores all its parameters and always returns {"code":300,"result":{}}.
	 */
	private static JSONObject doShareCommand(String sdkName, String cmd, JSONObject args) throws JSONException {
		JSONObject content = new JSONObject();
		JSONObject result = new JSONObject();
		int code = 300;

		result.putOpt("code", code);
		result.putOpt("result", content);
		return result;
	}


}
