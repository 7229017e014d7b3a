/*
 * Keeps one shared app-open ad and shows it when an activity resumes, at most once every ten
 * minutes. The lazily created singleton tracks the latest resumed activity, the cached ad and a
 * showing flag. AppOpenLoadCallback fills the ad, and AppOpenContentCallback clears it and reloads
 * after display. Among the lifecycle callbacks, only onActivityResumed does anything.
 */
package app.jokes.listeners;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static AppOpenManager instance;
    public AppOpenAd appOpenAd;
    public Activity currentActivity;
    public boolean isShowingAd = false;
    public boolean isLoadingAd = false;
    public long lastShownTime = 0;

    /**
     * Synchronized so that two threads calling at once cannot build two instances.
     */
    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public final void loadAd() {
        // Needs a known activity as the load context, so nothing loads before the first resume; a
        // cached ad also blocks a second load.
        if (this.appOpenAd == null && this.currentActivity != null) {
            String adUnitId = "YOUR_APP_OPEN_AD_UNIT_ID";
            AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(this);
            AppOpenAd.load(currentActivity, adUnitId, new AdRequest.Builder().build(), loadCallback);
        }
    }

    public final void showAd(Activity activity) {
        if (this.appOpenAd == null || this.isShowingAd) {
            loadAd();
            return;
        }
        // The flag is set before show so a resume during display cannot start a second show; the
        // content callback clears it.
        this.isShowingAd = true;
        AppOpenContentCallback contentCallback = new AppOpenContentCallback(this);
        this.appOpenAd.setFullScreenContentCallback(contentCallback);
        this.appOpenAd.show(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
        long now = System.currentTimeMillis();
        // Show at most once every ten minutes
        if ((now - this.lastShownTime) > (10 * 60 * 1000)) {
            // lastShownTime starts at 0, so the first resume always passes. It is updated even
            // when showAd finds no ad and only starts a load, so the next try waits the full
            // 600000 ms.
            this.lastShownTime = now;
            showAd(this.currentActivity);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityStarted(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}
}
