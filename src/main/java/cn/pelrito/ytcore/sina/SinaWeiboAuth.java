/*
 * Starts Weibo OAuth as soon as an instance is built, then fetches the user's profile and reports
 * through the notify methods of BaseAuth. initAuth uses single sign-on through SsoHandler when the
 * Weibo app is installed, and web authorization otherwise. For single sign-on, the host activity
 * must pass its own onActivityResult call to this object. SinaAuthListener receives the outcome;
 * on completion it saves a valid token and queries users/show.json on a new thread to fill
 * userInfo.
 */
package cn.pelrito.ytcore.sina;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.pelrito.ytcore.data.YtPlatform;
import cn.pelrito.ytcore.login.AuthListener;
import cn.pelrito.ytcore.login.BaseAuth;
import cn.pelrito.ytcore.util.AppHelper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class SinaWeiboAuth extends BaseAuth {
	private WeiboAuth weiboAuth;
	private SsoHandler ssoHandler;
	Oauth2AccessToken token;
	String accessToken;
	/** 新浪微博读取用户信息的接口 */
	public static String userShowUrl = "https://api.weibo.com/2/users/show.json";

	public SinaWeiboAuth(Activity context, AuthListener authListener) {
		super(context, authListener);
		// platform must be set before initAuth, which reads the app id and redirect URL from it.
		platform = YtPlatform.PLATFORM_SINAWEIBO;
		initAuth();
	}

	private void initAuth() {
		weiboAuth = new WeiboAuth(context, platform.getAppId(),
				platform.getRedirectUrl(),
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		if (AppHelper.isWeiboInstalled(context)) {// 进行sso授权
			ssoHandler = new SsoHandler((Activity) context, weiboAuth);
			ssoHandler.authorize(new SinaAuthListener());
		} else {
			weiboAuth.authorize(new SinaAuthListener());
		}
	}

	/** 
	 * must in onActivityResult method
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ssoHandler is null when web authorization was chosen, so activity results are ignored in
		// that case.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	class SinaAuthListener implements WeiboAuthListener {

		@Override
		public void onComplete(Bundle values) {
			token = Oauth2AccessToken.parseAccessToken(values);
			// The token is saved only when token.isSessionValid() is true, but the user lookup below
			// runs either way.
			if (token.isSessionValid()) {
				SinaAccessTokenKeeper.save(context, token);
			}
			// The HTTP request runs on this worker thread, so notifySuccess and notifyError are
			// called from it rather than from the caller's thread.
			new Thread() {
				public void run() {
					HttpClient client = new DefaultHttpClient();

					accessToken = token.getToken();
					// The token and uid come from the parsed bundle and go into the query string.
					String param = userShowUrl + "?access_token=" + token.getToken();
					param = param + "&uid=" + token.getUid();
					HttpGet get = new HttpGet(param);
					try {
						HttpResponse response = client.execute(get);
						String content = EntityUtils.toString(response
								.getEntity());
						JSONObject json = new JSONObject(content);
						userInfo.setAccessToken(accessToken);
						userInfo.setUserId(json.getString("id"));
						userInfo.setScreenName(json.getString("screen_name"));
						userInfo.setAvatarUrl(json.getString("profile_image_url"));
						userInfo.setRawJson(content);
						userInfo.setGender(json.getString("gender"));
						userInfo.setNickname(json.getString("name"));

						notifySuccess();
					} catch (Exception e) {
						notifyError();
					}
					// Because the catch handles every exception, the connection manager is shut
					// down on both the success and the error path.
					client.getConnectionManager().shutdown();
				}
			}.start();
		}

	

		@Override
		public void onWeiboException(WeiboException e) {
			notifyError();
		}

		

		@Override
		public void onCancel() {
			notifyCancel();
		}

	}

	

}
