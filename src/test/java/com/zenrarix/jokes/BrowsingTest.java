/*
 * Robolectric tests of category paging, the support-app and user-joke lists, the product list
 * built from a web API, and interstitial timing. start writes the database and a posts file,
 * serves the posts through stubs.WebApiServer, passes its URL in a system property and launches
 * MainActivity. tearDown stops the server and clears both properties so each test starts afresh.
 */
package com.zenrarix.jokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jokes.listeners.AdManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 4: browsing a category, the support apps, the user jokes and the product list. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    private MainActivity activity;

    /**
     * Keys are written out of order, and "10_text" sorts before "1_text" as a string, so correct
     * numeric ordering puts joke 10 last. substring(1) drops the leading comma.
     */
    private void start(int version, String posts) throws Exception {
        StringBuilder jokes = new StringBuilder();
        for (int n : new int[] {10, 6, 5, 4, 3, 2, 1}) {
            jokes.append(",\"").append(n).append("_text\": \"Joke number ").append(n).append(" is funny\"");
        }
        // crossMarketing values are name$store link$image split on '$'; the "2_all" entry comes
        // first yet is listed second, and "3_top" is left out of the "all" list. The image host on
        // port 1 fails fast. Of the userJokeMap keys, only the plain "Add Jokes" ones are listed,
        // ordered by number.
        AppRun.database("{\"appRefreshEventVersion\": " + version + ", \"Headings\": {\"0\": \"J\", \"1\": \"A\", \"2\": \"B\"},"
                + "\"Contents\": {\"1\": {" + jokes.substring(1) + "}, \"2\": {\"1_text\": \"Beta joke number one\"}},"
                + "\"crossMarketing\": {\"2_all\": \"Bee$https://x/details?id=com.samplestudio.b$http://127.0.0.1:1/b.png\","
                + " \"1_all\": \"Ay$https://x/details?id=com.samplestudio.a$http://127.0.0.1:1/a.png\", \"3_top\": \"No$u$i\"},"
                + "\"userJokeMap\": {\"Add Jokes2^Ann\": \"Ann's joke\", \"Add Jokes Suggestion3^Bo\": \"no\","
                + " \"Add Jokes Question4^Cy\": \"no\", \"Add Jokes1^Di\": \"Di's joke\"}}");
        File file = File.createTempFile("posts", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), posts.getBytes(StandardCharsets.UTF_8));
        // The server's URL becomes the API prefix the app reads at start.
        System.setProperty("jokes.apiUrlPrefix", stubs.WebApiServer.start(file));
        activity = AppRun.start().get();
    }

    @After
    public void tearDown() {
        stubs.WebApiServer.stop();
        System.clearProperty("jokes.database");
        System.clearProperty("jokes.apiUrlPrefix");
    }

    /** A category of seven jokes shows five cards in key order and a button that shows the rest. */
    @Test
    public void categoryPagesJokesByFive() throws Exception {
        // "{}" leaves the product list empty, since this test only pages jokes.
        start(1, "{}");
        assertEquals(5, cards());
        assertNull(card(10));
        Button more = (Button) last(activity.jokeContainer);
        // The label gives the page size and the total: seven jokes less five shown leave two.
        assertEquals("Show 5 More ( total jokes = 7 )", more.getText().toString());
        more.performClick();
        assertEquals(7, cards());
        ViewGroup container = activity.jokeContainer;
        // After the second page the order is numeric, 5 before 6 before 10.
        assertTrue(container.indexOfChild(card(5)) < container.indexOfChild(card(6)));
        assertTrue(container.indexOfChild(card(6)) < container.indexOfChild(card(10)));
        assertSame(more, last(container));
        // The button stays as the last child but is hidden once no jokes are left.
        assertEquals(View.GONE, more.getVisibility());
    }

    /** Item 100 lists the "all" apps as image + caption, a click opens the store page; item 101 lists the user jokes. */
    @Test
    public void supportAppsAndUserJokes() throws Exception {
        start(1, "{}");
        activity.navigationView.getMenu().performIdentifierAction(100, 0);
        ViewGroup list = dialogList();
        assertEquals(Arrays.asList("image", "Ay", "image", "Bee"), texts(list));
        // Child 0 is the first app's image and child 1 its caption; with no store app, OK in the
        // dialog opens the web page.
        list.getChildAt(1).performClick();
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        String store = shadowOf(activity).getNextStartedActivity().getDataString();
        assertEquals("https://play.google.com/store/apps/details?id=com.samplestudio.a", store);

        activity.navigationView.getMenu().performIdentifierAction(101, 0);
        // User jokes show as "<number> - <name>" followed by the text, with number 1 before 2.
        assertEquals(Arrays.asList("1 - Di", "Di's joke", "2 - Ann", "Ann's joke"), texts(dialogList()));
    }

    /** The product list shows the web API's posts with the right button; a failed request keeps it. */
    @Test
    public void productListFromWebApi() throws Exception {
        // Two posts sit under key 2, the category menu item 2 opens below.
        start(1, "{\"2\": [{\"link\": \"https://amzn.to/x1\", \"jetpack_featured_media_url\": \"http://127.0.0.1:1/p.png\"},"
                + " {\"link\": \"https://example.com/p\", \"jetpack_featured_media_url\": \"http://127.0.0.1:1/q.png\"}]}");
        activity.navigationView.getMenu().performIdentifierAction(2, 0);
        RecyclerView list = activity.jokeRecyclerView;
        // OkHttp answers on another thread, so this polls up to 50 times at 100 ms, about 5 s,
        // until the adapter has rows.
        for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            AppRun.idle(100);
        }
        activity.findViewById(R.id.btns2).performClick();
        assertEquals(View.GONE, activity.jokeContainer.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        RecyclerView.Adapter adapter = list.getAdapter();
        List<Button> buttons = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is bound by hand into a fresh holder, since the test does not lay out the
            // RecyclerView.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            buttons.add(holder.itemView.findViewById(R.id.share));
            labels.add(buttons.get(i).getText().toString());
        }
        // The first post's link gets the buy label and the other gets Share.
        assertEquals(Arrays.asList("Amazon's Choice - Buy now", "Share"), labels);
        buttons.get(0).performClick();
        assertEquals("https://amzn.to/x1", shadowOf(activity).getNextStartedActivity().getDataString());

        // With the server stopped, item 1's request fails; the adapter staying the same shows that
        // onFailure leaves the list untouched.
        stubs.WebApiServer.stop();
        activity.navigationView.getMenu().performIdentifierAction(1, 0);
        AppRun.idle(1000);
        assertSame(adapter, list.getAdapter());
    }

    /** With an even version, an item whose id divides by a fifth of it loads an interstitial, and shows it next time. */
    @Test
    public void interstitialFollowsVersion() throws Exception {
        // The ad is static, so it is cleared to keep an earlier test's ad from counting.
        AdManager.interstitialAd = null;
        // Version 10 is even and a fifth of it is 2; no ad loads at start.
        start(10, "{}");
        assertNull(AdManager.interstitialAd);
        activity.navigationView.getMenu().performIdentifierAction(2, 0);
        AppRun.idle(100);
        InterstitialAd ad = AdManager.interstitialAd;
        // Item 1 is not divisible by 2, so the loaded ad is not shown.
        activity.navigationView.getMenu().performIdentifierAction(1, 0);
        assertFalse(ad.shown);
        activity.navigationView.getMenu().performIdentifierAction(2, 0);
        // Item 2 divides by 2, so this time the ad loaded on the first visit is shown.
        assertTrue(ad.shown);
    }

    /**
     * Only ImageView children count, so the More button is never counted as a card.
     */
    private int cards() {
        int count = 0;
        for (int i = 0; i < activity.jokeContainer.getChildCount(); i++) {
            count += activity.jokeContainer.getChildAt(i) instanceof ImageView ? 1 : 0;
        }
        return count;
    }

    /**
     * imageViews maps each joke's text to its card, and null means the card is not shown.
     */
    private View card(int n) {
        return (View) activity.imageViews.get("Joke number " + n + " is funny");
    }

    private static View last(ViewGroup group) {
        return group.getChildAt(group.getChildCount() - 1);
    }

    /**
     * The first child of the dialog's custom view is the list.
     */
    private static ViewGroup dialogList() {
        return (ViewGroup) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
    }

    /**
     * Any child that is not a TextView is recorded as "image".
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            texts.add(child instanceof TextView ? ((TextView) child).getText().toString() : "image");
        }
        return texts;
    }
}
