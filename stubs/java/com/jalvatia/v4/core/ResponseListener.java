/* Stand-in for the com.jalvatia ad SDK's core ResponseListener: Volley's Response.Listener (com.mcxiaoke.volley) under the SDK's name. Not the vendor's code. */
package com.jalvatia.v4.core;

import com.android.volley.Response;

public interface ResponseListener<T> extends Response.Listener<T> {
}
