/*
 * Reacts to the end of text-to-speech utterances. onDone plays the activity's startup sound unless
 * speech was marked stopped. While playback is on, it posts a TaskRunnable with code 17 to the
 * main looper to run two seconds later, so the follow-up runs on the main thread.
 */
package app.jokes.listeners;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.UtteranceProgressListener;

import com.zenrarix.jokes.MainActivity;

import app.widget.TaskRunnable;

public final class SpeechProgressListener extends UtteranceProgressListener {
    public final MainActivity activity;

    public SpeechProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(String str) {
    }

    @Override
    public final void onError(String str) {
    }

    @Override
    public final void onDone(String str) {
        MainActivity activity = this.activity;
        if (!activity.speechStopped) {
            activity.startupSound.start();
        }
        if (activity.isPlaying) {
            new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 17), 2000);
        }
    }
}
