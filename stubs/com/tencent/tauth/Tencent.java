// Stands in for the QQ Connect SDK's com.tencent.tauth.Tencent (QQ sign-in, sharing to QQ and
// Qzone). There is no QQ app and no network: a sign-in completes at once with a token for an open
// id made from the app id and the asking app, and a share is logged and reported as sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
	private static final String TAG = "Tencent";

	private final String appId;
	private QQToken token;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void logout(Context context) {
		token = null;
	}

	public QQToken getQQToken() {
		return token;
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		token = new QQToken();
		token.setOpenId(UUID.nameUUIDFromBytes((appId + "/" + activity.getPackageName()).getBytes())
				.toString().replace("-", "").toUpperCase());
		token.setAccessToken(UUID.randomUUID().toString().replace("-", "").toUpperCase());
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", token.getOpenId());
			response.put("access_token", token.getAccessToken());
			response.put("expires_in", 7776000);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Log.i(TAG, "login " + scope + " " + token.getOpenId());
		// onComplete runs before login returns; in the SDK it comes later, once the QQ sign-in
		// activity's result is handed back.
		listener.onComplete(response);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		send("shareToQQ", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		send("shareToQzone", params, listener);
	}

	private void send(String target, Bundle params, IUiListener listener) {
		Log.i(TAG, target + " " + params);
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(response);
	}
}
