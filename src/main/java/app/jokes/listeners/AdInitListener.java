/*
 * Receives the Mobile Ads SDK's initialization-complete callback that AdManager.initialize
 * registers, and does nothing with the status.
 */
package app.jokes.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
