/* Stand-in for the com.jalvatia ad SDK's ConfigListener: told when the config has been refreshed. Not the vendor's code. */
package com.jalvatia.v4.config;

public interface ConfigListener {
	void onConfigRefreshed();
}
