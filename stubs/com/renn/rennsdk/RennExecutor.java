// Stands in for the Renren SDK's com.renn.rennsdk.RennExecutor; only its CallBack, the answer to a
// request sent through RennService, is used.
package com.renn.rennsdk;

public class RennExecutor {
	public interface CallBack {
		void onSuccess(RennResponse response);

		void onFailed(String errorCode, String errorMessage);
	}
}
