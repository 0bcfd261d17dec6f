// Stands in for the Sina Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (authorisation through
// the Weibo app). There is no Weibo app: authorize goes through the WeiboAuth stand-in, which
// completes at once, so no activity result ever comes back.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	private final WeiboAuth weiboAuth;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		this.weiboAuth = weiboAuth;
	}

	public void authorize(WeiboAuthListener listener) {
		weiboAuth.authorize(listener);
	}

	/**
	 * Empty; the SDK finishes the Weibo app's authorisation here.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
