/* Stand-in for the com.jalvatia ad SDK's AdResponse: the body of an ad load. Not the vendor's code. */
package com.jalvatia.response;

public class AdResponse {
	private final String content;

	public AdResponse(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
