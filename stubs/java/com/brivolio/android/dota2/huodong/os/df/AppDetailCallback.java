/* Stand-in for the offer-wall SDK's detail callback (the facade's AdDataListener has its shape). Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import android.content.Context;

public interface AppDetailCallback {
	void onNoData();

	void onDataReceived(Context context, AdData data);
}
