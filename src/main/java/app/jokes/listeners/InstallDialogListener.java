/*
 * Runs a two-step install prompt: the first click opens a second dialog listing login steps, and
 * that dialog's OK opens the stored URL in a VIEW intent. Both steps share one ActivityHelper and
 * URL, and which step runs is set by index, not by the clicked button.
 */
package app.jokes.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import dialogs.DialogFactory;
import helpers.ActivityHelper;

/**
 * Here helper.second must be an Activity and helper.third a DialogFactory, which is not the layout
 * UpdateInfoListener uses.
 */
public final class InstallDialogListener implements DialogInterface.OnClickListener {
    public final int index;
    public final ActivityHelper helper;
    public final String url;

    public InstallDialogListener(ActivityHelper helper, String url, int index) {
        this.index = index;
        this.helper = helper;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0:
                AlertDialog.Builder installDialog = ((DialogFactory) helper.third).buildDialog("Select an account to login and install", null, "Step 1 - Login with email id\n Step 2- Open with 'Package Installer'", 0);
                // The follow-up listener is built with index 1, so its click goes to the default
                // branch and launches the URL.
                installDialog.setPositiveButton("OK", new InstallDialogListener(this.helper, this.url, 1));
                installDialog.create().show();
                break;
            default:
                Intent desktopStoreIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
                ((Activity) helper.second).startActivity(desktopStoreIntent);
                break;
        }
    }
}
