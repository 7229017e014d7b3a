package app.jokes.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Set on a banner after its load has started; once the ad is in, the banner replaces whatever the
 * container held.
 */
public final class BannerAdListener extends AdListener {
    public final FrameLayout container;
    public final AdView adView;

    public BannerAdListener(FrameLayout container, AdView adView) {
        this.container = container;
        this.adView = adView;
    }

    @Override
    public final void onAdLoaded() {
        container.removeAllViews();
        container.addView(adView);
    }
}
