/*
 * A thin handle where every PopupAd instance shares one static PopupAdController. The first
 * constructor creates it, and every later construction only swaps in its own context. Apart from
 * that, each method forwards to the shared controller.
 */
package com.jalvatia.ads.internal;

import android.content.Context;

import com.jalvatia.ads.AdHandle;
import com.jalvatia.ads.AdRequest;
import com.jalvatia.listener.AdListener;

public class PopupAd implements AdHandle{
    /**
     * Static, so state such as listener, publisher ID and readiness is shared by all PopupAd
     * instances.
     */
    private static PopupAdController delegate = null;

    public PopupAd(Context context) {
        // The class lock keeps concurrent constructors from creating two controllers.
        synchronized (PopupAd.class) {
            if (delegate == null) {
                delegate = new PopupAdController(this, context);
            }

            // This runs on every construction, so the most recently created instance's context is
            // the one the controller uses.
            delegate.setContext(context);
        }
    }

    public void destroy() {
        delegate.destroy();
    }

    public void dismiss() {
        delegate.dismiss();
    }

    public boolean isReady() {
        return delegate.isReady();
    }

    public synchronized void loadAd(AdRequest adRequest) {
        delegate.loadAd(adRequest);
    }

    public void resetReady() {
        delegate.resetReady();
    }

    public void setAdListener(AdListener listener) {
        delegate.setAdListener(listener);
    }

    @Override
    public void setPublisherId(String publisherId) {
        if(delegate != null){
            delegate.setPublisherID(publisherId);
        }
    }

    public void setSourceFrom(int sourceFrom) {
        delegate.setSourceFrom(sourceFrom);
    }

    public void show() {
        delegate.show();
    }

    public void updateBtnState() {
        delegate.updateBtnState();
    }

}
