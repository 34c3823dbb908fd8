/* Stand-in for the com.jalvatia ad SDK's core ErrorListener: Volley's Response.ErrorListener with the SDK's VolleyError. Not the vendor's code. */
package com.jalvatia.v4.core;

import com.jalvatia.v4.volley.VolleyError;

public interface ErrorListener {
	void onErrorResponse(VolleyError error);
}
