/*
 * On a dialog button press, cancels the dialog and halts joke reading. It marks speech as stopped,
 * flushes the speech queue with an empty utterance, and clears the activity's playing flag.
 */
package app.jokes.listeners;

import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;

import com.zenrarix.jokes.MainActivity;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DialogCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        MainActivity activity = this.activity;
        activity.speechStopped = true;
        // The utterance id here comes from this listener's own hash code.
        activity.textToSpeech.speak("", TextToSpeech.QUEUE_FLUSH, null, "" + hashCode());
        // SpeechProgressListener reads isPlaying in onDone; false keeps it from posting its
        // follow-up task.
        activity.isPlaying = false;
    }
}
