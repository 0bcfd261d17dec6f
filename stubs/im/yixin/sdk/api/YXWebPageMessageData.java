// Stands in for the Yixin SDK's im.yixin.sdk.api.YXWebPageMessageData: the web page body of a YXMessage.
package im.yixin.sdk.api;

public class YXWebPageMessageData implements YXMessage.YXMessageData {
	public String webPageUrl;
}
