/*
 * Handles clicks for two kinds of owner, with the kind fixed at construction. With kind 0 the
 * owner is the main activity and the clicked view is a Button whose current label picks the
 * action. Play speaks the joke and relabels the button Stop, and Stop silences speech and relabels
 * it Play. Text shares the joke as plain text, and Image stores the bitmap shown for this joke in
 * the media store and shares it. The speech flags written here live on the activity, where the
 * dialog and speech-progress listeners also read and change them.
 */
package app.jokes.listeners;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zenrarix.jokes.MainActivity;
import com.zenrarix.jokes.R;

import java.util.Map;
import java.util.Objects;

/**
 * Kind 0 acts on a joke button chosen by its label. Any other kind opens a link through
 * JokeAdapter.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects which casts onClick applies to owner, text and payload; if the owner's real type
     * does not match, the click fails with a ClassCastException.
     */
    public final int kind;
    /**
     * Either a MainActivity (kind 0) or a JokeAdapter (other kinds); it is cast, not checked.
     */
    public final Object owner;
    /**
     * The joke text for kind 0, which may be null; the link for other kinds, on which contains is
     * called.
     */
    public final String text;
    /**
     * For kind 0, a Map.Entry whose value, as a string, is the key into activity.imageViews; for
     * other kinds, the String handed to ShareImageTask.
     */
    public final Object payload;

    public ActionClickListener(Object owner, String text, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) owner;
                String jokeText = text;
                Map.Entry entry = (Map.Entry) payload;
                Button btn = (Button) view;
                // The label is read at click time, so one listener alternates between Play and
                // Stop as this method rewrites the button's text.
                String btnText = btn.getText().toString();
                int actionType;
                // An unmatched label gives -1. Like Video (4), it reaches the default branch and
                // does nothing.
                switch (btnText) {
                    case "Play":
                        actionType = 0;
                        break;
                    case "Stop":
                        actionType = 1;
                        break;
                    case "Text":
                        actionType = 2;
                        break;
                    case "Image":
                        actionType = 3;
                        break;
                    case "Video":
                        actionType = 4;
                        break;
                    default:
                        actionType = -1;
                }
                switch (actionType) {
                    case 0:
                        // Cleared before speaking so that SpeechProgressListener plays its sound
                        // when this utterance finishes.
                        activity.speechStopped = false;
                        // Removes characters in the two listed ranges, and keeps the result on the
                        // activity for ShareClickListener to share later.
                        activity.currentJokeText = jokeText.replaceAll("[\ud83c\udf00-\ud83d\ude4f]|[\ud83d\ude80-\ud83d\udeff]", "");
                        // QUEUE_FLUSH replaces anything still being read. The utterance id
                        // matches the stop calls made with the activity's hash.
                        activity.textToSpeech.speak(activity.currentJokeText, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(activity.hashCode()));
                        activity.clickSound.start();
                        btn.setText("Stop");
                        return;
                    case 1:
                        // Set before the flush so that SpeechProgressListener skips its completion
                        // sound.
                        activity.speechStopped = true;
                        activity.textToSpeech.speak("", TextToSpeech.QUEUE_FLUSH, null, String.valueOf(activity.hashCode()));
                        btn.setText("Play");
                        return;
                    // Breaks out to the text-share code below; every other action returns before
                    // reaching it.
                    case 2:
                        break;
                    case 3:
                        // Holds the activity's lock while its imageViews map is read and the
                        // bitmap is stored.
                        synchronized (activity) {
                            ImageView imgView = (ImageView) activity.imageViews.get(entry.getValue().toString());
                            // Throws if no ImageView is registered under this entry's value; the
                            // next line also requires the drawable to be a BitmapDrawable.
                            Objects.requireNonNull(imgView);
                            Bitmap bitmap = ((BitmapDrawable) imgView.getDrawable()).getBitmap();
                            ContentResolver resolver = activity.getContentResolver();
                            // insertImage returns null when storing fails; then nothing is shared.
                            String storedUri = MediaStore.Images.Media.insertImage(resolver, bitmap, "joke", "joke description");
                            if (storedUri == null) return;
                            Uri imageUri = Uri.parse(storedUri);
                            // The read-URI-permission flag lets the chosen app open the stored
                            // image's URI.
                            Intent shareIntent = new Intent("android.intent.action.SEND").setType("image/*").putExtra("android.intent.extra.STREAM", imageUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activity.startActivity(Intent.createChooser(shareIntent, "Share image"));
                            return;
                        }
                    default:
                        return;
                }
                // A null joke text falls back to running TextShareTask on the background executor.
                if (jokeText != null) {
                    // The app name serves as title and subject. The text ends with a store link
                    // built from the package name, so joke "Hi" in package p becomes "Hi\nDownload
                    // <name> - …details?id=p".
                    String title = activity.getString(R.string.app_name);
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TITLE", title);
                    shareIntent.putExtra("android.intent.extra.SUBJECT", title);
                    shareIntent.putExtra("android.intent.extra.TEXT", jokeText + "\nDownload " + title + " - http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    activity.startActivity(Intent.createChooser(shareIntent, "Share using"));
                    return;
                } else {
                    TextShareTask shareTask = new TextShareTask(activity);
                    activity.backgroundExecutor.execute(shareTask);
                    return;
                }
            default:
                // Every kind other than 0 arrives here, so owner must be a JokeAdapter.
                JokeAdapter host = (JokeAdapter) owner;
                String url = text;
                // Links containing "amzn" open directly in a new task. Others are resolved by
                // ShareImageTask from payload, not from text.
                if (url.contains("amzn")) {
                    Intent amazonIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    amazonIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContextCompat.startActivity(host.context, amazonIntent, null);
                } else {
                    // The task gets the adapter's activity and context before execute; its only
                    // argument is the payload string.
                    ShareImageTask resolver = new ShareImageTask();
                    resolver.activity = host.activity;
                    resolver.context = host.context;
                    resolver.execute(new String[]{(String) payload});
                }
        }
    }
}
