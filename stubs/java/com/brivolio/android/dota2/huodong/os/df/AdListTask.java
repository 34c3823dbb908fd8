/* Stand-in for the offer-wall SDK's list request task: fetches the list through OfferWallManager and answers on the main thread. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import com.brivolio.android.dota2.huodong.util.thread.MainThreadExecutor;

class AdListTask implements Runnable {
	final OfferWallManager manager;
	final int p, n, rtype, nshw, dtype;
	final AdListCallback callback;

	AdListTask(OfferWallManager manager, int p, int n, int rtype, int nshw, int dtype, AdListCallback callback) {
		this.manager = manager;
		this.p = p;
		this.n = n;
		this.rtype = rtype;
		this.nshw = nshw;
		this.dtype = dtype;
		this.callback = callback;
	}

	@Override
	public void run() {
		final AdItemList list = manager.fetchAdList(p, n, rtype, nshw, dtype);
		MainThreadExecutor.getInstance().post(new Runnable() {
			@Override
			public void run() {
				if (list == null || list.size() == 0) {
					callback.onNoData();
				} else {
					callback.onDataReceived(OfferWallManager.appContext, new OfferAdList(list));
				}
			}
		});
	}
}
