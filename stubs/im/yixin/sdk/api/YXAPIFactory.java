// Stands in for the Yixin SDK's im.yixin.sdk.api.YXAPIFactory and the API it makes. There is no
// Yixin client and no network: a sent message is logged and answered as sent, through the app's
// entry activity (the activity answering BaseYXEntryActivity.ACTION_RESPONSE), as Yixin answers.
package im.yixin.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class YXAPIFactory {

	public static IYXAPI createYXAPI(Context context, String appId) {
		return new YXAPI(context, appId);
	}

	static class YXAPI implements IYXAPI {
		private final Context context;
		private final String appId;
		private boolean registered;

		YXAPI(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp() {
			registered = true;
			return true;
		}

		@Override
		public boolean sendRequest(BaseReq req) {
			if (!registered) {
				return false;
			}
			// Every send is answered with errCode 0 here, never the failure or user-cancel codes
			// Yixin can reply with, and only SendMessageToYX requests are accepted.
			SendMessageToYX.Req send = (SendMessageToYX.Req) req;
			Log.i("YXAPI", "send " + appId + " scene " + send.scene + " " + send.message.title + " "
					+ send.message.description);
			Intent reply = new Intent(BaseYXEntryActivity.ACTION_RESPONSE)
					.setPackage(context.getPackageName())
					.putExtra("type", SendMessageToYX.TYPE)
					.putExtra("errCode", 0);
			context.startActivity(reply);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, BaseYXEntryActivity handler) {
			if (intent.getIntExtra("type", 0) != SendMessageToYX.TYPE) {
				return false;
			}
			SendMessageToYX.Resp resp = new SendMessageToYX.Resp();
			resp.errCode = intent.getIntExtra("errCode", -1);
			handler.onResp(resp);
			return true;
		}
	}
}
