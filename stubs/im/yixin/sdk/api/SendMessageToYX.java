// Stands in for the Yixin SDK's im.yixin.sdk.api.SendMessageToYX: sending a message to a Yixin
// chat (scene 0) or the friends' timeline (scene 1), and the reply to it.
package im.yixin.sdk.api;

public class SendMessageToYX {
	public static final int TYPE = 1;

	public static class Req extends BaseReq {
		public YXMessage message;
		public int scene;
	}

	public static class Resp extends BaseResp {
		@Override
		public int getType() {
			return TYPE;
		}
	}
}
