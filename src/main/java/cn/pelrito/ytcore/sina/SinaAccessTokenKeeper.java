/*
 * Stores a Weibo OAuth token in the shared preferences file "com_weibo_sdk_android" and rebuilds
 * it from there; save writes the keys uid, access_token and expires_in, and load reads back the
 * same three keys.
 */
package cn.pelrito.ytcore.sina;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class SinaAccessTokenKeeper {

	/** 
	 * 保存token
	 */
	public static void save(Context context, Oauth2AccessToken token){
		// A null context or token makes save do nothing.
		if (context == null || token == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		editor.putLong("expires_in", token.getExpiresTime());
		editor.commit();
	}
	
	/** 
	 * 读取token
	 */
	public static Oauth2AccessToken load(Context context){
		if (context == null) {
			return null;
		}
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		// Missing keys give an empty uid and token and an expiry of 0, so load returns a token
		// object even when nothing was saved.
		token.setUid(pref.getString("uid", ""));
		token.setToken(pref.getString("access_token", ""));
		token.setExpiresTime(pref.getLong("expires_in", 0));
		return token;
	}
}
