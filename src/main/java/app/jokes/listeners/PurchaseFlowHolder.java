package app.jokes.listeners;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import helpers.ActivityHelper;

/**
 * Wraps one ActivityHelper; PurchaseSuccessListener reads it back from flow.third.
 */
public final class PurchaseFlowHolder implements InstallStateUpdatedListener {
    public final ActivityHelper flow;

    public PurchaseFlowHolder(ActivityHelper flow) {
        this.flow = flow;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            ((AppUpdateManager) flow.second).completeUpdate();
        }
    }
}
