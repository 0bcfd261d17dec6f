// Stands in for the Renren SDK's com.renn.rennsdk.RennService (Renren API calls of a signed-in
// client). There is no network: a call is logged and answered with its own parameters.
package com.renn.rennsdk;

import android.util.Log;

import com.renn.rennsdk.exception.RennException;

public class RennService {
	private final String accessToken;

	RennService(String accessToken) {
		this.accessToken = accessToken;
	}

	public void sendRequest(RennParam param, RennExecutor.CallBack callBack) throws RennException {
		if (accessToken == null) {
			throw new RennException("not logged in");
		}
		Log.i("RennService", param.getClass().getSimpleName() + " " + param.values);
		callBack.onSuccess(new RennResponse(param.values));
	}
}
