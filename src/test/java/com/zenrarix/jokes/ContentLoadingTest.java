/*
 * Runs the app under Robolectric against a JSON database given through AppRun.database and checks
 * what MainActivity builds from it: the drawer entries, the image cards of the opened category,
 * and the social sources, cross-marketing and user-joke values. It then checks what a later start
 * reads back from the cache. The drawer and images helpers turn the activity's views into plain
 * lists and counts, so the asserts compare values rather than views.
 */
package com.zenrarix.jokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.Menu;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 3: content loading from the database and from the "MyPref" cache. */
@RunWith(RobolectricTestRunner.class)
public class ContentLoadingTest {
    /**
     * Version 3 with two categories: Alpha has two jokes and Beta has one. Heading "0" is not
     * expected to appear among the drawer's category entries.
     */
    private static final String DB = "{\"appRefreshEventVersion\": 3,"
            + "\"Headings\": {\"0\": \"Jokes\", \"1\": \"Alpha\", \"2\": \"Beta\"},"
            + "\"Contents\": {\"1\": {\"1_text\": \"First joke of alpha category\", \"2_text\": \"Second joke of alpha\"},"
            + " \"2\": {\"1_text\": \"Only joke of beta category\"}},"
            + "\"socialSources\": \"insta<Insta>fb<Fb>42\","
            + "\"crossMarketing\": {\"10_all\": \"Ten$u$i\", \"9_all\": \"Nine$u$i\"},"
            + "\"userJokeMap\": {\"Add Jokes1^Ann\": \"A user joke\"}}";

    @Before
    public void setUp() {
        // Points the web-API prefix at a local address so no request leaves the machine. tearDown
        // clears it together with the database path so later tests start without either.
        System.setProperty("jokes.apiUrlPrefix", "http://127.0.0.1:1/posts?slug=");
    }

    @After
    public void tearDown() {
        System.clearProperty("jokes.database");
        System.clearProperty("jokes.apiUrlPrefix");
    }

    /** A first start fills the drawer and the other nodes from the database and opens the first category. */
    @Test
    public void firstStartLoadsDatabase() throws Exception {
        AppRun.database(DB);
        MainActivity activity = AppRun.start().get();
        // Items with ids below 100 are categories and are compared as id plus title. Items 100 and
        // 101 are compared by id alone, as the drawer helper builds them.
        assertEquals(Arrays.asList("1 🤣 Alpha", "2 🤣 Beta", "100", "101"), drawer(activity));
        assertTrue(activity.navigationView.getMenu().getItem(0).isChecked());
        // Alpha opens first and has two jokes, so two ImageView cards are expected.
        assertEquals(2, images(activity));
        assertEquals("insta<Insta>fb<Fb>42", activity.pendingSlug);
        // "9_all" comes back before "10_all", which is neither the JSON order nor plain string
        // order.
        assertEquals(Arrays.asList("9_all", "10_all"), new ArrayList<>(activity.crossMarketingJokes.keySet()));
        assertEquals("A user joke", activity.userJokes.get("Add Jokes1^Ann"));
    }

    /** A second start reads the cache (a malformed entry gives an empty map); a new version clears it. */
    @Test
    public void secondStartUsesCacheUntilVersionChanges() throws Exception {
        AppRun.database(DB);
        MainActivity first = AppRun.start().get();
        // Puts a malformed userJokeMap into the cache so that the second start must fall back to
        // an empty map for it.
        first.prefs.edit().putString("userJokeMap", "{not json").commit();
        // This database carries only the same version 3, so a matching drawer and matching images
        // can come only from the cache written by the first start.
        AppRun.database("{\"appRefreshEventVersion\": 3}");
        MainActivity second = AppRun.start().get();
        assertEquals(drawer(first), drawer(second));
        assertEquals(2, images(second));
        assertEquals(2, second.crossMarketingJokes.size());
        assertTrue(second.userJokes.isEmpty());

        // Version 5 differs from the cached 3, so every cached content key must be dropped and the
        // new version stored.
        AppRun.database("{\"appRefreshEventVersion\": 5}");
        SharedPreferences prefs = AppRun.start().get().prefs;
        for (String key : new String[] {"Headings", "Contents", "crossMarketing", "userJokeMap"}) {
            assertFalse(key, prefs.contains(key));
        }
        assertEquals(5, prefs.getInt("appRefreshEventVersion", 0));
    }

    private static List<String> drawer(MainActivity activity) {
        Menu menu = activity.navigationView.getMenu();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            int id = menu.getItem(i).getItemId();
            // For example, item 1 titled "🤣 Alpha" gives "1 🤣 Alpha", while item 100 gives just
            // "100".
            items.add(id < 100 ? id + " " + menu.getItem(i).getTitle() : String.valueOf(id));
        }
        return items;
    }

    private static int images(MainActivity activity) {
        int count = 0;
        for (int i = 0; i < activity.jokeContainer.getChildCount(); i++) {
            // Only ImageView children count, so the button rows between the cards are skipped.
            count += activity.jokeContainer.getChildAt(i) instanceof ImageView ? 1 : 0;
        }
        return count;
    }
}
