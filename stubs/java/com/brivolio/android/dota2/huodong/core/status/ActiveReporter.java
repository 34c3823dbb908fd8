/* Stand-in for the offer-wall SDK's report of an opened ad app: its format is not in the tree, so nothing is sent. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.core.status;

import android.content.Context;

public class ActiveReporter {
	public static void report(Context context, ActiveRecord record) {
	}
}
