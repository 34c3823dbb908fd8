/*
 * Queries the offer-wall point balance on whichever thread runs this task and passes the result
 * on.
 */
package com.jalvatia.ads;

import com.jalvatia.listener.QueryPointsListener;

class QueryPointsTask  implements Runnable {
    final OfferWallData offerWallData;
    final QueryPointsListener listener;

    QueryPointsTask(OfferWallData offerWallData, QueryPointsListener listener) {
        this.offerWallData = offerWallData;
        this.listener = listener;
    }

    @Override
    public void run(){
        double points = offerWallData.queryOfferWallPoints();
        // The listener is optional; when it is null the points are fetched but not reported.
        if (listener != null) {
            listener.onGetPoints(points);
        }
    }
}
