package androidx.fragment.app;

import android.app.AlertDialog;

import androidx.activity.OnBackPressedCallback;

import com.zenrarix.jokes.MainActivity;
import com.zenrarix.jokes.R;

import app.jokes.listeners.ExitDialogListener;

/**
 * Back asks before leaving: Exit closes the app, Rate us opens its store page.
 */
public final class J_2 extends OnBackPressedCallback {
    public final MainActivity e;

    public J_2(MainActivity activity) {
        super(true);
        this.e = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        AlertDialog.Builder exitDialog = e.dialogFactory.buildDialog(e.getString(R.string.app_name), null, "Do you want to exit?", R.drawable.dlogo80);
        exitDialog.setPositiveButton("Exit", new ExitDialogListener(this, 0));
        exitDialog.setNeutralButton("Rate us", new ExitDialogListener(this, 1));
        exitDialog.create().show();
    }
}
