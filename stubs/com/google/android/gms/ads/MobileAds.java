// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): initialization completes
// on the main looper; initializations counts the calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static int initializations;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initializations++;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }
}
