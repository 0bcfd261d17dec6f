// Stands in for the Yixin SDK's im.yixin.sdk.api.IYXAPI: an app's connection to the Yixin client.
package im.yixin.sdk.api;

import android.content.Intent;

public interface IYXAPI {
	boolean registerApp();

	boolean sendRequest(BaseReq req);

	/** Hands the reply carried by an intent that reached the app's entry activity to it. */
	boolean handleIntent(Intent intent, BaseYXEntryActivity handler);
}
