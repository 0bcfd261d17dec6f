// Stands in for the Yixin SDK's im.yixin.sdk.api.BaseYXEntryActivity: the app's activity that
// Yixin's replies come to; it hands the reply in its intent to onResp.
package im.yixin.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseYXEntryActivity extends Activity {
	/** The action of the intent a reply comes with. */
	public static final String ACTION_RESPONSE = "im.yixin.sdk.api.RESPONSE";

	protected abstract IYXAPI getIYXAPI();

	public abstract void onReq(BaseReq req);

	public abstract void onResp(BaseResp resp);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIYXAPI().handleIntent(getIntent(), this);
	}
}
