/*
 * Wraps ad state queries, listener registration and the banner and video switches behind one
 * process-wide instance that turns every failure into a default value. Readiness, enabled and
 * overall-state queries go to AdStateManager, and listeners go to AdListenerRegistry. The two
 * flags are written both to a field and to preferences. getInstance must be called first: it
 * builds the instance from the first context it sees and keeps that context's application context
 * for every later call.
 */
package com.brivolio.android.dota2.huodong.os;

import android.content.Context;

/**
 * Entry point for querying and configuring ad state. Every call swallows errors
 * and falls back to a default value.
 */
public class AdManager {

    /**
     * Created lazily by getInstance; later calls return this same object whatever context they
     * pass.
     */
    private static AdManager instance;

    /**
     * The application context is kept so the instance does not hold on to an activity; every
     * preference and manager call receives it.
     */
    private Context appContext;
    /**
     * Starts true and serves as the default when preferences hold no value.
     */
    private boolean bannerEnabled = true;
    private boolean videoEnabled = true;

    private AdManager(Context applicationContext) {
        if (applicationContext == null) {
            // A null context fails at once, so the first getInstance call must pass a non-null
            // context.
            throw new NullPointerException("");
        }
        appContext = applicationContext.getApplicationContext();
    }

    /**
     * Synchronized so two threads calling for the first time at once cannot build two instances.
     */
    public static synchronized AdManager getInstance(Context applicationContext) {
        if (instance == null) {
            instance = new AdManager(applicationContext);
        }
        return instance;
    }

    public boolean isAdReady(int adType) {
        try {
            return com.brivolio.android.dota2.huodong.os.core.ads.manager.AdStateManager.getInstance(appContext).isAdReady(adType);
        } catch (Throwable e) {
        }
        // Any exception from the state manager reports the ad as not ready.
        return false;
    }

    /**
     * Returns the stored flag, or the in-memory value if it cannot be read.
     */
    public boolean isBannerEnabled() {
        try {
            return com.brivolio.android.dota2.huodong.common.prefs.PreferenceUtils.getBoolean(appContext, "", bannerEnabled);
        } catch (Throwable e) {
        }
        return bannerEnabled;
    }

    /**
     * Returns the stored flag, or the in-memory value if it cannot be read.
     */
    public boolean isVideoEnabled() {
        try {
            return com.brivolio.android.dota2.huodong.common.prefs.PreferenceUtils.getBoolean(appContext, "", videoEnabled);
        } catch (Throwable e) {
        }
        return videoEnabled;
    }

    public int getAdState() {
        try {
            return com.brivolio.android.dota2.huodong.os.core.ads.manager.AdStateManager.getInstance(appContext).getAdState();
        } catch (Throwable e) {
        }
        // 0 is the fallback state when the manager cannot be reached.
        return 0;
    }

    public void addAdListener(final AdListener listener) {
        if (listener == null) {
            // Null listeners are ignored instead of being passed to the registry.
            return;
        }
        try {
            com.brivolio.android.dota2.huodong.os.core.ads.manager.AdListenerRegistry.getInstance(appContext).registerListener(listener);
        } catch (Throwable e) {
        }
    }

    public void setBannerEnabled(boolean enabled) {
        // The field is updated before the write, so if preference access throws, isBannerEnabled
        // falls back to the new value.
        bannerEnabled = enabled;
        try {
            com.brivolio.android.dota2.huodong.common.prefs.PreferenceUtils.putBoolean(appContext, "", enabled, -1);
        } catch (Throwable e) {
        }
    }

    public void setVideoEnabled(boolean enabled) {
        // Same order as setBannerEnabled: the field changes first, so a failed write still leaves
        // the new value as the fallback.
        videoEnabled = enabled;
        try {
            com.brivolio.android.dota2.huodong.common.prefs.PreferenceUtils.putBoolean(appContext, "", enabled, -1);
        } catch (Throwable e) {
        }
    }

    public boolean isAdEnabled(int adType) {
        try {
            return com.brivolio.android.dota2.huodong.os.core.ads.manager.AdStateManager.getInstance(appContext).isAdEnabled(adType);
        } catch (Throwable e) {
        }
        // Failure reads as disabled, matching isAdReady.
        return false;
    }

    public void removeAdListener(final AdListener listener) {
        if (listener == null) {
            // Null is ignored here just as it is in addAdListener.
            return;
        }
        try {
            com.brivolio.android.dota2.huodong.os.core.ads.manager.AdListenerRegistry.getInstance(appContext).removeListener(listener);
        } catch (Throwable e) {
        }
    }
}
