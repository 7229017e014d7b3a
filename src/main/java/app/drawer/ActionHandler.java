/*
 * One object stands in for several Firebase, Play services, Material navigation and SQLite
 * transaction callbacks, holding two untyped operands and a kind tag that the implemented method
 * casts and uses. The SQLite paths poll a batch of stored events across priorities and merge in
 * their event_metadata rows, delete a batch of event rows, or report per-key invalid-payload
 * counts. The navigation path drives MainActivity: it moves the checked item, may show an
 * interstitial ad, and on a category change either opens a links dialog, opens a user-jokes
 * dialog, or starts a network fetch while rendering cached jokes at once. The other callbacks wrap
 * a component factory in a trace section, remove a key from a shared map under its lock, or
 * forward to two handlers in turn.
 */
package app.drawer;

import B2.j_2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.view.GravityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.zenrarix.jokes.MainActivity;
import com.zenrarix.jokes.R;

import app.jokes.listeners.AdManager;
import app.jokes.listeners.DismissClickListener;
import app.jokes.listeners.LinkClickListener;
import network.ResponseHandler;
import sorting.KeyComparator;
import dialogs.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import x1.h;
import x1.i_2;

/**
 * Only execute() branches on kind. The other callbacks always cast first and second to one fixed
 * pair of types, so a mismatched pair fails with ClassCastException.
 */
public final class ActionHandler implements ComponentFactory, OnCompleteListener, Continuation, NavigationView.OnNavigationItemSelectedListener, Deferred.DeferredHandler, SynchronizationGuard.CriticalSection, Function {
    // Selects which of the callbacks this instance stands for.
    public final int kind;
    /**
     * Operands whose required types depend on which callback interface the instance is handed to;
     * nothing checks them before the casts.
     */
    public final Object first;
    public final Object second;

    /**
     * kind is the last argument even though it is stored first.
     */
    public ActionHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The task is never inspected, so the Intent in second is passed to a on first whether the
     * task succeeded or failed.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        ((a3.i_2) this.first).a((Intent) this.second);
    }

    @Override
    public Object apply(Object obj) {
        // obj is the open database the caller runs this inside; every query below goes through it.
        SQLiteDatabase db = (SQLiteDatabase) obj;
        i_2 store = (i_2) this.first;
        x1.a_2 builder = store.p;
        int batchSize = builder.b;
        q1.i_2 query = (q1.i_2) this.second;
        // Polls up to batchSize events for the query exactly as given, including its own priority.
        ArrayList polledEvents = store.k(db, query, batchSize);
        // Tops up the batch from every other priority in declaration order. For example, with a
        // batch size of 200 and 150 events from the first poll, the next priority may add up to
        // 50; once 200 are held the limit reaches 0 and the loop stops.
        for (n1.d_2 priority : n1.d_2.values()) {
            if (priority != query.c) {
                int polledCount = polledEvents.size();
                int limit = builder.b - polledCount;
                // The list only grows, so once the batch is full no later priority can add
                // anything and breaking is enough.
                if (limit <= 0) {
                    break;
                }
                // The new query copies a and b from the original and only swaps in the priority.
                j_2 newQuery = q1.i_2.a();
                newQuery.S(query.a);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                newQuery.p = priority;
                newQuery.o = query.b;
                polledEvents.addAll(store.k(db, newQuery.l(), limit));
            }
        }
        // Maps each event id, as a boxed Long, to the set of metadata pairs read for it.
        Map map = new HashMap();
        // Builds the id filter, e.g. ids 3, 7 and 9 give "event_id IN (3,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < polledEvents.size(); i++) {
            sb.append(((x1.b_2) polledEvents.get(i)).a);
            if (i < polledEvents.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Columns are requested in the order event_id, name, value, matching the indexes 0, 1 and
        // 2 read below.
        Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        // The finally closes the cursor even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    map.put(eventId, set);
                }
                set.add(new h(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // A ListIterator lets each entry with metadata be replaced in place, so the list keeps its
        // polled order.
        ListIterator<x1.b_2> listIterator = polledEvents.listIterator();
        while (listIterator.hasNext()) {
            x1.b_2 storedEvent = listIterator.next();
            if (map.containsKey(storedEvent.a)) {
                // Every name/value pair for this id is passed to i on the object from c.c(), and
                // the entry becomes a new x1.b_2 with the same id and b and the result of k;
                // entries without metadata rows stay as they were.
                R2.c_2 eventBuilder = storedEvent.c.c();
                long eventId = storedEvent.a;
                for (h metadata : (Set<h>) map.get(eventId)) {
                    eventBuilder.i(metadata.a, metadata.b);
                }
                q1.h event = eventBuilder.k();
                listIterator.set(new x1.b_2(eventId, storedEvent.b, event));
            }
        }
        // The list returned is the one built above, so its size stays within batchSize as long as
        // k returns at most its limit.
        return polledEvents;
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            // Kind 7 takes second as an Iterable of row ids; with an empty batch no DELETE is
            // compiled or run.
            case 7: {
                i_2 store = (i_2) ((w1.j_2) this.first).c;
                Iterable currentBatch = (Iterable) this.second;
                if (currentBatch.iterator().hasNext()) {
                    String statement = "DELETE FROM events WHERE _id in " + i_2.t(currentBatch);
                    store.b().compileStatement(statement).execute();
                }
                return null;
            }
            // Every other kind takes second as a Map from String keys to Integer counts and
            // reports each count under that key with the INVALID_PAYLOD reason.
            default: {
                w1.j_2 uploader = (w1.j_2) this.first;
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.second).entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    ((i_2) uploader.i).q(count, t1.c_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Both handlers receive the same provider, first before second.
     */
    @Override
    public void handle(Provider provider) {
        ((Deferred.DeferredHandler) this.first).handle(provider);
        ((Deferred.DeferredHandler) this.second).handle(provider);
    }

    /**
     * first must be the MainActivity and second the ScrollView that holds the joke list.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity activity = (MainActivity) this.first;
        ScrollView scrollView = (ScrollView) this.second;
        activity.loadingDialog.show();
        int itemId = menuItem.getItemId();
        Menu navigationBarMenu = activity.navigationView.getMenu();
        // Unchecks every item so that only the tapped one is left checked.
        for (int idx = 0; idx < navigationBarMenu.size(); idx++) {
            MenuItem item = navigationBarMenu.getItem(idx);
            if (item.isChecked()) {
                item.setChecked(false);
            }
        }
        menuItem.setChecked(true);
        scrollView.scrollTo(0, 0);
        // The int preference is compared as a float. An ad is considered only when it is positive
        // and even and the item id divides by it over 5; e.g. 20 gives a divisor of 4, so items 4,
        // 8 and 12 qualify.
        float refreshVersion = activity.prefs.getInt("appRefreshEventVersion", 0);
        if (refreshVersion > 0.0f) {
            if (refreshVersion % 2.0f == 0.0f) {
                float itemNumber = itemId;
                float divisor = refreshVersion / 5.0f;
                if (itemNumber % divisor == 0.0f) {
                    // A held ad is shown; without one a load is requested instead, and a load is
                    // requested after that in either case.
                    InterstitialAd ad = AdManager.interstitialAd;
                    if (ad != null) {
                        ad.show(activity);
                    } else {
                        AdManager.loadInterstitial(activity);
                    }
                    AdManager.loadInterstitial(activity);
                }
            }
        }
        // Reselecting the current category skips all content work and only scrolls, hides the
        // loading dialog and closes the drawer.
        if (activity.selectedCategory != itemId) {
            activity.selectedCategory = itemId;
            // Ids 1 to 12 get their own placeholder icon; any other id, including 100 and 101,
            // falls back to code_zeus.
            SparseIntArray icons = new SparseIntArray();
            icons.put(1, R.drawable.cat_programming);
            icons.put(2, R.drawable.cat_dev);
            icons.put(3, R.drawable.cat_developer_jokes);
            icons.put(4, R.drawable.cat_jokes);
            icons.put(5, R.drawable.cat_dad);
            icons.put(6, R.drawable.cat_riddles);
            icons.put(7, R.drawable.cat_single_line);
            icons.put(8, R.drawable.cat_puns);
            icons.put(9, R.drawable.cat_social);
            icons.put(10, R.drawable.cat_chuck_norris);
            icons.put(11, R.drawable.cat_blondes);
            icons.put(12, R.drawable.cat_truth_facts);
            activity.placeholderImageRes = icons.get(activity.selectedCategory, R.drawable.code_zeus);
            // Clears the shown jokes and resets the insert position before the new content is
            // added.
            activity.jokeContainer.removeAllViews();
            activity.insertIndex = 0;
            // Id 100 opens a dialog built from crossMarketingJokes entries whose key contains
            // "all".
            if (activity.selectedCategory == 100) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                ScrollView scroll = new ScrollView(activity);
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                int imageIndex = 0;
                for (Map.Entry link : (Set<Map.Entry>) activity.crossMarketingJokes.entrySet()) {
                    if (!((String) link.getKey()).contains("all")) {
                        continue;
                    }
                    // Each value must split on '$' into at least three parts, text$url$image, or
                    // the index reads throw ArrayIndexOutOfBoundsException.
                    String[] linkParts = link.getValue().toString().split("\\$");
                    String buttonText = linkParts[0];
                    String url = linkParts[1];
                    String imageSource = linkParts[2].trim();
                    Context context = activity.dialogFactory.context;
                    ImageView imageView = new ImageView(context);
                    if (imageSource != null) {
                        RequestManager requestManager = Glide.with(context);
                        requestManager.asDrawable().load(imageSource).into(imageView);
                    }
                    int[] padding = {0, 0, 0, 0};
                    imageView.setLayoutParams(DialogFactory.layoutParams(padding, 220, 220));
                    // The image and the caption both open the same url through LinkClickListener
                    // and differ only in its last argument.
                    imageView.setOnClickListener(new LinkClickListener(activity, url, 0));
                    // The image goes at an even index and its caption at the following odd one.
                    // imageIndex then grows by 2, so each link keeps its image-then-text pair.
                    int captionIndex = imageIndex + 1;
                    layout.addView(imageView, imageIndex);
                    TextView textView = activity.dialogFactory.createTextView(buttonText, true);
                    textView.setClickable(true);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setOnClickListener(new LinkClickListener(activity, url, 1));
                    imageIndex += 2;
                    layout.addView(textView, captionIndex);
                }
                scroll.addView(layout);
                alertDialogBuilder.setView(scroll);
                alertDialogBuilder.setTitle(R.string.support).setPositiveButton("Close", new DismissClickListener(1)).create().show();
            } else if (activity.selectedCategory == 101) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                ScrollView scroll = new ScrollView(activity);
                LinearLayout layout = new LinearLayout(activity);
                int[] headerLayoutParams = {10, 20, 10, 20};
                layout.setLayoutParams(DialogFactory.layoutParams(headerLayoutParams, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                int number = 1;
                int index = 0;
                for (Map.Entry userJoke : (Set<Map.Entry>) activity.userJokes.entrySet()) {
                    // Only keys containing "jokes", ignoring case, and containing neither
                    // "question" nor "suggestion" are listed.
                    if (((String) userJoke.getKey()).toLowerCase().contains("jokes") && !((String) userJoke.getKey()).toLowerCase().contains("question") && !((String) userJoke.getKey()).toLowerCase().contains("suggestion")) {
                        String jokeText = userJoke.getValue().toString();
                        // Strips the "Add Jokes" prefix in its three spellings, carets and digits,
                        // so "Add_Jokes^2Dad" gives the header "1 - Dad" for the first match.
                        String jokeType = ((String) userJoke.getKey()).replaceAll("Add[_ ]?Jokes|\\^|\\d", "").replaceAll("Ask Question", "").replaceAll("Suggestion", "");
                        int textIndex = index + 1;
                        // Each joke adds a header at index and its text at index + 1, then index
                        // moves on by 2.
                        layout.addView(activity.dialogFactory.createTextView(number + " - " + jokeType, false), index);
                        int nextIndex = textIndex + 1;
                        layout.addView(activity.dialogFactory.createTextView(jokeText, false), textIndex);
                        number++;
                        index = nextIndex;
                    }
                }
                scroll.addView(layout);
                builder.setView(scroll);
                builder.setTitle("User submitted jokes").setPositiveButton("Close", new DismissClickListener(3)).create().show();
            } else {
                String requestUrl = activity.apiUrlPrefix + activity.selectedCategory;
                Request.Builder requestBuilder = new Request.Builder();
                if (StringsKt.startsWith(requestUrl, "ws:", true)) {
                    String rest = requestUrl.substring(3);
                    requestUrl = "http:".concat(rest);
                } else if (StringsKt.startsWith(requestUrl, "wss:", true)) {
                    String rest = requestUrl.substring(4);
                    requestUrl = "https:".concat(rest);
                }
                HttpUrl.Builder urlBuilder = HttpUrl.get(requestUrl).newBuilder();
                requestBuilder.url(urlBuilder.build());
                requestBuilder.method("GET", null);
                Request request = requestBuilder.build();
                OkHttpClient client = new OkHttpClient();
                Call call = client.newCall(request);
                // enqueue runs the request in the background and hands the response to
                // ResponseHandler, so the cached jokes below are rendered without waiting for it.
                ResponseHandler callback = new ResponseHandler(activity, 18);
                call.enqueue(callback);
                HashMap jokeCache = activity.jokeCache;
                Map categoryJokes = new HashMap();
                try {
                    // When the cached value is a JSONObject its keys are copied one by one; a key
                    // whose read fails is skipped after printing the trace.
                    JSONObject categoryJson = (JSONObject) jokeCache.get(String.valueOf(activity.selectedCategory));
                    if (categoryJson != null) {
                        Iterator<String> keys = categoryJson.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            try {
                                categoryJokes.put(key, categoryJson.get(key));
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    // A cached value that is not a JSONObject fails the cast and is used directly
                    // as the Map. A missing entry leaves the empty map, so nothing is rendered
                    // from the cache.
                    categoryJokes = (Map) jokeCache.get(String.valueOf(activity.selectedCategory));
                }
                // A fresh TreeMap ordered by KeyComparator replaces the previous category's
                // entries.
                activity.jokeEntries = new TreeMap(new KeyComparator(1));
                activity.jokeEntries.putAll(categoryJokes);
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) MainActivity.createLayoutParams("relative", null);
                relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The visible count is reset so renderJokesPage starts from the first joke of the new
                // map.
                activity.jokeOffset = 0;
                activity.renderJokesPage();
            }
        }
        // Reached on every path; in the fetch case the request may still be running when the
        // dialog hides.
        activity.loadingDialog.hide();
        // The start drawer is the one checked, and the drawer is only closed if it is open.
        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.drawerLayout.close();
        }
        return true;
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            default:
                try {
                    Trace.beginSection((String) this.first);
                    return ((Component) this.second).getFactory().create(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // The lock on first guards its ArrayMap, so removing the key cannot race with other code
        // that holds the same lock.
        a3.l_2 deduplicator = (a3.l_2) this.first;
        String key = (String) this.second;
        synchronized (deduplicator) {
            ((ArrayMap) deduplicator.b).remove(key);
        }
        // The incoming task, not its result, becomes the continuation's value, so a later step
        // must unwrap it.
        return task;
    }
}
