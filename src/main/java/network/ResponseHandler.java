package network;

import android.util.Log;

import com.zenrarix.jokes.MainActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.jokes.listeners.Joke;
import app.jokes.listeners.JokeAdapter;
import app.widget.TaskRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Turns a category's posts (a JSON array) into the joke list: each post's featured image is the
 * row's image and its link the row's link. A failed call or a body that is not such an array
 * leaves the list as it was.
 */
public final class ResponseHandler implements Callback {
    public final MainActivity activity;

    public ResponseHandler(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.w("ResponseHandler", "Posts request failed.", e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        ArrayList jokes = new ArrayList();
        try {
            JSONArray posts = new JSONArray(response.body().string());
            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.getJSONObject(i);
                jokes.add(new Joke(post.getString("jetpack_featured_media_url"), post.getString("link")));
            }
        } catch (JSONException e) {
            Log.w("ResponseHandler", "Posts could not be read.", e);
            return;
        }
        JokeAdapter adapter = new JokeAdapter();
        adapter.jokes = jokes;
        adapter.context = activity;
        adapter.activity = activity;
        activity.jokeAdapter = adapter;
        activity.runOnUiThread(new TaskRunnable(this, 18));
    }
}
