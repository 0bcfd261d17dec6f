// Stands in for the Yixin SDK's im.yixin.sdk.api.YXVideoMessageData: the video body of a YXMessage.
package im.yixin.sdk.api;

public class YXVideoMessageData implements YXMessage.YXMessageData {
	public String videoUrl;
}
