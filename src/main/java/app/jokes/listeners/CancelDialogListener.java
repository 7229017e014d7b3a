/*
 * Cancels the dialog whenever a cancel event reaches this listener.
 */
package app.jokes.listeners;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.cancel();
    }
}
