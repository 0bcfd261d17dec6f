// Stands in for the Sina Weibo SDK's com.sina.weibo.sdk.exception.WeiboException: a failed Weibo
// authorisation.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
