package permissions;

import android.app.Activity;

/**
 * Holds the activity that MainActivity's permission requests are made for.
 */
public final class PermissionHelper {
    public final Activity activity;

    public PermissionHelper(Activity activity, int kind) {
        this.activity = activity;
    }
}
