/* Stand-in for the com.jalvatia ad SDK's ConfigKey: the parameters sent with a config refresh. Not the vendor's code. */
package com.jalvatia.v4.config;

public enum ConfigKey {
	appIdentifier, appVersion, channel
}
