/*
 * Checks and submits the feedback form when the dialog's neutral button is clicked. If the name or
 * message is empty, it shows the error view and leaves the dialog open. Otherwise it writes the
 * message to the activity's feedback database reference under a key built from a prefix, a random
 * number and the name. It then shows a confirmation snackbar in a host found by walking up from
 * the anchor view, and dismisses the dialog.
 */
package app.jokes.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseReference;
import com.zenrarix.jokes.MainActivity;
import com.zenrarix.jokes.R;

import java.util.Random;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText nameField;
    public final EditText messageField;
    /**
     * Only element 0 is read, as the key prefix; an empty array fails with an index exception.
     */
    public final String[] keys;
    public final TextView errorView;
    public final View anchorView;
    public final AlertDialog dialog;

    public FeedbackSubmitListener(AlertDialog alertDialog, View anchorView, EditText nameField, EditText messageField, TextView errorView, MainActivity activity, String[] values) {
        this.activity = activity;
        this.nameField = nameField;
        this.messageField = messageField;
        this.keys = values;
        this.errorView = errorView;
        this.anchorView = anchorView;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        EditText nameInput = this.nameField;
        EditText messageInput = this.messageField;
        String[] keyList = this.keys;
        TextView errorView = this.errorView;
        View anchorView = this.anchorView;
        AlertDialog alertDialog = this.dialog;
        String name = nameInput.getText().toString();
        String message = messageInput.getText().toString();
        // nextInt(100000) yields 0 to 99999. An equal prefix, number and name map to the same
        // child, and setValue on that child replaces its value.
        String key = keyList[0] + new Random().nextInt(100000);
        // The key is built before this check, but nothing is written unless both fields are
        // non-empty.
        if (message.isEmpty() || name.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        // Hides the error left by an earlier failed attempt; INVISIBLE keeps the view's layout
        // space.
        errorView.setVisibility(View.INVISIBLE);

        // Example: keys[0] "fb", random 42 and name "my name" give "fb42^my name", which is stored
        // as "fb42^my_name" once spaces, and the characters a database key can't hold (. # $ [ ] /),
        // become underscores.
        String feedback = key + "^" + name;
        String successMsg = activity.getString(R.string.feedback_sent);

        // Writes the message under a child of the database reference
        DatabaseReference db = activity.requestRunner.feedbackReference;
        String normalizedKey = feedback.replaceAll("[ .#$\\[\\]/]", "_");
        // The write's result is reported only through the returned task, which this method does
        // not read.
        db.child(normalizedKey).setValue(message);

        // Finds the parent view to host the snackbar
        View targetView = anchorView;
        ViewGroup hostView = null;

        // Walks up the parents, starting with the anchor itself. A CoordinatorLayout or the
        // content FrameLayout ends the search at once. Any other FrameLayout is remembered and the
        // walk goes on, so the highest such frame is used when neither is met.
        while (true) {
            if (targetView instanceof CoordinatorLayout) {
                hostView = (ViewGroup) targetView;
                break;
            }
            if (targetView instanceof FrameLayout) {
                if (targetView.getId() == android.R.id.content) {
                    hostView = (ViewGroup) targetView;
                    break;
                } else {
                    hostView = (ViewGroup) targetView;
                }
            }
            if (targetView != null) {
                ViewParent parent = targetView.getParent();
                targetView = (parent instanceof View) ? (View) parent : null;
            }
            if (targetView == null) break;
        }

        // Reached only when neither the anchor nor any ancestor is a CoordinatorLayout or
        // FrameLayout.
        if (hostView == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Snackbar.make(hostView, successMsg, Snackbar.LENGTH_LONG).show();

        // Closing happens only on this success path; every earlier return leaves the dialog
        // showing.
        alertDialog.dismiss();
    }
}
