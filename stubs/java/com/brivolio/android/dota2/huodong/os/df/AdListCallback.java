/* Stand-in for the offer-wall SDK's list callback (the facade's swan has its shape): no data, or the list. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import android.content.Context;

public interface AdListCallback {
	void dotaee();

	void dotaef(Context context, swaoList list);
}
