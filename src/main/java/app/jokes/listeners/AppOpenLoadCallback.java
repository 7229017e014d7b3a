/*
 * Stores a loaded app-open ad in AppOpenManager and may show it at once; a failed load clears the
 * slot.
 */
package app.jokes.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        // isLoadingAd is set before showAd, so while it stays true, later loads are only cached
        // until the next resume shows them.
        if (!manager.isLoadingAd && manager.currentActivity != null) {
            manager.isLoadingAd = true;
            manager.showAd(manager.currentActivity);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        manager.appOpenAd = null;
    }
}
