/*
 * Reacts to an exit-dialog button by acting on the MainActivity held in ExitOnBackCallback; which
 * action runs is fixed when the listener is built, not chosen by the clicked button.
 */
package app.jokes.listeners;

import android.content.DialogInterface;

import com.zenrarix.jokes.MainActivity;

/**
 * Action 0 closes the app's activities with finishAffinity; any other value opens this package's
 * page.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ExitOnBackCallback callback;

    public ExitDialogListener(ExitOnBackCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so the same listener on two buttons does the same thing.
        switch (action) {
            case 0:
                callback.activity.finishAffinity();
                break;
            default:
                MainActivity activity = callback.activity;
                activity.storeHelper.openAppPage(activity.getPackageName(), false);
                break;
        }
    }
}
