/* Stand-in for the offer-wall SDK's cache entry: key, value and expiry (ms; 0 or -1 never expire). Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge.cache;

public class CacheItem {
	final String key;
	String value;
	long expireAt;

	public CacheItem(String key) {
		this.key = key;
	}

	public boolean isValid() {
		return key != null && key.length() > 0;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setExpireTime(long millis) {
		expireAt = millis > 0 ? System.currentTimeMillis() + millis : 0;
	}

	boolean expired() {
		return expireAt > 0 && System.currentTimeMillis() > expireAt;
	}
}
