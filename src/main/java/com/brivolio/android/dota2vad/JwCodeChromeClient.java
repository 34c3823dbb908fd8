/*
 * Adds no behaviour to JsAlertChromeClient and only narrows the constructor to JwCodeActivity.
 */
package com.brivolio.android.dota2vad;

/**
 * Shows the card site's alerts natively, as JsAlertChromeClient does for the other card page.
 */
class JwCodeChromeClient extends JsAlertChromeClient {

	JwCodeChromeClient(JwCodeActivity activity) {
		super(activity);
	}
}
