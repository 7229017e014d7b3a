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

/**
 * Applies one kind of loaded result to the activity and mirrors it into preferences. kind picks
 * the branch, and any value above 4 falls to the user-joke branch.
 */
public final class ResultHandler {
    public final int kind;
    public final MainActivity activity;

    public ResultHandler(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    public final void handle(Serializable obj) {
        int i = this.kind;
        MainActivity activity = this.activity;
        switch (i) {
            case 0:
                Integer num = (Integer) obj;
                int vtu = num;
                // A received version that differs from the stored one drops all four cached maps
                // so they are loaded again. A first real version also differs from the default 0.
                if (vtu != activity.prefs.getInt("appRefreshEventVersion", 0)) {
                    activity.prefsEditor.remove("Headings");
                    activity.prefsEditor.remove("Contents");
                    activity.prefsEditor.remove("crossMarketing");
                    activity.prefsEditor.remove("userJokeMap");
                    // apply() commits the removals and the new version together in one write.
                    activity.prefsEditor.putInt("appRefreshEventVersion", vtu).apply();
                    return;
                }
                return;
            case 1:
                HashMap hashMap = (HashMap) obj;
                // putAll merges, so entries missing from this batch stay in memory, while the
                // stored JSON holds only this batch.
                activity.menuItems.putAll(hashMap);
                activity.prefsEditor.putString("Headings", new JSONObject(hashMap).toString()).apply();
                activity.invalidateOptionsMenu();
                activity.onPrepareOptionsMenu(activity.navigationView.getMenu());
                return;
            case 2:
                HashMap hashMap2 = (HashMap) obj;
                activity.loadingDialog.setTitle("It's almost ready !!! Please Wait...");
                activity.loadingDialog.setMessage("Don't forget to give rating and feedback !!!");
                activity.jokeCache.putAll(hashMap2);
                activity.prefsEditor.putString("Contents", new JSONObject(hashMap2).toString()).apply();
                // The first item is opened only when headings have already filled the menu.
                if (activity.navigationView.getMenu().size() > 0) {
                    activity.navigationView.setNavigationItemSelectedListener(activity.navigationHandler);
                    activity.navigationHandler.onNavigationItemSelected(activity.navigationView.getMenu().getItem(0));
                    activity.navigationView.setCheckedItem(activity.navigationView.getMenu().getItem(0));
                }
                activity.drawerLayout.open();
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(activity.loadingDialog, 15), 1500);
                return;
            case 3:
                activity.pendingSlug = (String) obj;
                activity.prefsEditor.putString("socialSources", activity.pendingSlug).apply();
                return;
            case 4:
                HashMap hashMap3 = (HashMap) obj;
                // Keys sort by their number before "_". Two keys with the same number count as one
                // entry, so the later value replaces the earlier one.
                TreeMap<String, String> treeMap = new TreeMap<>(Comparator.comparingInt(new KeyIdExtractor()));
                activity.crossMarketingJokes = treeMap;
                treeMap.putAll(hashMap3);
                activity.prefsEditor.putString("crossMarketing", new JSONObject(hashMap3).toString()).apply();
                return;
            default:
                HashMap hashMap4 = (HashMap) obj;
                activity.userJokes.putAll(hashMap4);
                activity.prefsEditor.putString("userJokeMap", new JSONObject(hashMap4).toString()).apply();
                return;
        }
    }
}
