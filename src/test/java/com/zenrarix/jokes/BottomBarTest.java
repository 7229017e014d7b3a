/*
 * Robolectric tests that write a small database, start MainActivity, then click the bottom bar,
 * the drawer header images, the feedback form and the back dialog. Dialogs are read back through
 * ShadowAlertDialog and launched intents through the shadow activity's started-activity queue.
 * Shared helpers walk a view tree for a type, click a dialog button and fetch the next dialog,
 * register fake installed apps, and pop the next started intent's data.
 */
package com.zenrarix.jokes;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 6: the bottom bar, the drawer header links, the feedback form and the back dialog. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {
    private static final String STORE = "details?id=com.zenrarix.jokes";
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The socialSources string holds three profile ids between markers; the header test
        // expects acct, Page and 123 to come out as the three links. The single userJokeMap entry
        // is there before the feedback form writes to it.
        AppRun.database("{\"appRefreshEventVersion\":1,\"Headings\":{\"0\":\"J\",\"1\":\"Programming\"},"
                + "\"Contents\":{\"1\":{\"1_text\":\"A joke long enough for buttons\"}},"
                + "\"socialSources\":\"acct<Insta>Page<Fb>123\",\"crossMarketing\":{\"1_all\":\"a$b$c\"},"
                + "\"userJokeMap\":{\"Add Jokes1^R\":\"x\"}}");
        // setup runs create, start and resume, and start then idles 2000 ms of looper time so the
        // database reads land before any test runs.
        activity = AppRun.start().get();
    }

    /**
     * Depth-first and pre-order: a matching ViewGroup is added before its children, so fields come
     * back in layout order.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /**
     * Idling 10 ms lets posted click work run; the result is whichever dialog is newest, so it is
     * the same dialog when the click opens no new one.
     */
    private AlertDialog click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        AppRun.idle(10);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Registers the app for both the plain intent and a copy with the package set, so a lookup
     * with or without a package finds it.
     */
    private void addApp(String uri, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(intent).setPackage(pkg), info);
    }

    /**
     * Each call removes one intent from the queue; with none left, getNextStartedActivity returns
     * null and this call throws.
     */
    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** The play button closes the open drawer and opens it again (frames drawn so the slide runs). */
    @Test
    public void playTogglesDrawer() {
        // The drawer starts open after launch, so the first click closes it.
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.findViewById(R.id.play).performClick();
        drawFrames();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.findViewById(R.id.play).performClick();
        drawFrames();
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /**
     * 20 frames of 50 ms each give the slide one second of looper time.
     */
    private void drawFrames() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            AppRun.idle(50);
        }
    }

    /** Share app with no store app: OK shows the install steps, whose OK opens the web store page. */
    @Test
    public void shareAppOpensStorePage() {
        activity.findViewById(R.id.button3).performClick();
        AlertDialog steps = click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertEquals("Select an account to login and install", shadowOf(steps).getTitle().toString());
        click(steps, BUTTON_POSITIVE);
        // The web page is the store prefix plus STORE, started by the steps dialog's OK.
        assertEquals("https://play.google.com/store/apps/" + STORE, nextStarted());
    }

    /** Feedback: Send refuses an empty field; filled, it writes the database node (a key of one level, whatever the name holds), shows the snackbar and closes. */
    @Test
    public void feedbackFormWritesDatabase() {
        activity.findViewById(R.id.button4).performClick();
        AppRun.idle(10);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> fields = views(form.getWindow().getDecorView(), EditText.class, new ArrayList<>());
        // The name holds a dot, a space and a slash, which Firebase keys may not contain; "Mr.
        // T/Bo" becomes "Mr__T_Bo" in the key checked below.
        fields.get(0).setText("Mr. T/Bo");
        // Send is the neutral button; only the name is filled, so the form must refuse.
        click(form, BUTTON_NEUTRAL);
        // The dialog staying open shows that Send's handler overrides the default dismiss when
        // input is missing.
        assertTrue(form.isShowing());
        // The warning is the fourth child of the name field's parent layout.
        TextView warning = (TextView) ((ViewGroup) fields.get(0).getParent()).getChildAt(3);
        assertEquals("Please provide name and type input", warning.getText().toString());
        assertEquals(View.VISIBLE, warning.getVisibility());
        fields.get(1).setText("A new joke");
        click(form, BUTTON_NEUTRAL);
        assertFalse(form.isShowing());
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.feedback_sent), snackbar.getText().toString());
        // The written entry must come back in the activity's userJokes map as "Add_Jokes", one to
        // five digits, "^" and the cleaned name, so the key stays one level deep.
        assertTrue(((Map<String, String>) activity.userJokes).entrySet().stream().anyMatch(e -> e.getValue().equals("A new joke")
                && e.getKey().toString().matches("Add_Jokes\\d{1,5}\\^Mr__T_Bo")));
    }

    /** Header images open Instagram, Facebook and LinkedIn (app if installed, else web) for the loaded socialSources. */
    @Test
    public void headerImagesOpenSocialPages() {
        // Header views are looked up in the navigation view's first header.
        View header = activity.navigationView.getHeaderView(0);
        header.findViewById(R.id.imageView2).performClick();
        // With no apps registered, the first link opens as a web URL with no target package.
        Intent insta = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.instagram.com/acct/", insta.getDataString());
        assertNull(insta.getPackage());
        header.findViewById(R.id.imageView).performClick();
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/Page", nextStarted());
        header.findViewById(R.id.imageView3).performClick();
        assertEquals("https://www.linkedin.com/company/123", nextStarted());
        // Once apps are registered, the first link targets the registered package and the third
        // switches to its app scheme.
        addApp("https://www.instagram.com/acct/", "com.instagram.lite");
        addApp("linkedin://company/123", "com.linkedin.android");
        header.findViewById(R.id.imageView2).performClick();
        assertEquals("com.instagram.lite", shadowOf(activity).getNextStartedActivity().getPackage());
        header.findViewById(R.id.imageView3).performClick();
        assertEquals("linkedin://company/123", nextStarted());
    }

    /** Back shows the exit dialog: Rate us opens the store app's page, Exit finishes the activity. */
    @Test
    public void backAsksBeforeExit() {
        // The dispatcher routes the press to the registered ExitOnBackCallback.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(exit).getMessage().toString());
        addApp("market://" + STORE, "com.android.vending");
        click(exit, BUTTON_NEUTRAL);
        assertEquals("market://" + STORE, nextStarted());
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Exit is the positive button, and after it the activity reports that it is finishing.
        click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
