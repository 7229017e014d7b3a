package app.jokes.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.zenrarix.jokes.MainActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Checks the feedback form, writes the message to the database under a generated key, then shows a
 * confirmation snackbar and closes the dialog.
 */
public final class FeedbackSubmitListener implements View.OnClickListener {
    public final MainActivity activity;
    public final EditText nameField;
    public final EditText messageField;
    public final String[] keys;
    public final TextView errorView;
    public final View anchorView;
    public final AlertDialog dialog;

    public FeedbackSubmitListener(AlertDialog alertDialog, View anchorView, EditText field1, EditText field2, TextView field3, MainActivity activity, String[] values) {
        this.activity = activity;
        this.nameField = field1;
        this.messageField = field2;
        this.keys = values;
        this.errorView = field3;
        this.anchorView = anchorView;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        EditText field1 = this.nameField;
        EditText field2 = this.messageField;
        String[] keyList = this.keys;
        TextView errorView = this.errorView;
        View anchorView = this.anchorView;
        AlertDialog alertDialog = this.dialog;
        int i = MainActivity.REQUEST_FLAGS;
        activity.getClass();
        String name = field1.getText().toString();
        String message = field2.getText().toString();
        // The key is keys[0] followed by a random number from 0 to 99999.
        String key = keyList[0] + new Random().nextInt(100000);
        activity.getString(2131820549);
        // Both fields are required. When either is empty, the error shows and the dialog stays
        // open.
        if (message.isEmpty() || name.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        errorView.setVisibility(View.INVISIBLE);

        // Example: keys[0] "fb", random 42 and name "my name" give "fb42^my name", which is stored
        // as "fb42^my_name" once spaces become underscores.
        String feedback = key + "^" + name;
        String successMsg = activity.getString(2131820772);

        // Writes the message under a child of the database reference
        r2.c_2 db = (r2.c_2) activity.requestRunner.b;
        String normalizedKey = feedback.replaceAll(" ", "_");
        if (normalizedKey == null) {
            db.getClass();
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        w2.e_2 currentPath = db.b;
        // The key is checked by different rules depending on whether the reference is at the root.
        if (currentPath.isEmpty()) {
            z2.m_2.b(normalizedKey);
        } else {
            z2.m_2.a(normalizedKey);
        }
        w2.e_2 newPath = currentPath.e(new w2.e_2(normalizedKey));
        w2.i_2 repo = db.a;
        r2.c_2 updatedDb = new r2.c_2(repo, newPath);
        E2.v_2 newPathNode = com.bumptech.glide.e_2.m(newPath, null);
        E2.c_2 lastSegment = newPath.j();

        // Path names starting with "." are refused as write locations.
        if (lastSegment != null && lastSegment.m.startsWith(".")) {
            throw new r2.b_2("Invalid write location: " + newPath.toString());
        }
        F2.a_2 validationCtx = new F2.a_2();
        validationCtx.a = new ArrayList();
        validationCtx.b = 0;
        newPath.getClass();
        h3.b_2 pathIter = new h3.b_2(newPath);
        while (pathIter.hasNext()) {
            E2.c_2 seg = (E2.c_2) pathIter.next();
            validationCtx.a.add(seg.m);
        }
        // The context starts from the segment count, at least 1, and adds F2.a_2.f of every
        // segment name before the message is checked against it.
        validationCtx.b = Math.max(1, validationCtx.a.size());
        for (int i2 = 0; i2 < validationCtx.a.size(); i2++) {
            validationCtx.b += F2.a_2.f((CharSequence) validationCtx.a.get(i2));
        }
        validationCtx.c();
        validationCtx.g(message);
        Object encoded = A2.b_2.f(message);
        z2.m_2.c(encoded);
        E2.v_2 serverValueNode = com.bumptech.glide.d_2.a(encoded, newPathNode);
        char[] chars = z2.l_2.a;
        TaskCompletionSource source = new TaskCompletionSource<>();
        z2.k_2 completionListener = new z2.k_2(source);
        z2.f_2 pendingWrite = new z2.f_2(source.getTask(), completionListener);
        // The write is handed to repo. Its result is reported only through source, which this
        // method does not read.
        repo.j(new A0.c_2(updatedDb, serverValueNode, pendingWrite, 9));

        // Finds the parent view to host the snackbar
        int[] themeAttrs = Z1.k_2.B;
        View targetView = anchorView;
        ViewGroup hostView = null;

        // Climbs from anchorView. A CoordinatorLayout or the content frame ends the search, while
        // any other FrameLayout is kept as a fallback during the climb, so the outermost one wins.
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

        if (hostView == null) {
            // Thrown when the parent chain holds neither kind of layout.
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = hostView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray attrs = context.obtainStyledAttributes(Z1.k_2.B);
        int actionTextAttr = attrs.getResourceId(0, -1);
        int buttonAttr = attrs.getResourceId(1, -1);
        // The two ids are read out before the typed array is recycled.
        attrs.recycle();

        // The alternative layout is used only when both theme attributes resolve.
        boolean hasAction = (actionTextAttr != -1 && buttonAttr != -1);
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(
                hasAction ? 2131427417 : 2131427366, hostView, false);

        Z1.k_2 snackbar = new Z1.k_2(context, hostView, content, content);
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.i.getChildAt(0);
        TextView messageView = contentLayout.getMessageView();
        messageView.setText(successMsg);

        snackbar.k = 0;
        a3.y_2 snackbarManager = a3.y_2.k();
        int duration;
        if (snackbar.k == -2) {
            duration = -2;
        } else if (Build.VERSION.SDK_INT >= 29) {
            duration = Z1.j_2.a(snackbar.A);
        } else {
            duration = snackbar.k;
        }

        Z1.e_2 callback = snackbar.t;
        // Under the manager's lock, a snackbar that is already current keeps its place. It gets
        // the new duration, and its pending handler messages are removed before r runs.
        synchronized (snackbarManager.n) {
            if (snackbarManager.n(callback)) {
                Z1.m_2 face = (Z1.m_2) snackbarManager.p;
                face.b = duration;
                ((Handler) snackbarManager.o).removeCallbacksAndMessages(face);
                snackbarManager.r((Z1.m_2) snackbarManager.p);
            } else {
                // Otherwise it becomes the single pending entry. A different pending entry is
                // replaced, while the same callback only gets the new duration.
                Z1.m_2 prev = (Z1.m_2) snackbarManager.m;
                if (prev == null || callback == null || prev.a.get() != callback) {
                    snackbarManager.m = new Z1.m_2(duration, callback);
                } else {
                    ((Z1.m_2) snackbarManager.m).b = duration;
                }

                Z1.m_2 current = (Z1.m_2) snackbarManager.p;
                // With no current entry, or when a(current, 4) returns false, the current slot is
                // cleared and s() runs.
                if (current == null || !snackbarManager.a(current, 4)) {
                    snackbarManager.p = null;
                    snackbarManager.s();
                }
            }
        }

        // Reached only after the write and the snackbar, so empty input never closes the dialog.
        alertDialog.dismiss();
    }
}
