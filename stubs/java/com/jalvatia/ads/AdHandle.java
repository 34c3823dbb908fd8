/* Stand-in for the com.jalvatia ad SDK's AdHandle: what an ad placement exposes to its controller. Not the vendor's code. */
package com.jalvatia.ads;

public interface AdHandle {
	void setPublisherId(String publisherId);
}
