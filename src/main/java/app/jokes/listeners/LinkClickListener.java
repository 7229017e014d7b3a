/*
 * Opens a link when a view is clicked, using the method set by kind. Kinds 0 and 1 go through the
 * activity's storeHelper. It receives either the piece after the first "=" with the flag set, or
 * the whole URL with the flag clear. Other kinds start a plain VIEW intent for the URL.
 */
package app.jokes.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenrarix.jokes.MainActivity;

public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final String url;

    public LinkClickListener(MainActivity activity, String url, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        boolean isMakerLink = true;
        String urlValue = this.url;
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Kind 0 accepts either marker substring. For "x?id=y" containing a marker, y is
                // passed with the flag set; for "a=b=c", split gives "b".
                if (!urlValue.contains("com.samplestudio") && !urlValue.contains("developers.samplestudio")) {
                    isMakerLink = false;
                }
                activity.storeHelper.openStorePage(isMakerLink ? urlValue.split("=")[1] : urlValue, isMakerLink);
                return;
            case 1:
                // Kind 1 checks only the first marker substring, so a URL holding just the second
                // one is passed whole.
                boolean isMakerPackage = urlValue.contains("com.samplestudio");
                String packageName = isMakerPackage ? urlValue.split("=")[1] : urlValue;
                activity.storeHelper.openStorePage(packageName, isMakerPackage);
                return;
            case 2:
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlValue)));
                return;
            default:
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(urlValue)));
                return;
        }
    }
}
