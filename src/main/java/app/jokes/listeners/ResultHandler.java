/*
 * Applies one kind of fetched result to the main activity and caches it in shared preferences as
 * JSON, with the kind fixed at construction. Kind 0 compares a version number with the stored one
 * and, when they differ, drops the four cached entries. Kinds 1 to 4 and the default merge
 * headings, joke contents, a slug, cross-marketing entries or user jokes into activity state.
 * Handling contents also selects the first menu item, opens the drawer and schedules a task on the
 * loading dialog.
 */
package app.jokes.listeners;

import android.os.Handler;
import android.os.Looper;

import com.zenrarix.jokes.MainActivity;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONObject;

import app.widget.TaskRunnable;

public final class ResultHandler {
    public final int kind;
    public final MainActivity activity;

    public ResultHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void handle(Serializable obj) {
        int kind = this.kind;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                Integer num = (Integer) obj;
                int version = num;
                // The stored version counts as 0 when none is saved. Any different incoming value,
                // higher or lower, clears the cache.
                if (version != activity.prefs.getInt("appRefreshEventVersion", 0)) {
                    activity.prefsEditor.remove("Headings");
                    activity.prefsEditor.remove("Contents");
                    activity.prefsEditor.remove("crossMarketing");
                    activity.prefsEditor.remove("userJokeMap");
                    // The removals and the new version go through the same editor, so this single
                    // apply commits them together.
                    activity.prefsEditor.putInt("appRefreshEventVersion", version).apply();
                    return;
                }
                return;
            case 1:
                HashMap headings = (HashMap) obj;
                activity.menuItems.putAll(headings);
                activity.prefsEditor.putString("Headings", new JSONObject(headings).toString()).apply();
                activity.invalidateOptionsMenu();
                activity.onPrepareOptionsMenu(activity.navigationView.getMenu());
                return;
            case 2:
                HashMap contents = (HashMap) obj;
                activity.loadingDialog.setTitle("It's almost ready !!! Please Wait...");
                activity.loadingDialog.setMessage("Don't forget to give rating and feedback !!!");
                activity.jokeCache.putAll(contents);
                activity.prefsEditor.putString("Contents", new JSONObject(contents).toString()).apply();
                // The selection listener is set, and item 0 selected and checked, only when the
                // menu holds at least one item.
                if (activity.navigationView.getMenu().size() > 0) {
                    activity.navigationView.setNavigationItemSelectedListener(activity.navigationHandler);
                    activity.navigationHandler.onNavigationItemSelected(activity.navigationView.getMenu().getItem(0));
                    activity.navigationView.setCheckedItem(activity.navigationView.getMenu().getItem(0));
                }
                activity.drawerLayout.open();
                // After 1.5 seconds, a TaskRunnable with code 15 runs on the main thread against
                // the loading dialog.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(activity.loadingDialog, 15), 1500);
                return;
            case 3:
                activity.pendingSlug = (String) obj;
                activity.prefsEditor.putString("socialSources", activity.pendingSlug).apply();
                return;
            case 4:
                HashMap crossMarketing = (HashMap) obj;
                // Orders keys by their leading number, so "2_x" comes before "10_y", the reverse
                // of string order. Keys with equal numbers compare as the same key, so only one of
                // them survives putAll.
                TreeMap<String, String> treeMap = new TreeMap<>(Comparator.comparingInt(new KeyIdExtractor()));
                // Assigned before filling, so the activity holds the instance that putAll then
                // fills.
                activity.crossMarketingJokes = treeMap;
                treeMap.putAll(crossMarketing);
                activity.prefsEditor.putString("crossMarketing", new JSONObject(crossMarketing).toString()).apply();
                return;
            default:
                HashMap userJokeMap = (HashMap) obj;
                activity.userJokes.putAll(userJokeMap);
                activity.prefsEditor.putString("userJokeMap", new JSONObject(userJokeMap).toString()).apply();
                return;
        }
    }
}
