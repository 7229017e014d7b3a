/*
 * Handles dialog button presses in two ways, chosen by kind. Kind 0 opens the store page for this
 * app's own package. Any other kind cancels the dialog and stops speech and playback. It then
 * shares the activity's current joke text as plain text, with fixed title and subject strings and
 * a store link.
 */
package app.jokes.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.zenrarix.jokes.MainActivity;

public final class ShareClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.storeHelper.openStorePage(activity.getPackageName(), false);
                return;
            default:
                dialogInterface.cancel();
                // Set before the flush so that SpeechProgressListener skips its completion sound.
                activity.speechStopped = true;
                // Speaking an empty string with QUEUE_FLUSH drops whatever is queued, which halts
                // the joke being read.
                activity.textToSpeech.speak("", TextToSpeech.QUEUE_FLUSH, null, "" + activity.hashCode());
                // Cleared so that SpeechProgressListener's onDone does not post its follow-up
                // task.
                activity.isPlaying = false;
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TITLE", "\u092f\u0939\u093e\u0901 \u0914\u0930 \u0905\u0927\u093f\u0915 \u091a\u0941\u091f\u0915\u0941\u0932\u0947 \u092a\u0922\u093c\u0947\u0902 -");
                // The shared text is currentJokeText, which ActionClickListener sets on Play to
                // the filtered joke, followed by a store link for this package.
                shareIntent.putExtra("android.intent.extra.TEXT", activity.currentJokeText + "\n\u092f\u0939\u093e\u0901 \u0914\u0930 \u0905\u0927\u093f\u0915 \u091a\u0941\u091f\u0915\u0941\u0932\u0947 \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930\u0947\u0902 - http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                shareIntent.putExtra("android.intent.extra.SUBJECT", "Hindi jokes:share on whatsapp / facebook / instagram for free!");
                shareIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(shareIntent, "Share using"));
                return;
        }
    }
}
