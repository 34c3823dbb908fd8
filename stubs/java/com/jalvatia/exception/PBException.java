/* Stand-in for the com.jalvatia ad SDK's PBException: an error code and its message. Not the vendor's code. */
package com.jalvatia.exception;

public class PBException extends Exception {
	private final int errorCode;
	private final String errorMsg;

	public PBException(int errorCode, String errorMsg) {
		super(errorCode + " " + errorMsg);
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
