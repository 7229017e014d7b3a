/*
 * Sets the language of MainActivity's text-to-speech engine once the engine has started, using the
 * tag 'hin'.
 */
package app.jokes.listeners;

import android.speech.tts.TextToSpeech;

import com.zenrarix.jokes.MainActivity;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public TtsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        MainActivity activity = this.activity;

        // Any status except ERROR counts as ready, and activity.textToSpeech must already be
        // assigned when this runs.
        if (status != TextToSpeech.ERROR) activity.textToSpeech.setLanguage(Locale.forLanguageTag("hin"));
    }
}
