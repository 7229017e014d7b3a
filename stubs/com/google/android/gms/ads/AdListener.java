// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): banner events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
