/* Stand-in for the offer-wall SDK's confirm-dialog texts of a submitted download. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.action.bridge;

public class DialogConfig {
	String title;
	String message;
	String positiveText;
	String negativeText;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPositiveText(String positiveText) {
		this.positiveText = positiveText;
	}

	public void setNegativeText(String negativeText) {
		this.negativeText = negativeText;
	}

	public boolean isValid() {
		return title != null && message != null;
	}
}
