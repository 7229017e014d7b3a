/*
 * Drives the joke cards and the "play all" dialog of a started MainActivity through Robolectric
 * shadows for TextToSpeech, MediaPlayer, the content resolver and started activities. setUp loads
 * one category with three jokes, the first of which holds an emoji. It also keeps the TextToSpeech
 * shadow so each test can read the last spoken text. Clicks go to real views, and AppRun.idle
 * advances the main looper so that delayed steps run, such as the startup sound or the next joke.
 */
package com.zenrarix.jokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Issue 5: the joke cards' Play/Stop, Text and Image buttons and "play all" with its dialog. */
@RunWith(RobolectricTestRunner.class)
public class JokeActionsTest {
    /**
     * The surrogate pair is an emoji. Spoken text is expected without it, leaving the two spaces
     * around it, as in "First joke  is funny".
     */
    private static final String FIRST = "First joke \uD83D\uDE00 is funny";
    /**
     * The store link expected at the end of every shared text.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.zenrarix.jokes";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowTextToSpeech tts;

    @Before
    public void setUp() throws Exception {
        AppRun.database("{\"appRefreshEventVersion\":1,\"Headings\":{\"0\":\"J\",\"1\":\"Programming\"},"
                + "\"Contents\":{\"1\":{\"1_text\":\"" + FIRST + "\",\"2_text\":\"Second joke is funnier\","
                + "\"3_text\":\"Third joke ends the list\"}},\"crossMarketing\":{\"1_all\":\"a$b$c\"},\"userJokeMap\":{\"Add Jokes1^R\":\"x\"}}");
        controller = AppRun.start();
        activity = controller.get();
        tts = shadowOf(activity.textToSpeech);
    }

    /**
     * jokeContainer alternates an image card with its button row, so card n's buttons sit at child
     * 2n+1. Index 0 is Play/Stop, 1 is Image and 2 is Text, as the tests click them.
     */
    private Button button(int card, int index) {
        return (Button) ((ViewGroup) activity.jokeContainer.getChildAt(card * 2 + 1)).getChildAt(index);
    }

    /** Play speaks the joke without emoji (in Hindi once the engine starts) and becomes Stop; Stop speaks "" and becomes Play. The end of the screen frees speech, sounds and the background thread. */
    @Test
    public void playThenStop() {
        // Fires the engine's init callback with SUCCESS. The activity answers by choosing Hindi,
        // which is checked through its ISO3 code.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("hin", tts.getCurrentLanguage().getISO3Language());
        Button play = button(0, 0);
        play.performClick();
        assertEquals("Stop", play.getText().toString());
        assertEquals("First joke  is funny", tts.getLastSpokenText());
        // The click sound starts at once, and after 100 ms of looper time the startup sound is
        // expected to be playing too.
        assertTrue(activity.clickSound.isPlaying());
        AppRun.idle(100);
        assertTrue(activity.startupSound.isPlaying());
        play.performClick();
        assertEquals("Play", play.getText().toString());
        // Stopping is done by speaking an empty string, so the last spoken text becomes "".
        assertEquals("", tts.getLastSpokenText());
        // Running the lifecycle through destroy must shut the engine down, put both MediaPlayers
        // in END and shut the background executor down.
        controller.pause().stop().destroy();
        assertTrue(tts.isShutdown());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.clickSound).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.startupSound).getState());
        assertTrue(activity.backgroundExecutor.isShutdown());
    }

    /** Text shares the joke with the app name and its store link through a chooser. */
    @Test
    public void textSharesJoke() {
        button(1, 2).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String name = activity.getString(R.string.app_name);
        assertEquals("Second joke is funnier\nDownload " + name + " - " + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Image stores the card's bitmap through MediaStore and shares that entry in an image chooser; a failed store shares nothing. */
    @Test
    public void imageSharesCardBitmap() {
        ImageView card = (ImageView) activity.imageViews.get(FIRST);
        // Polls in 100 ms steps, at most 50 times (5 s of looper time), until the card's ImageView
        // holds a BitmapDrawable that can be stored.
        for (int i = 0; i < 50 && !(card.getDrawable() instanceof BitmapDrawable); i++) {
            AppRun.idle(100);
        }
        Uri stored = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Seeds the resolver's insert ids so that the first insert is expected at "stored" (id 1)
        // and the next at "next" (id 2). The registered streams receive whatever is written to
        // those entries.
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(activity.getContentResolver()).registerOutputStream(stored, jpeg);
        button(0, 1).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals(stored, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Any bytes written show that the bitmap was compressed into the stored entry.
        assertTrue(jpeg.size() > 0);

        Uri next = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2");
        // A stream that throws on close makes the second store fail, after which the activity must
        // start no chooser.
        shadowOf(activity.getContentResolver()).registerOutputStream(next, new OutputStream() {
            @Override
            public void write(int b) {
            }

            @Override
            public void close() throws IOException {
                throw new IOException("storage full");
            }
        });
        // Clears the first chooser so that the null check below sees only what the second click
        // started.
        shadowOf(activity).clearNextStartedActivities();
        button(0, 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Play all shows and speaks each joke in turn, 2 s after the last ended; Close stops speech and the sequence. */
    @Test
    public void playAllAdvancesUntilClosed() {
        // button2 opens play all. The dialog shows the raw first joke while speech gets the
        // emoji-free text.
        activity.findViewById(R.id.button2).performClick();
        assertTrue(activity.jokeDialog.isShowing());
        assertEquals(FIRST, shadowOf(activity.jokeDialog).getMessage().toString());
        assertEquals("First joke  is funny", tts.getLastSpokenText());
        // Close is the negative button. Idling 3 s, past the 2 s gap, would let a still-running
        // sequence speak the next joke.
        activity.jokeDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idle(3000);
        assertFalse(activity.jokeDialog.isShowing());
        assertEquals("", tts.getLastSpokenText());
        activity.findViewById(R.id.button2).performClick();
        // Restarting play all and idling just past 2 s must reach the second joke with the dialog
        // showing.
        AppRun.idle(2100);
        assertEquals("Second joke is funnier", tts.getLastSpokenText());
        assertTrue(activity.jokeDialog.isShowing());
    }

    /** The dialog's Share stops speech and the sequence and shares the current joke with the store link. */
    @Test
    public void playAllShareStopsAndShares() {
        activity.findViewById(R.id.button2).performClick();
        // Share is the neutral button. After the idle nothing more is spoken, and the shared text
        // starts with the emoji-free first joke and ends with the store link.
        activity.jokeDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppRun.idle(3000);
        assertEquals("", tts.getLastSpokenText());
        String text = shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("First joke  is funny\n") && text.endsWith(STORE));
    }
}
