/* Stand-in for the com.jalvatia ad SDK's VolleyError: Volley's error (com.mcxiaoke.volley) under the SDK's name. Not the vendor's code. */
package com.jalvatia.v4.volley;

public class VolleyError extends com.android.volley.VolleyError {
	public VolleyError(Throwable cause) {
		super(cause);
	}
}
