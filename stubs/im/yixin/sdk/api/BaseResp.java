// Stands in for the Yixin SDK's im.yixin.sdk.api.BaseResp: Yixin's reply to a request.
package im.yixin.sdk.api;

public abstract class BaseResp {
	/** 0 sent, -1 and -3 failed, -2 cancelled by the user. */
	public int errCode;
	public String errStr;

	/** The kind of request this replies to; 1 is a sent message. */
	public abstract int getType();
}
