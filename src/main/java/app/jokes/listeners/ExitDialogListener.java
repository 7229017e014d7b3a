package app.jokes.listeners;

import android.content.DialogInterface;

import androidx.fragment.app.J_2;

import com.zenrarix.jokes.MainActivity;

/**
 * Action 0 closes the app's activities with finishAffinity; any other value opens this package's
 * page. fragment.e must be a MainActivity or the cast throws.
 */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final J_2 fragment;

    public ExitDialogListener(J_2 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ((MainActivity) fragment.e).finishAffinity();
                break;
            default:
                MainActivity activity = (MainActivity) fragment.e;
                activity.contextHolder.openAppPage(activity.getPackageName(), false);
                break;
        }
    }
}
