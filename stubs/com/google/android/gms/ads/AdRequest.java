// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): an ad request carries
// nothing here, since every load answers with a blank ad.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
