// Stands in for the Yixin SDK's im.yixin.sdk.api.YXMessage: a message shared to Yixin.
package im.yixin.sdk.api;

public class YXMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public YXMessageData messageData;

	/** The body of a message: a web page, image, text, music or video. */
	public interface YXMessageData {
	}
}
