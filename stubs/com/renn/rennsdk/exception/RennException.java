// Stands in for the Renren SDK's com.renn.rennsdk.exception.RennException: a request that can't be
// sent.
package com.renn.rennsdk.exception;

public class RennException extends Exception {
	public RennException(String message) {
		super(message);
	}
}
