/*
 * Holds the app's ad state in static fields and starts ad loading. A banner is built into a new
 * view, an interstitial is stored through its load callback, and SDK start-up is followed by an
 * attempt to show an app-open ad.
 */
package app.jokes.listeners;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;

public abstract class AdManager {
    public static InterstitialAd interstitialAd;
    /**
     * Must be assigned before ConsentCallback's success callbacks read it.
     */
    public static ConsentInformation consentInformation;

    /**
     * The new AdView is never added to container here; both go to BannerAdListener, which receives
     * the load events.
     */
    public static void loadBanner(Activity activity, FrameLayout container, String adUnitId, AdSize adSize) {
        AdView adView = new AdView(activity);
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new BannerAdListener(container, adView));
    }

    public static void loadInterstitial(Context context) {
        String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback());
    }

    /**
     * Calls AppOpenManager right after starting the SDK; with no ad cached yet, showAd only
     * triggers loadAd, which itself needs an activity that has already resumed.
     */
    public static void initialize(Activity activity, Context context) {
        MobileAds.initialize(context, new AdInitListener());
        AppOpenManager.getInstance().showAd(activity);
    }
}
