/* Stand-in for the offer-wall SDK's AccountStore: values kept in memory by id. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.sdk.bridge;

import java.util.HashMap;
import java.util.Map;

public class AccountStore {
	private static final AccountStore instance = new AccountStore();
	public final Map<String, String> values = new HashMap<String, String>();

	public static AccountStore getInstance() {
		return instance;
	}

	public void put(String id, String value) {
		values.put(id, value);
	}
}
