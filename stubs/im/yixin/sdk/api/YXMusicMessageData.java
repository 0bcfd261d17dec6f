// Stands in for the Yixin SDK's im.yixin.sdk.api.YXMusicMessageData: the music body of a YXMessage.
package im.yixin.sdk.api;

public class YXMusicMessageData implements YXMessage.YXMessageData {
	public String musicUrl;
	public String musicDataUrl;
}
