/* Stand-in for the offer-wall SDK's list callback (the facade's AdListListener has its shape): no data, or the list. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import android.content.Context;

public interface AdListCallback {
	void onNoData();

	void onDataReceived(Context context, OfferAdList list);
}
