// Stands in for the Yixin SDK's im.yixin.sdk.api.BaseReq: a request an app sends to Yixin.
package im.yixin.sdk.api;

public abstract class BaseReq {
	/** Marks the request. */
	public String transaction;
}
