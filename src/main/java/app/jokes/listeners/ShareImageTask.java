/*
 * Shares a joke image in two steps. The background step downloads it with Glide, saves it to the
 * device's image store and returns its Uri. The UI-thread step then sends that Uri through a share
 * chooser. The context and activity fields must be set before execute, and a null Uri ends the
 * task without sharing.
 */
package app.jokes.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.ExecutionException;

public final class ShareImageTask extends AsyncTask {
    public Activity activity;
    public Context context;

    @Override
    public final Object doInBackground(Object[] objects) {
        // The parameter array itself must be a String[] with the image URL first, or the cast
        // throws ClassCastException.
        String imageUrl = ((String[]) objects)[0];

        Bitmap bitmap = null;
        try {
            RequestManager requestManager = Glide.with(this.context);
            RequestBuilder requestBuilder = requestManager.asBitmap().load(imageUrl);
            FutureTarget futureTarget = requestBuilder.submit();
            // get() blocks until Glide finishes, which is allowed here because doInBackground runs
            // off the main thread.
            bitmap = (Bitmap) futureTarget.get();
        } catch (ExecutionException | InterruptedException exception) {
            exception.printStackTrace();
        }
        String bitmapPath = MediaStore.Images.Media.insertImage(this.context.getContentResolver(), bitmap, "joke", "joke description");
        // insertImage returns null when the image could not be stored
        return bitmapPath != null ? Uri.parse(bitmapPath) : null;
    }

    @Override
    public final void onPostExecute(Object object) {
        Uri uri = (Uri) object;
        if (uri == null) return;

        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        // The read grant lets the chosen app open the stored image through the Uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent intent = Intent.createChooser(shareIntent, "Share image");
        this.activity.startActivity(intent);
    }
}
