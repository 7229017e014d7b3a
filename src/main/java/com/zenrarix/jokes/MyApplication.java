package com.zenrarix.jokes;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.jokes.listeners.AppOpenManager;
import app.jokes.listeners.AdManager;
import app.jokes.listeners.ConsentCallback;
import app.jokes.listeners.RewardedLoadCallback;

/**
 * Keeps a static handle to itself and tracks the foreground activity. currentActivity is set on
 * create and resume and cleared on pause, so it is null between a pause and the next resume.
 * Consent and ads start when a launch creates an activity.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static MyApplication instance;
    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

        registerActivityLifecycleCallbacks(this);

        AppOpenManager appOpenManager = AppOpenManager.getInstance();
        registerActivityLifecycleCallbacks(appOpenManager);
        appOpenManager.loadAd();

        // Load the rewarded video ad
        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build(), new RewardedLoadCallback());
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.currentActivity = activity;
        // The consent form needs an activity, so consent is asked for when a launch creates one
        // (not when a rotation recreates it).
        if (savedInstanceState != null) return;

        Activity appActivity = instance.currentActivity;

        ConsentInformation consentInfo = UserMessagingPlatform.getConsentInformation(this);
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        // Stored before the update request, so AdManager works on this same ConsentInformation
        // instance.
        AdManager.consentInformation = consentInfo;
        AdManager.consentInformation.requestConsentInfoUpdate(
                appActivity,
                consentRequestParameters,
                new ConsentCallback(appActivity, this),
                new ConsentCallback(this, appActivity)
        );

        // Runs without waiting for the consent update, which reports back later through its two
        // listeners.
        AdManager.initialize(appActivity, this);
    }

    @Override
    public final void onActivityStarted(Activity activity) {}

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        currentActivity = null;
    }

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}
}
