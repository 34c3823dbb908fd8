/* Stand-in for the com.jalvatia ad SDK (part of JsonRequest): hands Volley's error to the SDK's ErrorListener as the SDK's VolleyError. Not the vendor's code. */
package com.jalvatia.v4.toolbox;

import com.android.volley.Response;
import com.jalvatia.v4.core.ErrorListener;
import com.jalvatia.v4.volley.VolleyError;

class ErrorAdapter implements Response.ErrorListener {
	final ErrorListener listener;

	ErrorAdapter(ErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		if (listener != null) {
			listener.onErrorResponse(new VolleyError(error));
		}
	}
}
