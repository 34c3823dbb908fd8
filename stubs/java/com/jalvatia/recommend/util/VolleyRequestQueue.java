/* Stand-in for the com.jalvatia ad SDK's VolleyRequestQueue: one Volley request queue (com.mcxiaoke.volley) and image loader for the recommend store. Not the vendor's code. */
package com.jalvatia.recommend.util;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvatia.v4.image.ImageLoader;

public class VolleyRequestQueue {
	private static VolleyRequestQueue instance;
	private static ImageLoader imageLoader;
	private final RequestQueue queue;

	private VolleyRequestQueue(Context context) {
		queue = Volley.newRequestQueue(context.getApplicationContext());
	}

	public static synchronized VolleyRequestQueue getInstance(Context context) {
		if (instance == null) {
			instance = new VolleyRequestQueue(context);
		}
		return instance;
	}

	public static synchronized ImageLoader getImageLoader(Context context) {
		if (imageLoader == null) {
			imageLoader = new ImageLoader(getInstance(context).queue);
		}
		return imageLoader;
	}

	public void addToRequestQueue(Request request) {
		queue.add(request);
	}

	public void add(Request request) {
		queue.add(request);
	}

	/** Cancels the requests with this tag. */
	public void cancelPendingRequests(Object tag) {
		queue.cancelAll(tag);
	}

	public void cancelAll(Object tag) {
		queue.cancelAll(tag);
	}
}
