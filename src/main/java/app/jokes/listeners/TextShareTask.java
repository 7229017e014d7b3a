/*
 * Shares the joke text from MainActivity through a plain-text SEND intent, adding a store download
 * line, and hands it to the system chooser.
 */
package app.jokes.listeners;

import android.content.Intent;

import com.zenrarix.jokes.MainActivity;
import com.zenrarix.jokes.R;

/**
 * Shares the activity's current joke text, as ActionClickListener's text path does.
 */
public final class TextShareTask implements Runnable {
    public final MainActivity activity;

    public TextShareTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The app name fills TITLE, SUBJECT and the download line alike.
        String title = activity.getString(R.string.app_name);
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.TITLE", title);
        shareIntent.putExtra("android.intent.extra.SUBJECT", title);
        // With currentJokeText "Hi" and package p the text is "Hi\nDownload <app name> -
        // …details?id=p"; a null joke text is written as the word null.
        shareIntent.putExtra("android.intent.extra.TEXT", activity.currentJokeText + "\nDownload " + title + " - http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser makes the user pick a target each time, even when a default share app is
        // set.
        activity.startActivity(Intent.createChooser(shareIntent, "Share using"));
    }
}
