// Stands in for the QQ Connect SDK's com.tencent.tauth.UiError: the error a QQ call reports.
package com.tencent.tauth;

/**
 * Only errorMessage here; the SDK's UiError also has errorCode and errorDetail.
 */
public class UiError {
	public String errorMessage;
}
