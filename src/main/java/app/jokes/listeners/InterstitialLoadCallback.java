/*
 * Receives interstitial load results: a loaded ad goes into the static AdManager.interstitialAd,
 * and a failure is logged under the AdMob tag.
 */
package app.jokes.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // A failure leaves any earlier ad in AdManager.interstitialAd untouched.
        Log.e("AdMob", "Failed to load Interstitial: " + adError.getMessage());
    }
}
