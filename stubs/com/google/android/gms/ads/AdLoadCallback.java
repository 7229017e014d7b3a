// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): the load callback that the
// full-screen ad types share.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
