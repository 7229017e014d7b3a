/*
 * Receives rewarded-ad load results; a failed load writes its error message to the error log under
 * the AdMob tag.
 */
package app.jokes.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        Log.e("AdMob", "Failed to load Rewarded Ad: " + err.getMessage());
    }
}
