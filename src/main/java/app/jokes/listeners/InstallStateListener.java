/*
 * Finishes an in-app update once its download is complete, using the AppUpdateManager held in the
 * wrapped helper's second slot.
 */
package app.jokes.listeners;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import helpers.ActivityHelper;

/**
 * Wraps one ActivityHelper; UpdateInfoListener reads it back from helper.third.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final ActivityHelper helper;

    public InstallStateListener(ActivityHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        // Every other status is ignored; completeUpdate only applies after the download, and it
        // restarts the app to install.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            ((AppUpdateManager) helper.second).completeUpdate();
        }
    }
}
