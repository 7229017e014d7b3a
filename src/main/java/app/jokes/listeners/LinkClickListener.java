package app.jokes.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenrarix.jokes.MainActivity;

/**
 * Opens url according to kind. Kinds 0 and 1 go through the store helper, and the others hand it
 * to any app that can view it.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final String url;

    public LinkClickListener(MainActivity activity, String str, int i) {
        this.kind = i;
        this.activity = activity;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        boolean z = true;
        String urlValue = this.url;
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Kind 0 accepts either marker, while kind 1 checks only the first.
                if (!urlValue.contains("com.samplestudio") && !urlValue.contains("developers.samplestudio")) {
                    z = false;
                }
                // A matching URL must contain "=". The text after the first "=" becomes the
                // package, e.g. "...details?id=com.x" gives "com.x".
                activity.storeHelper.openStorePage(z ? urlValue.split("=")[1] : urlValue, z);
                return;
            case 1:
                boolean z2 = urlValue.contains("com.samplestudio");
                String packageName = z2 ? urlValue.split("=")[1] : urlValue;
                activity.storeHelper.openStorePage(packageName, z2);
                return;
            case 2:
                // startActivity throws ActivityNotFoundException when no app handles the URI.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlValue)));
                return;
            default:
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlValue)));
                return;
        }
    }
}
