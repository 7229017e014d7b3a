/*
 * Intercepts back presses on MainActivity and shows a confirmation dialog in place of leaving,
 * built through the activity's DialogFactory with the app name as title and the logo as icon.
 */
package app.jokes.listeners;

import android.app.AlertDialog;

import androidx.activity.OnBackPressedCallback;

import com.zenrarix.jokes.MainActivity;
import com.zenrarix.jokes.R;

/**
 * Back asks before leaving: Exit closes the app, Rate us opens its store page.
 */
public final class ExitOnBackCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public ExitOnBackCallback(MainActivity activity) {
        // Passing true enables the callback from construction, so it takes the back press as soon
        // as it is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        AlertDialog.Builder exitDialog = activity.dialogFactory.buildDialog(activity.getString(R.string.app_name), null, "Do you want to exit?", R.drawable.dlogo80);
        // Each button gets its own ExitDialogListener, told apart by the second argument, 0 or 1.
        exitDialog.setPositiveButton("Exit", new ExitDialogListener(this, 0));
        exitDialog.setNeutralButton("Rate us", new ExitDialogListener(this, 1));
        exitDialog.create().show();
    }
}
