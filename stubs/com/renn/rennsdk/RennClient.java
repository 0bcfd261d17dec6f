// Stands in for the Renren SDK's com.renn.rennsdk.RennClient (the app's Renren sign-in). There is
// no network: login signs in at once with a token made from the app's keys and scope.
package com.renn.rennsdk;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

public class RennClient {
	private static RennClient instance;

	private String appId;
	private String apiKey;
	private String secretKey;
	private String scope;
	private String accessToken;
	private LoginListener loginListener;

	public static synchronized RennClient getInstance(Context context) {
		if (instance == null) {
			instance = new RennClient();
		}
		return instance;
	}

	public void init(String appId, String apiKey, String secretKey) {
		this.appId = appId;
		this.apiKey = apiKey;
		this.secretKey = secretKey;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setLoginListener(LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	public boolean isLogin() {
		return accessToken != null;
	}

	public void login(Activity activity) {
		accessToken = UUID.nameUUIDFromBytes((appId + apiKey + secretKey + scope).getBytes()) + "-"
				+ System.currentTimeMillis();
		if (loginListener != null) {
			loginListener.onLoginSuccess();
		}
	}

	public RennService getRennService() {
		return new RennService(accessToken);
	}

	public interface LoginListener {
		void onLoginSuccess();

		/**
		 * Never called in this stub, since login can't be cancelled; the SDK calls it when the
		 * user backs out of sign-in.
		 */
		void onLoginCanceled();
	}
}
