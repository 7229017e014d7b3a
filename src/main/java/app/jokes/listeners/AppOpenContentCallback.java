/*
 * Resets AppOpenManager after an app-open ad closes or fails to show, then preloads the next ad.
 */
package app.jokes.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenContentCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The ad must be cleared first because loadAd skips loading while appOpenAd is non-null.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that failed to show is dropped too, so a fresh one loads.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        manager.loadAd();
    }
}
