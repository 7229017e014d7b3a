/*
 * Checks consent and ads, push notifications, permission-result logging and in-app updates of
 * MainActivity against the library classes on the test classpath. Those classes expose counters,
 * flags and setters that the tests read or drive, such as MobileAds.initializations,
 * AppOpenAd.shown and ConsentInformation.setUpdateAnswer. reset restores the AppOpenManager
 * singleton and the consent answer and reloads the database setting before each test, so statics
 * carry nothing from one test to the next. Callbacks such as ConsentCallback,
 * AppOpenContentCallback and UpdateInfoListener are also constructed directly, to reach outcomes
 * that a single launch does not produce.
 */
package com.zenrarix.jokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;


import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.jokes.listeners.AdManager;
import app.jokes.listeners.AppOpenContentCallback;
import app.jokes.listeners.AppOpenManager;
import app.jokes.listeners.ConsentCallback;
import app.jokes.listeners.UpdateInfoListener;
import helpers.ActivityHelper;

/** Issue 7: consent and ads, push messages, permission results and in-app updates. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The Robolectric application, used for system services, permission grants and callback
     * construction.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        // The singleton and the consent answer are static and outlive a test, so every field the
        // tests assert on is reset here.
        ConsentInformation.setUpdateAnswer(ConsentInformation.ConsentStatus.NOT_REQUIRED, false);
        AppOpenManager m = AppOpenManager.getInstance();
        m.appOpenAd = null;
        m.currentActivity = null;
        m.isShowingAd = false;
        m.isLoadingAd = false;
        m.lastShownTime = 0;
        // Each start reads stubs/database.json, and the database instance is reset so the next
        // start loads it again.
        System.setProperty("jokes.database", new File("stubs/database.json").getAbsolutePath());
        FirebaseDatabase.reset();
    }

    @After
    public void restore() {
        ConsentInformation.setUpdateAnswer(ConsentInformation.ConsentStatus.NOT_REQUIRED, false);
        // Drops the consent information kept on UserMessagingPlatform, so the next test does not
        // reuse it.
        UserMessagingPlatform.consentInformation = null;
    }

    /** At launch a required consent form is shown on the activity; every consent outcome starts the ads once; banners land. */
    @Test
    public void consentOutcomesStartAdsAndBannersLand() {
        // A required status with a form available: launch must show the form, end as OBTAINED and
        // add two MobileAds initializations.
        ConsentInformation.setUpdateAnswer(ConsentInformation.ConsentStatus.REQUIRED, true);
        int before = MobileAds.initializations;
        MainActivity a = AppRun.start().get();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, AdManager.consentInformation.getConsentStatus());
        assertEquals(before + 2, MobileAds.initializations);
        assertTrue(((FrameLayout) a.findViewById(R.id.banner_container1)).getChildAt(0) instanceof AdView);
        assertTrue(((FrameLayout) a.findViewById(R.id.banner_container2)).getChildAt(0) instanceof AdView);

        ConsentInformation info = AdManager.consentInformation;
        // Each row is {answer given, status expected}. REQUIRED ends as OBTAINED after the form,
        // NOT_REQUIRED stays as it is, and each adds one initialization.
        int[][] answers = {{ConsentInformation.ConsentStatus.REQUIRED, ConsentInformation.ConsentStatus.OBTAINED},
                {ConsentInformation.ConsentStatus.NOT_REQUIRED, ConsentInformation.ConsentStatus.NOT_REQUIRED}};
        for (int[] answer : answers) {
            ConsentInformation.setUpdateAnswer(answer[0], true);
            int count = MobileAds.initializations;
            info.requestConsentInfoUpdate(a, new ConsentRequestParameters.Builder().build(),
                    new ConsentCallback(a, app), new ConsentCallback(app, a));
            AppRun.idle(100);
            assertEquals(answer[1], info.getConsentStatus());
            assertEquals(count + 1, MobileAds.initializations);
        }
        new ConsentCallback(a, app).onConsentInfoUpdateFailure(new FormError(1, "offline"));
        new ConsentCallback(a, app).onConsentFormLoadFailure(new FormError(2, "no form"));
        // The failure paths must also start the ads: 2 at launch, 1 for each of the two loop rows
        // and 1 for each of the two failures gives before + 6.
        assertEquals(before + 6, MobileAds.initializations);
    }

    /** An app-open ad is shown on a resume at most every ten minutes; the next one loads after dismissal or a failed show. */
    @Test
    public void appOpenAdShownOnResumeAtMostEveryTenMinutes() {
        ActivityController<MainActivity> controller = AppRun.start();
        AppOpenManager m = AppOpenManager.getInstance();
        AppOpenAd held = m.appOpenAd;
        // Moving lastShownTime back 11 minutes puts it past the ten-minute limit, so the next
        // resume must show the held ad.
        m.lastShownTime -= Duration.ofMinutes(11).toMillis();
        controller.pause().resume();
        AppRun.idle(100);
        assertTrue(held.shown);
        // A show is followed by a fresh load, so a different ad must now be held.
        AppOpenAd next = m.appOpenAd;
        assertNotNull(next);
        assertNotSame(held, next);
        // This resume comes within ten minutes of the show, so the new ad must stay unshown.
        controller.pause().resume();
        AppRun.idle(100);
        assertFalse(next.shown);
        // A failed show must also load a replacement ad.
        new AppOpenContentCallback(m).onAdFailedToShowFullScreenContent(new AdError(0, "not shown", "test"));
        AppRun.idle(100);
        assertNotNull(m.appOpenAd);
        assertNotSame(next, m.appOpenAd);
    }

    /** A push message with a notification, delivered off the main thread, posts it on "autoNotify" when allowed; a data-only message posts nothing. */
    @Test
    public void pushMessagePostsNotification() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Bundle push = new Bundle();
        // The gcm.n. keys give the message a notification part with this title and body.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "New joke");
        push.putString("gcm.n.body", "Why did the chicken...");
        service.onMessageReceived(new RemoteMessage(push));
        // POST_NOTIFICATIONS is not granted yet, so nothing is posted.
        assertEquals(0, shadowOf(manager).size());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Bundle data = new Bundle();
        data.putString("joke", "42");
        // A data-only message posts nothing even with the permission granted.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(manager).size());

        // Delivers the notification message on another thread, then idles the main looper so that
        // work posted back to it can run.
        Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(push)));
        delivery.start();
        delivery.join();
        AppRun.idle(10);
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("autoNotify", n.getChannelId());
        assertNotNull(manager.getNotificationChannel("autoNotify"));
        assertEquals("New joke", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Why did the chicken...", n.extras.getString(Notification.EXTRA_TEXT));
        // The handler also shows a toast with exactly this text.
        assertEquals("Call to ho rha hai", ShadowToast.getTextOfLatestToast());
    }

    /** onCreate asks for notifications under 1001; each result is logged as granted, denied, cancelled or unknown. */
    @Test
    public void permissionResultsAreLoggedPerCode() {
        MainActivity a = AppRun.start().get();
        // onCreate's notification request uses code 1001. The cases below feed back results for
        // 1001, 1002 and the unknown code 7.
        assertEquals(1001, shadowOf(a).getLastRequestedPermission().requestCode);
        int ok = PackageManager.PERMISSION_GRANTED;
        int no = PackageManager.PERMISSION_DENIED;
        String[] two = {"r", "w"};
        // Each row is {request code, grant results, expected last PermissionHelper log}. For 1002
        // every result must be granted, a single denial logs denied, and an empty array counts as
        // cancelled.
        Object[][] cases = {{1001, new int[]{ok}, "Notification permission granted."},
                {1001, new int[]{no}, "Notification permission denied."},
                {1002, new int[]{ok, ok}, "Storage permissions granted."},
                {1002, new int[]{ok, no}, "Storage permission denied."},
                {1002, new int[0], "Permission request cancelled."},
                {7, new int[]{ok}, "Unknown permission request code."}};
        for (Object[] c : cases) {
            a.onRequestPermissionsResult((Integer) c[0], two, (int[]) c[1]);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PermissionHelper");
            // Only the newest entry under the tag is compared, because earlier cases leave their
            // own entries.
            assertEquals(c[2], logs.get(logs.size() - 1).msg);
        }
    }

    /** An available update starts the flexible flow (else immediate) and a downloaded update is completed. */
    @Test
    public void inAppUpdateStartsAndCompletes() throws Exception {
        ActivityController<MainActivity> controller = AppRun.start();
        MainActivity a = controller.get();
        // The helper's field "second" holds the update manager, and useFake swaps in a fresh
        // FakeAppUpdateManager for each scenario.
        ActivityHelper helper = a.updateHelper;

        FakeAppUpdateManager fake = useFake(helper);
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // Drives UpdateInfoListener by hand. An available FLEXIBLE update must raise the
        // confirmation dialog and, once downloaded, the install splash.
        fake.getAppUpdateInfo().addOnSuccessListener(new UpdateInfoListener(helper, 1));
        AppRun.idle(100);
        assertTrue(fake.isConfirmationDialogVisible());
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        AppRun.idle(100);
        assertTrue(fake.isInstallSplashScreenVisible());

        fake = useFake(helper);
        // With IMMEDIATE set as the allowed type, the same listener must start the immediate flow
        // instead.
        fake.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        fake.getAppUpdateInfo().addOnSuccessListener(new UpdateInfoListener(helper, 1));
        AppRun.idle(100);
        assertTrue(fake.isImmediateFlowVisible());

        fake = useFake(helper);
        fake.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // Here the flow is started on the fake directly. The pause and resume below must find the
        // downloaded update and complete it.
        AppUpdateInfo info = fake.getAppUpdateInfo().getResult();
        fake.startUpdateFlow(info, a, AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build());
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        controller.pause().resume();
        AppRun.idle(100);
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    private FakeAppUpdateManager useFake(ActivityHelper helper) throws Exception {
        FakeAppUpdateManager fake = new FakeAppUpdateManager(app);
        // Replaces the helper's field "second" by reflection, so each scenario starts from an
        // untouched fake.
        Field second = ActivityHelper.class.getField("second");
        second.setAccessible(true);
        second.set(helper, fake);
        return fake;
    }
}
