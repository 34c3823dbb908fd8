/* Stand-in for the iFlytek MSC SDK's RecognizerResult: holds one result as the dictation JSON text. Not the vendor's code. */
package com.iflytek.cloud;

public class RecognizerResult {
	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
