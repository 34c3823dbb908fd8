/* Stand-in for the com.jalvatia ad SDK's ServerUrls: the SDK's server addresses (on the recommend host of the server replacement). Not the vendor's code. */
package com.jalvatia.v4.server;

public class ServerUrls {
	public static final String COUNTER_URL = "http://recommend.example/api/counter/";
	public static final String AD_URL = "http://recommend.example/api/ad/";
}
