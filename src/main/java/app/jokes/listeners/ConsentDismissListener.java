package app.jokes.listeners;

import android.app.Activity;
import android.content.Context;

/**
 * a() takes no result, so ads start the same way every time it fires.
 */
public final class ConsentDismissListener implements i2.b_2 {
    public final Context context;
    public final Activity activity;

    public ConsentDismissListener(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public final void a() {
        AdManager.initialize(activity, context);
    }
}
