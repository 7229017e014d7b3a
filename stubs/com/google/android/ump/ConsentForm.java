// Stand-in for Google's User Messaging Platform (not served on Maven Central): a blank consent
// form, shown on an activity; showing it records consent as obtained and reports it dismissed on
// the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public class ConsentForm {
    public final ConsentInformation consentInformation;

    public ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        Objects.requireNonNull(activity, "A consent form is shown on an activity");
        new Handler(Looper.getMainLooper()).post(() -> {
            consentInformation.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
            listener.onConsentFormDismissed(null);
        });
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
