/*
 * Attaches input validation to a feedback dialog once it is shown. The listener captures the
 * dialog and its input and error views. When the show event fires, it installs a
 * FeedbackSubmitListener on the neutral button and passes every captured value along unchanged.
 */
package app.jokes.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrarix.jokes.MainActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final EditText nameField;
    public final EditText messageField;
    /**
     * Passed on as FeedbackSubmitListener's keys, where element 0 becomes the prefix of each
     * stored feedback key.
     */
    public final String[] values;
    public final TextView errorView;
    public final View anchorView;

    public DialogShowListener(AlertDialog alertDialog, View anchorView, EditText nameField, EditText messageField, TextView errorView, MainActivity activity, String[] values) {
        this.activity = activity;
        this.dialog = alertDialog;
        this.nameField = nameField;
        this.messageField = messageField;
        this.values = values;
        this.errorView = errorView;
        this.anchorView = anchorView;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // AlertDialog.getButton returns a button only after the dialog has been created, which is
        // why the listener is attached in onShow and not at build time.
        MainActivity activity = this.activity;
        // Replacing the neutral button's view listener bypasses AlertDialog's auto-dismiss.
        // Invalid input therefore keeps the dialog open, and FeedbackSubmitListener closes it
        // itself.
        this.dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new FeedbackSubmitListener(this.dialog, this.anchorView, this.nameField, this.messageField, this.errorView, activity, this.values));
    }
}
