package app.jokes.listeners;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import helpers.ActivityHelper;

/**
 * flow.first must be an Activity and flow.second an AppUpdateManager, or the casts throw; index 0 and other
 * values expect different results.
 */
public final class PurchaseSuccessListener implements OnSuccessListener {
    public final int index;
    public final ActivityHelper flow;

    public PurchaseSuccessListener(ActivityHelper flow, int index) {
        this.index = index;
        this.flow = flow;
    }

    @Override
    public final void onSuccess(Object object) {
        switch (index) {
            case 0:
                AppUpdateInfo consumeResult = (AppUpdateInfo) object;

                if (consumeResult.installStatus() == 11)
                    ((AppUpdateManager) flow.second).completeUpdate();
                break;
            default:
                AppUpdateInfo purchase = (AppUpdateInfo) object;

                // Only updateAvailability() == 2 goes on; update type 0 is tried first, and type 1 only
                // when 0 is not allowed.
                if (purchase.updateAvailability() == 2) {
                    if (purchase.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(0).build())) {
                        ((AppUpdateManager) flow.second).startUpdateFlow(purchase, (Activity) flow.first, AppUpdateOptions.newBuilder(0).build());

                        synchronized (((AppUpdateManager) flow.second)) {
                            ((AppUpdateManager) flow.second).registerListener((PurchaseFlowHolder) flow.third);
                        }
                    } else if (purchase.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build())) {
                        ((AppUpdateManager) flow.second).startUpdateFlow(purchase, (Activity) flow.first, AppUpdateOptions.newBuilder(1).build());
                    }
                }
                break;
        }
    }
}
