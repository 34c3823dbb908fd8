/* Stand-in for the com.jalvatia ad SDK's volley ErrorListener: the same as its core ErrorListener. Not the vendor's code. */
package com.jalvatia.v4.volley;

public interface ErrorListener extends com.jalvatia.v4.core.ErrorListener {
}
