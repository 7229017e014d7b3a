/*
 * Drives the consent flow from a consent-info update to ad start-up, acting as all four update and
 * form-load listeners. A successful update loads the consent form when one is available. A loaded
 * form is shown only when AdManager.consentInformation reports REQUIRED, and its dismissal goes to
 * ConsentDismissListener. Each failure, and each branch with no form or no requirement, calls
 * AdManager.initialize directly.
 */
package app.jokes.listeners;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener;
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener;

public final class ConsentCallback implements OnConsentFormLoadFailureListener, OnConsentFormLoadSuccessListener, OnConsentInfoUpdateFailureListener, OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final Context context;

    public ConsentCallback(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        AdManager.initialize(activity, context);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // Example: status REQUIRED shows the form and ads start only on dismissal; any other
        // status starts ads now.
        if(AdManager.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) consentForm.show(activity, new ConsentDismissListener(context, activity));
        else AdManager.initialize(activity, context);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        AdManager.initialize(activity, context);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if(AdManager.consentInformation.isConsentFormAvailable()) {
            // Two separate instances carry the same activity and context; the second uses the
            // constructor that takes them in reverse order.
            ConsentCallback successListener = new ConsentCallback(this.activity, this.context);
            ConsentCallback failureListener = new ConsentCallback(this.context, this.activity);
            UserMessagingPlatform.loadConsentForm(activity, successListener, failureListener);
        }
        else AdManager.initialize(activity, context);
    }

    public ConsentCallback(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
