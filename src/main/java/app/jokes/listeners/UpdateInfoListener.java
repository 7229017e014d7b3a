/*
 * Receives the AppUpdateInfo from an update check, and the index fixed at construction picks what
 * to do with it. Index 0 only completes an update whose download is already finished. Any other
 * index starts an update flow when one is available, with the Activity from helper.first, and for
 * a flexible flow it registers the helper's InstallStateListener so the end of the download
 * triggers completeUpdate.
 */
package app.jokes.listeners;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import helpers.ActivityHelper;

/**
 * helper.first must be an Activity and helper.second an AppUpdateManager, or the casts throw; index 0 and other
 * values expect different results.
 */
public final class UpdateInfoListener implements OnSuccessListener {
    public final int index;
    public final ActivityHelper helper;

    public UpdateInfoListener(ActivityHelper helper, int index) {
        this.index = index;
        this.helper = helper;
    }

    @Override
    public final void onSuccess(Object object) {
        // Both branches cast the result to AppUpdateInfo, so the task this listens to must produce
        // one.
        switch (index) {
            case 0:
                AppUpdateInfo updateInfo = (AppUpdateInfo) object;

                // This branch starts no new flow; a status short of DOWNLOADED does nothing.
                if (updateInfo.installStatus() == InstallStatus.DOWNLOADED)
                    ((AppUpdateManager) helper.second).completeUpdate();
                break;
            default:
                AppUpdateInfo availableUpdate = (AppUpdateInfo) object;

                // Only an available update goes on; a flexible update is tried first, and an
                // immediate one only when a flexible one is not allowed.
                if (availableUpdate.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Options are built anew for each check and each call; the flexible type is
                    // tested first.
                    if (availableUpdate.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())) {
                        ((AppUpdateManager) helper.second).startUpdateFlow(availableUpdate, (Activity) helper.first, AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build());

                        // Only the flexible branch registers the listener, because a flexible
                        // download finishes in the background and has to be completed from code,
                        // whereas the immediate flow runs in the store's full-screen UI.
                        synchronized (((AppUpdateManager) helper.second)) {
                            ((AppUpdateManager) helper.second).registerListener((InstallStateListener) helper.third);
                        }
                    } else if (availableUpdate.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())) {
                        ((AppUpdateManager) helper.second).startUpdateFlow(availableUpdate, (Activity) helper.first, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
                    }
                }
                break;
        }
    }
}
