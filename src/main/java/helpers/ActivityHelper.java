package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.jokes.listeners.InstallDialogListener;
import app.jokes.listeners.InstallStateListener;
import dialogs.DialogFactory;

/**
 * Two uses share this class. ActivityHelper(Activity) is the in-app update check: first the
 * activity, second its AppUpdateManager, third the install listener. ActivityHelper(int, Context,
 * Activity) opens store pages: second the activity, third a DialogFactory for the install steps.
 */
public final class ActivityHelper {
    public final Object first;
    public final Object second;
    public final Object third;

    public ActivityHelper(Activity activity) {
        this.first = activity;
        this.second = AppUpdateManagerFactory.create(activity);
        this.third = new InstallStateListener(this);
    }

    public ActivityHelper(int kind, Context context, Activity activity) {
        this.first = context;
        this.second = activity;
        this.third = new DialogFactory(activity, kind);
    }

    /**
     * Opens the store page of a package. fromMakerLink tells that the package was cut out of one
     * of the maker's store links; the page is the same either way. With no store app to open it,
     * shows the steps for installing from the store's web page instead.
     */
    public final void openStorePage(String packageName, boolean fromMakerLink) {
        String page = "details?id=" + packageName;
        Activity activity = (Activity) this.second;
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page));
        if (storeIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(storeIntent);
        } else {
            new InstallDialogListener(this, "https://play.google.com/store/apps/" + page, 0).onClick(null, 0);
        }
    }

    public final void openAppPage(String packageName, boolean fromMakerLink) {
        openStorePage(packageName, fromMakerLink);
    }
}
