// Stand-in for Google's User Messaging Platform (not served on Maven Central): one consent state
// per process. An update answers on the main looper with what the consent server would say: by
// default consent is not required and no form is available; a test may set another answer with
// setUpdateAnswer before the app starts.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static int answerStatus = ConsentStatus.NOT_REQUIRED;
    private static boolean answerFormAvailable = false;

    public int consentStatus = ConsentStatus.UNKNOWN;
    public boolean consentFormAvailable = false;

    public static void setUpdateAnswer(int consentStatus, boolean formAvailable) {
        answerStatus = consentStatus;
        answerFormAvailable = formAvailable;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            consentStatus = answerStatus;
            consentFormAvailable = answerFormAvailable;
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return consentFormAvailable;
    }

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
