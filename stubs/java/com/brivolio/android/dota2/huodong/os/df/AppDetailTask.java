/* Stand-in for the offer-wall SDK's detail request task: fetches the detail through OfferWallManager and answers on the main thread. Not the vendor's code. */
package com.brivolio.android.dota2.huodong.os.df;

import com.brivolio.android.dota2.huodong.util.thread.MainThreadExecutor;

class AppDetailTask implements Runnable {
	final OfferWallManager manager;
	final AdItem item;
	final AppDetailCallback callback;

	AppDetailTask(OfferWallManager manager, AdItem item, AppDetailCallback callback) {
		this.manager = manager;
		this.item = item;
		this.callback = callback;
	}

	@Override
	public void run() {
		final AppDetail detail = manager.getAppDetail(item);
		MainThreadExecutor.getInstance().post(new Runnable() {
			@Override
			public void run() {
				if (detail == null) {
					callback.onNoData();
				} else {
					callback.onDataReceived(OfferWallManager.appContext, new AdData(detail));
				}
			}
		});
	}
}
