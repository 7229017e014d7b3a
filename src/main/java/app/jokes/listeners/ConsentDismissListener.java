package app.jokes.listeners;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * The FormError is not looked at, so ads start the same way every time it fires.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Context context;
    public final Activity activity;

    public ConsentDismissListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public final void onConsentFormDismissed(FormError formError) {
        AdManager.initialize(activity, context);
    }
}
