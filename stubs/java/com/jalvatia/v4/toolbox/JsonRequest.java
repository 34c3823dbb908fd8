/* Stand-in for the com.jalvatia ad SDK's JsonRequest: Volley's JsonObjectRequest (com.mcxiaoke.volley), taking the error listener first. Not the vendor's code. */
package com.jalvatia.v4.toolbox;

import com.android.volley.toolbox.JsonObjectRequest;
import com.jalvatia.v4.core.ErrorListener;
import com.jalvatia.v4.core.ResponseListener;

import org.json.JSONObject;

public class JsonRequest extends JsonObjectRequest {
	@SuppressWarnings("unchecked")
	public JsonRequest(int method, String url, JSONObject jsonRequest, ErrorListener errorListener,
			ResponseListener listener) {
		super(method, url, jsonRequest, listener, new ErrorAdapter(errorListener));
	}
}
