// Stands in for the QQ Connect SDK's com.tencent.tauth.IUiListener: the answer of a QQ sign-in,
// profile or share call.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
