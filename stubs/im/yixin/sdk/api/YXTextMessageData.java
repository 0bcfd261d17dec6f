// Stands in for the Yixin SDK's im.yixin.sdk.api.YXTextMessageData: the text body of a YXMessage.
package im.yixin.sdk.api;

public class YXTextMessageData implements YXMessage.YXMessageData {
	public String text;
}
