/*
 * Runs the app's main screen. onCreate builds the helpers, dialogs, sounds, speech engine, banners
 * and button listeners, then asks for permissions and checks for updates. It also attaches
 * Firebase listeners for version, cross-marketing and user jokes, or restores the jokes cached as
 * JSON in preferences. renderJokesPage walks jokeEntries five at a time from jokeOffset and places
 * views into jokeContainer at insertIndex; jokeEntries and placeholderImageRes must be set before
 * it runs. speakJoke picks an entry by the same key order, shows it in jokeDialog and reads it
 * aloud. onPrepareOptionsMenu fills the drawer menu from menuItems, and onResume uses that to
 * decide when to drop the loading dialog.
 */
package com.zenrarix.jokes;

import dialogs.DialogFactory;

import helpers.ActivityHelper;

import app.widget.TaskRunnable;

import app.drawer.ActionHandler;

import requests.RequestRunner;

import permissions.PermissionHelper;

import com.google.android.play.core.appupdate.AppUpdateManager;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import app.jokes.listeners.ExitOnBackCallback;
import app.jokes.listeners.JokeAdapter;
import app.jokes.listeners.UpdateInfoListener;
import app.jokes.listeners.AdManager;
import app.jokes.listeners.MenuClickListener;
import app.jokes.listeners.TtsInitListener;
import app.jokes.listeners.ValueListener;
import app.jokes.listeners.ResultHandler;
import app.jokes.listeners.ShareClickListener;
import app.jokes.listeners.LinkClickListener;
import app.jokes.listeners.ActionClickListener;
import app.jokes.listeners.CancelDialogListener;
import app.jokes.listeners.DialogCloseListener;
import app.jokes.listeners.SpeechProgressListener;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.TaskCompleteListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.database.Query;

public class MainActivity extends AppCompatActivity {
    // RecyclerView
    public RecyclerView jokeRecyclerView;
    /**
     * Holds versionQuery, crossMarketingQuery and userJokesQuery, which onCreate attaches value
     * listeners to.
     */
    public RequestRunner requestRunner;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public MediaPlayer clickSound;
    public MediaPlayer startupSound;
    public DialogFactory dialogFactory;
    public ActivityHelper updateHelper;
    public AlertDialog loadingDialog;
    public NavigationView navigationView;
    /**
     * Set on every onPrepareOptionsMenu call; onResume dismisses loadingDialog only once this is
     * true and menuItems has content.
     */
    public boolean menuPrepared;
    public DrawerLayout drawerLayout;
    public TextToSpeech textToSpeech;
    /**
     * Reset to false each time speakJoke starts a new utterance.
     */
    public boolean speechStopped;
    public AlertDialog jokeDialog;
    /**
     * Keyed by numeric strings; onPrepareOptionsMenu reads the keys "1" up to size minus one.
     */
    public final HashMap menuItems = new HashMap();
    /**
     * Filled from the "crossMarketing" preference when it is cached; otherwise onCreate leaves it
     * for the Firebase listener.
     */
    public TreeMap crossMarketingJokes = new TreeMap();
    public final TreeMap userJokes = new TreeMap();
    public final HashMap jokeCache = new HashMap();
    /**
     * The text last handed to the speech engine, with the two emoji ranges removed.
     */
    public String currentJokeText;
    /**
     * Sorted by key, so a position in renderJokesPage or speakJoke means the nth key in sort
     * order. A key containing "text" or "linkpic" picks how the entry is drawn; other entries add
     * nothing.
     */
    public TreeMap jokeEntries;
    public ActivityHelper storeHelper;
    public PermissionHelper permissionHelper;
    public int pendingCount;
    public String pendingSlug;
    public int selectedCategory;
    /**
     * Child index in jokeContainer where the next rendered view goes; it carries over between
     * pages.
     */
    public int insertIndex = 0;
    /**
     * Read from the "jokes.apiUrlPrefix" system property, with a built-in default when the
     * property is unset.
     */
    public final String apiUrlPrefix = System.getProperty("jokes.apiUrlPrefix", "https://public-api.wordpress.com/wp/v2/sites/jokeblog.example/posts?slug=");
    public LinearLayout jokeContainer;
    /**
     * Index of the first entry on the next page; renderJokesPage adds 5 after each call.
     */
    public int jokeOffset;
    public boolean isPlaying;
    /**
     * Drawable decoded as the background that text jokes are painted onto.
     */
    public int placeholderImageRes;
    /**
     * Maps each joke's raw HTML value to the image view drawn for it.
     */
    public final HashMap imageViews = new HashMap();
    public JokeAdapter jokeAdapter;
    /**
     * One worker thread, so queued tasks run in order; onDestroy shuts it down.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    public final ExitOnBackCallback backCallback = new ExitOnBackCallback(this);
    public ActionHandler navigationHandler;

    /**
     * Builds WRAP_CONTENT params for "linear" or "relative" and returns null for any other type,
     * so callers that cast the result need one of those two. A non-null margins array must have at
     * least four values, used as left, top, right, bottom; renderJokesPage passes {5, 5, 5, 5}.
     */
    public static ViewGroup.MarginLayoutParams createLayoutParams(String type, int[] margins) {
        if (type.equals("linear")) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            if (margins != null) {
                linearParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            return linearParams;
        } else if (type.equals("relative")) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            if (margins != null) {
                relativeParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
            }
            return relativeParams;
        }
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, backCallback); // `this` here is a LifecycleOwner (e.g., Activity or Fragment)

        // The helpers are built first because later steps read dialogFactory.context,
        // permissionHelper.activity, updateHelper.second and the requestRunner queries.
        dialogFactory = new DialogFactory(this, 6);
        storeHelper = new ActivityHelper(22, this, this);
        permissionHelper = new PermissionHelper(this, 19);
        updateHelper = new ActivityHelper(this);
        requestRunner = new RequestRunner(2);

        // Loading dialog with a progress spinner
        Context factoryContext = dialogFactory.context;
        // This dialog can't be cancelled; onResume dismisses it once the drawer menu has been
        // built.
        AlertDialog.Builder loadingBuilder = new AlertDialog.Builder(factoryContext);
        loadingBuilder.setTitle("Please wait").setMessage(null).setIcon(R.drawable.dlogo80).setCancelable(false);
        LinearLayout progressLayout = new LinearLayout(factoryContext);
        progressLayout.setOrientation(LinearLayout.VERTICAL);
        progressLayout.setPadding(50, 50, 50, 50);
        progressLayout.addView(new ProgressBar(factoryContext));
        loadingBuilder.setView(progressLayout);
        loadingDialog = loadingBuilder.create();

        // Speak joke
        AlertDialog.Builder builder = dialogFactory.buildDialog("🔊", null, null, R.drawable.dlogo80);
        builder.setNegativeButton("Close", new DialogCloseListener(this));
        builder.setNeutralButton("Share 💌 (Whatsapp)", new ShareClickListener(this, 1));

        jokeDialog = builder.create();
        // Back or an outside tap can't close the joke dialog, so it closes only through the Close
        // button.
        jokeDialog.setCancelable(false);
        jokeDialog.setOnCancelListener(new CancelDialogListener());

        // Preferences must be open before the crossMarketing and userJokeMap checks further down.
        prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.mainlayout);
        FrameLayout bannerContainer1 = (FrameLayout) findViewById(R.id.banner_container1);
        AdManager.loadBanner(this, bannerContainer1, "YOUR_BANNER_AD_UNIT_ID_1", AdSize.FULL_BANNER);

        FrameLayout bannerContainer2 = (FrameLayout) findViewById(R.id.banner_container2);
        AdManager.loadBanner(this, bannerContainer2, "YOUR_BANNER_AD_UNIT_ID_2", AdSize.FULL_BANNER);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Both players are released in onDestroy; the startup sound plays as soon as the screen is
        // created.
        clickSound = MediaPlayer.create(this, R.raw.click_sound);
        startupSound = MediaPlayer.create(this, R.raw.startup_sound);
        startupSound.start();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The engine starts up asynchronously and reports to TtsInitListener; the progress
        // listener hears about each utterance that speakJoke queues.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TtsInitListener(this));
        textToSpeech.setOnUtteranceProgressListener(new SpeechProgressListener(this));

        Button playAllButton = (Button) findViewById(R.id.button2);
        Button shareAppButton = (Button) findViewById(R.id.button3);
        Button suggestButton = (Button) findViewById(R.id.button4);
        Button drawerButton = (Button) findViewById(R.id.play);
        int colorInt = getResources().getColor(R.color.holo_blue_bright_nw);
        drawerButton.setTextColor(colorInt);
        shareAppButton.setTextColor(colorInt);
        suggestButton.setTextColor(colorInt);
        playAllButton.setTextColor(colorInt);

        // Each button or header image gets a MenuClickListener with its own action code; codes 0
        // to 9 are all used in this class.
        drawerButton.setOnClickListener(new MenuClickListener(this, 0));
        playAllButton.setOnClickListener(new MenuClickListener(this, 9));
        shareAppButton.setOnClickListener(new MenuClickListener(this, 1));
        suggestButton.setOnClickListener(new MenuClickListener(this, 2));

        RequestRunner mainRunner = this.requestRunner;
        ResultHandler callback = new ResultHandler(this, 0);

        ValueListener requestCallBack = new ValueListener(callback, 5);
        // addValueEventListener keeps firing on every later change to the query, not only once.
        mainRunner.versionQuery.addValueEventListener(requestCallBack);

        this.navigationView = (NavigationView) this.findViewById(R.id.nav_view);
        View headerView = this.navigationView.getHeaderView(0);
        ImageView leftImage = (ImageView) headerView.findViewById(R.id.imageView);
        ImageView centreImage = (ImageView) headerView.findViewById(R.id.imageView2);
        ImageView rightImage = (ImageView) headerView.findViewById(R.id.imageView3);
        centreImage.setOnClickListener(new MenuClickListener(this, 3));
        leftImage.setOnClickListener(new MenuClickListener(this, 4));
        rightImage.setOnClickListener(new MenuClickListener(this, 5));

        jokeContainer = (LinearLayout) findViewById(R.id.content_layout);

        // RecyclerView
        jokeRecyclerView = findViewById(R.id.jokes_recycler_view);
        jokeRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        ScrollView scrollView = (ScrollView) findViewById(R.id.ScrollView);
        // Gets the ScrollView that holds the joke content.
        navigationHandler = new ActionHandler(this, scrollView, 5);

        // There are three cases. With no map content and no cache, the data comes from Firebase.
        // With a cache, the saved JSON is loaded. If the map already has entries, nothing happens.
        if (crossMarketingJokes.isEmpty() && !prefs.contains("crossMarketing")) {
            RequestRunner crossRunner = this.requestRunner;
            ResultHandler crossCallback = new ResultHandler(this, 4);
            ValueListener crossRequestCallBack = new ValueListener(crossCallback, 3);
            crossRunner.crossMarketingQuery.addValueEventListener(crossRequestCallBack);
        } else if (crossMarketingJokes.isEmpty()) {
            crossMarketingJokes.putAll(loadJokesFromPrefs("crossMarketing"));
        }

        // The same three-way choice as above, for user-submitted jokes and the "userJokeMap" key.
        if (userJokes.isEmpty() && !prefs.contains("userJokeMap")) {
            RequestRunner userRunner = this.requestRunner;
            ResultHandler userCallback = new ResultHandler(this, 5);
            ValueListener userRequestCallBack = new ValueListener(userCallback, 2);
            Query userQueue = userRunner.userJokesQuery;
            userQueue.addValueEventListener(userRequestCallBack);
        } else if (userJokes.isEmpty()) {
            userJokes.putAll(loadJokesFromPrefs("userJokeMap"));
        }

        // onCreate runs on the UI thread, so runOnUiThread runs this task right away instead of
        // queuing it.
        runOnUiThread(new TaskRunnable(this, 16));

        // The topic subscription lets messages sent to "notifications" reach
        // MyFirebaseMessagingService.
        FirebaseMessaging.getInstance()
                .subscribeToTopic("notifications")
                .addOnCompleteListener(new TaskCompleteListener(10));

        // Buttons
        final Button cardsButton = (Button) this.findViewById(R.id.btns1);
        final Button productsButton = (Button) this.findViewById(R.id.btns2);

        cardsButton.setOnClickListener(new MenuClickListener(this, 6));
        productsButton.setOnClickListener(new MenuClickListener(this, 7));

        PermissionHelper helper = this.permissionHelper;
        // Notification permission is only a runtime permission from API 33. The rationale case is
        // only logged, and the request is made either way with code 1001, which
        // onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(helper.activity, "android.permission.POST_NOTIFICATIONS") !=
                    PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(helper.activity, "android.permission.POST_NOTIFICATIONS")) {
                    Log.d("PermissionHelper", "Explain why notification permission is needed.");
                }

                ActivityCompat.requestPermissions(helper.activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);

            } else {
                Log.d("PermissionHelper", "Notification permission already granted.");
            }
        } else {
            Log.d("PermissionHelper", "Notification permission not required for SDK < 33");
        }

        helper = this.permissionHelper;
        String[] permissions; // Declare permissions array to hold required permissions
        // Storage permission is only requested below API 29, and only if either permission is
        // missing, using code 1002.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d("PermissionHelper", "No storage permission needed for Android 10+ (use MediaStore API).");
        } else if (ContextCompat.checkSelfPermission(helper.activity, "android.permission.READ_EXTERNAL_STORAGE") !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(helper.activity, "android.permission.WRITE_EXTERNAL_STORAGE") !=
                PackageManager.PERMISSION_GRANTED) {
            permissions = new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
            ActivityCompat.requestPermissions(helper.activity, permissions, 1002);

        } else {
            Log.d("PermissionHelper", "Storage permissions already granted.");
        }

        // Update info is fetched here with listener argument 1, and on every resume with 0.
        ActivityHelper updateHelper = this.updateHelper;
        // The update manager is taken from the helper's second field.
        AppUpdateManager updateManager = (AppUpdateManager) updateHelper.second;
        updateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateInfoListener(updateHelper, 1));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String msg;
        if (grantResults.length == 0) {
            msg = "Permission request cancelled.";
            Log.w("PermissionHelper", msg);

        } else {
            boolean allPermissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            switch (requestCode) {
                case 1001:
                    if (allPermissionsGranted) {
                        msg = "Notification permission granted.";
                        Log.d("PermissionHelper", msg);

                    } else {
                        Log.w("PermissionHelper", "Notification permission denied.");
                    }
                    break;
                case 1002:
                    if (allPermissionsGranted) {
                        msg = "Storage permissions granted.";
                        Log.d("PermissionHelper", msg);

                    } else {
                        Log.w("PermissionHelper", "Storage permission denied.");
                    }
                    break;
                default:
                    Log.w("PermissionHelper", "Unknown permission request code.");
            }
        }
    }

    /**
     * Frees the speech engine and both sounds that onCreate made, and the background executor's
     * thread once its queued work is done; a recreated activity makes its own.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        textToSpeech.shutdown();
        clickSound.release();
        startupSound.release();
        backgroundExecutor.shutdown();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The update check runs on every resume with listener mode 0, unlike the mode 1 check in
        // onCreate.
        ActivityHelper updateHelper = this.updateHelper;
        AppUpdateManager updateManager = (AppUpdateManager) updateHelper.second;
        updateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateInfoListener(updateHelper, 0));
        // dismiss has no effect when the dialog isn't showing, so repeated resumes do no harm.
        if (!menuItems.isEmpty() && menuPrepared) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Turns a JSON object stored under key into a map from key to string value. A missing
     * preference reads as "{}", and unparsable JSON is swallowed; both give an empty map.
     */
    public final HashMap loadJokesFromPrefs(String key) {
        HashMap jokeMap = new HashMap();

        try {
            String jsonString = prefs.getString(key, "{}");
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String k = keys.next();
                // getString turns non-string values into text, so a nested object is stored as its
                // JSON form.
                String value = jsonObject.getString(k);
                jokeMap.put(k, value);
            }
        } catch (JSONException e) {
        }

        return jokeMap;
    }


    /**
     * Renders up to five entries from jokeOffset and appends a "Show 5 More" button while entries
     * remain. With 12 entries, the first call draws 0 to 4 (offset becomes 5) and the second draws
     * 5 to 9. The third draws 10 and 11 and sets the offset to 15, so no button is added.
     */
    public final void renderJokesPage() {
        for (int jokeIndex = jokeOffset; jokeIndex < jokeOffset + 5 && jokeIndex < jokeEntries.size(); jokeIndex++) {
            // The entry set is turned into an array so the entry can be picked by position in key
            // order.
            Map.Entry<Object, Object> joke = (Map.Entry) jokeEntries.entrySet().toArray()[jokeIndex];

            if (joke.getKey().toString().contains("text")) {
                // HTML is reduced to plain text before its length is measured and before it is
                // drawn.
                String jokeText = Html.fromHtml(joke.getValue().toString(), Html.FROM_HTML_MODE_LEGACY).toString();
                // Stays true unless an image is drawn. Texts over 560 characters therefore get no
                // image and no buttons, and insertIndex does not move.
                boolean showItems = true;

                if (jokeText.length() <= 560) {
                    Bitmap baseBitmap = BitmapFactory.decodeResource(getResources(), placeholderImageRes);
                    // A decoded resource bitmap is immutable, so a mutable ARGB_8888 copy is
                    // needed for the Canvas to draw on.
                    Bitmap combinedBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);

                    Canvas canvas = new Canvas(combinedBitmap);
                    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setColor(Color.WHITE);
                    textPaint.setTextSize(100);
                    textPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
                    textPaint.setStyle(Paint.Style.FILL);
                    textPaint.setTextAlign(Paint.Align.LEFT);

                    // The offsets and wrap width are in dp, scaled by the density of the context
                    // held in storeHelper.second. At density 2, x is 50 px and the wrap width is
                    // 2000 px.
                    int xPos = (int) (25 * ((Context) storeHelper.second).getResources().getDisplayMetrics().density);
                    int yPos = (int) (710 * ((Context) storeHelper.second).getResources().getDisplayMetrics().density - ((textPaint.ascent() + textPaint.descent()) / 2));

                    // Lines wrap at the scaled width, with a 1.32 line-spacing multiplier plus
                    // 1.32 px extra.
                    StaticLayout staticLayout = new StaticLayout(
                            jokeText,
                            new TextPaint(textPaint),
                            (int) (1000 * ((Context) storeHelper.second).getResources().getDisplayMetrics().density),
                            Layout.Alignment.ALIGN_NORMAL,
                            1.32f,
                            1.32f,
                            true
                    );

                    // save and restore keep the translation from carrying over to anything drawn
                    // on this canvas afterwards.
                    canvas.save();
                    canvas.translate(xPos, yPos);
                    staticLayout.draw(canvas);
                    canvas.restore();

                    ImageView jokeImageView = new ImageView(this);
                    // The bitmap only exists in memory, so disk caching is turned off.
                    Glide.with(this)
                            .asBitmap()
                            .load(combinedBitmap)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(jokeImageView);

                    imageViews.put(joke.getValue().toString(), jokeImageView);
                    // With insertIndex at 0, the image goes to 0 and its buttons to 1, and
                    // insertIndex ends at 2 for the next entry.
                    jokeContainer.addView(jokeImageView, insertIndex);
                    showItems = false;
                }

                // Buttons are added only under a drawn image whose text is over 15 characters; a
                // shorter one gets the image alone and insertIndex moves by one.
                if (jokeText.length() > 15 && !showItems) {
                    LinearLayout buttonGroup = new LinearLayout(this);
                    buttonGroup.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) createLayoutParams("linear", new int[]{5, 5, 5, 5});
                    String cleanText = Html.fromHtml(joke.getValue().toString(), Html.FROM_HTML_MODE_LEGACY).toString();

                    String[] buttonTexts = {"Play", "Image", "Text"};
                    for (int i = 0; i < buttonTexts.length; i++) {
                        // Each of the three buttons gets its own listener, built with the same
                        // plain text, entry and code 0.
                        ActionClickListener clickListener = new ActionClickListener(this, cleanText, joke, 0);
                        Button actionButton = dialogFactory.createButton(buttonTexts[i], 12, R.color.action_button,
                                ContextCompat.getDrawable(this, R.drawable.cmlogo), clickListener);
                        buttonGroup.addView(actionButton, i, params);
                    }
                    jokeContainer.addView(buttonGroup, ++insertIndex, params);
                }

                if (!showItems) {
                    insertIndex++;
                }
            } else if (joke.getKey().toString().contains("linkpic")) {
                // The value is split on a literal '$' into link text, link URL and image URL;
                // "Title$a$b" gives "Title", "a" and "b". A value with fewer than three parts
                // throws ArrayIndexOutOfBoundsException.
                String[] parts = joke.getValue().toString().split("[$]");
                String linkText = parts[0].trim();
                String linkUrl = parts[1].trim();
                String imageUrl = parts[2].trim();

                LinearLayout linkContainer = new LinearLayout(this);
                linkContainer.setOrientation(LinearLayout.VERTICAL);

                TextView linkTextView = new TextView(this);
                linkTextView.setTag(linkUrl);
                linkTextView.setText(linkText);
                linkTextView.setTextSize(20);
                linkTextView.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                // The text and the image open the same URL, through listener codes 2 and 3.
                linkTextView.setOnClickListener(new LinkClickListener(this, linkUrl, 2));
                linkContainer.addView(linkTextView);

                ImageView linkImageView = new ImageView(this);
                linkImageView.setTag(linkUrl);
                Glide.with(this)
                        .load(imageUrl)
                        .into(linkImageView);

                linkImageView.setOnClickListener(new LinkClickListener(this, linkUrl, 3));
                linkContainer.addView(linkImageView);
                // Post-increment: the block goes in at the current index, and the next view goes
                // after it.
                jokeContainer.addView(linkContainer, insertIndex++);
            }
        }

        // The offset moves by five even when fewer entries were left on this page.
        jokeOffset += 5;
        if (jokeOffset < jokeEntries.size()) {
            // The label shows the total number of entries, and the button is added at the end of
            // the container instead of at insertIndex.
            Button loadMoreButton = dialogFactory.createButton(
                    "Show 5 More ( total jokes = " + jokeEntries.size() + " )",
                    0,
                    R.color.holo_purple_nw,
                    null,
                    new MenuClickListener(this, 8)
            );
            jokeContainer.addView(loadMoreButton);
        }
    }

    /**
     * position is a zero-based index in key order; if it is out of range, nothing is shown or
     * spoken. The dialog shows the unmodified value, while the speech engine gets the copy with
     * emoji removed.
     */
    public final void speakJoke(int position) {
        int count = 0;
        Iterator<Map.Entry<Object, Object>> iterator = jokeEntries.entrySet().iterator();
        boolean found = false;

        while (iterator.hasNext() && !found) {
            Map.Entry<Object, Object> entry = iterator.next();

            if (count == position) {
                currentJokeText = entry.getValue().toString();

                // Removes code points in U+1F300 to U+1F64F and U+1F680 to U+1F6FF so the speech
                // engine doesn't read them out.
                String emojiPattern = "[\\x{1F300}-\\x{1F64F}]|[\\x{1F680}-\\x{1F6FF}]";
                currentJokeText = currentJokeText.replaceAll(emojiPattern, "");

                jokeDialog.setMessage(entry.getValue().toString());
                jokeDialog.show();
                clickSound.start();
                speechStopped = false;
                // QUEUE_FLUSH stops any joke still being read. The utterance id is the activity's
                // hash code, so it is the same for every joke.
                textToSpeech.speak(currentJokeText, TextToSpeech.QUEUE_FLUSH, null, Integer.toString(hashCode()));
                found = true;
            }

            count++;
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        navigationView = (NavigationView) this.findViewById(R.id.nav_view);
        menu = navigationView.getMenu();

        if (!menuItems.isEmpty() && menu.size() <= 1) {
            menu.clear();
            // Starting at 1 skips one map entry; with four entries, this reads keys "1", "2" and
            // "3", and items get matching ids. A missing key gives null, which shows as the text
            // "null".
            for (int i = 1; i < menuItems.values().size(); i++) {
                menu.add(R.id.CUSTOM, i, 0, "\uD83E\uDD23 " + (String) menuItems.get(String.valueOf(i)));
            }
            // These two fixed items use ids 100 and 101, which sit apart from the numbered
            // category ids.
            menu.add(R.id.CUSTOM, 100, 0, R.string.maal_se_bhare);
            menu.add(R.id.CUSTOM, 101, 0, "✪ आपके भेजे जोक्स");
            menu.removeItem(-1);
        } else if (menuItems.isEmpty()) {
            // When no menu data has arrived yet, a placeholder with id -1 is shown; the rebuild
            // above removes it.
            menu.add(R.id.CUSTOM, -1, 0, R.string.loading_more_jokes);
        }

        menuPrepared = true;
        return super.onPrepareOptionsMenu(menu);
    }
}
