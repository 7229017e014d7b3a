// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): the status handed to an
// initialization listener (no adapters here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
