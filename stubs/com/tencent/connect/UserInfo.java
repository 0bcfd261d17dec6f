// Stands in for the QQ Connect SDK's com.tencent.connect.UserInfo: reads the profile of the user a
// QQToken belongs to. There is no network: the profile is made from the token's open id.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(IUiListener listener) {
		JSONObject profile = new JSONObject();
		try {
			profile.put("ret", 0);
			profile.put("nickname", "QQ" + token.getOpenId().substring(0, 8));
			// Picture and gender are empty here; the real profile gives a picture URL and a
			// gender.
			profile.put("figureurl_qq_1", "");
			profile.put("gender", "");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(profile);
	}
}
