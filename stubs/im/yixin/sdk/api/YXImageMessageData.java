// Stands in for the Yixin SDK's im.yixin.sdk.api.YXImageMessageData: the image body of a YXMessage.
package im.yixin.sdk.api;

public class YXImageMessageData implements YXMessage.YXMessageData {
	public String imagePath;
}
