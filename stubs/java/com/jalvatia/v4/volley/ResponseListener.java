/* Stand-in for the com.jalvatia ad SDK's volley ResponseListener: the same as its core ResponseListener. Not the vendor's code. */
package com.jalvatia.v4.volley;

public interface ResponseListener<T> extends com.jalvatia.v4.core.ResponseListener<T> {
}
