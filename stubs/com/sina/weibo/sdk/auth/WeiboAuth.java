// Stands in for the Sina Weibo SDK's com.sina.weibo.sdk.auth.WeiboAuth (web authorisation of an
// app key). There is no network: authorize completes at once with a token for a uid made from the
// app key and the asking app.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

public class WeiboAuth {
	private final Context context;
	private final String appKey;
	private final String redirectUrl;
	private final String scope;

	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.context = context;
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	public void authorize(WeiboAuthListener listener) {
		long uid = UUID.nameUUIDFromBytes((appKey + "/" + context.getPackageName()).getBytes())
				.getMostSignificantBits() & 0xffffffffL;
		Bundle values = new Bundle();
		values.putString("uid", String.valueOf(uid));
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", "157679999");
		Log.i("WeiboAuth", "authorize " + redirectUrl + " " + scope + " uid " + uid);
		listener.onComplete(values);
	}
}
