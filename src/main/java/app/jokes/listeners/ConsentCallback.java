package app.jokes.listeners;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;

/**
 * AdManager.consentInformation must be set before these callbacks run; every failure path still
 * starts ads.
 */
public final class ConsentCallback implements i2.e_2, i2.d_2, i2.k_2, i2.j_2 {
    public final Activity activity;
    public final Context context;

    public ConsentCallback(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onConsentFormLoadFailure(i2.i_2 formError) {
        AdManager.initialize(activity, context);
    }

    @Override
    public void onConsentFormLoadSuccess(i2.c_2 consentForm) {
        // Status 2 means consent is still required
        if(AdManager.consentInformation.getConsentStatus() == 2) consentForm.show(activity, new ConsentDismissListener(context, activity));
        else AdManager.initialize(activity, context);
    }

    @Override
    public void onConsentInfoUpdateFailure(i2.i_2 formError) {
        AdManager.initialize(activity, context);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Without an available form, ads start at once.
        if(AdManager.consentInformation.isConsentFormAvailable()) {
            ConsentCallback loadManager = new ConsentCallback(this.activity, this.context);
            ConsentCallback showManager = new ConsentCallback(this.context, this.activity);
            // Both arguments are new instances holding the same activity and context.
            zza.zza(activity).zzc().zzb(loadManager, showManager);
        }
        else AdManager.initialize(activity, context);
    }

    /**
     * Same fields as the first constructor with the parameters swapped; both build identical
     * instances.
     */
    public ConsentCallback(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
