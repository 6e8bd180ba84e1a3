// Stand-in for WeChat sign-in, which needs the WeChat app on the phone: each sign-in answers
// with a fresh authorisation code.
package wechat;

import java.util.UUID;

public class WeChat {

	public static String signIn() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
