/*
 * Packages a one-shot action so it can be posted to a view or Handler queue and run later by that
 * queue. The constructor fixes a target and a kind. run switches on the kind, casts the target and
 * calls into it. Nothing else is stored, so each instance does the same thing every time it runs.
 * Some kinds schedule further instances: kind 16 posts kind 15 to hide a dialog, and
 * CarouselLayoutListener posts kind 0.
 */
package app.widget;

import B2.j_2;

import D3.t_2;

import G0.i_2;

import H.h;

import a2.k_2;

import a3.J_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.activity.l_2;
import androidx.core.app.ActivityCompat;
import androidx.emoji2.text.q_2;
import androidx.lifecycle.H_2;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleRegistry;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.zenrarix.jokes.MainActivity;

import network.ResponseHandler;
import requests.RequestRunner;

import app.jokes.listeners.ValueListener;
import app.jokes.listeners.ResultHandler;
import app.jokes.listeners.SpeechProgressListener;

import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several tasks chosen by kind. The target's runtime type must match what that kind
 * casts it to, or run throws ClassCastException. Kinds 0 to 18 and 20 are handled explicitly, and any
 * other value treats target as an Activity.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Chooses the case in run and is fixed for the life of the instance.
     */
    public final int kind;

    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Fetches the emoji font and hands the loaded metadata, or the failure, to the pending callback. */
    private void loadEmojiMetadata() {
        q_2 loader = (q_2) this.target;
        // Returns early without fetching anything when loader.t is null. The check is made while
        // holding the loader.p lock.
        synchronized (loader.p) {
            if (loader.t == null) {
                return;
            }
        }
        try {
            h fontInfo = loader.d();
            int resultCode = fontInfo.e;
            if (resultCode == 2) {
                synchronized (loader.p) {}
            }
            // Any non-zero code throws here and is reported on the failure path below.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            i_2 metadata;
            try {
                // Trace sections nest two deep, and each catch ends exactly the sections still
                // open. A failure while opening the file ends one section; a failure inside the
                // inner section ends both before the outer catch reports it.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.m;
                h[] fonts = {fontInfo};
                Typeface typeface = C.h.a.d(context, fonts, 0);
                MappedByteBuffer buffer = S3.b_2.s(loader.m, fontInfo.a);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new i_2(typeface, S3.b_2.w(buffer));
                } catch (Throwable e) {
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
            } catch (Throwable e) {
                Trace.endSection();
                throw e;
            }
            Trace.endSection();
            // loader.t is read again under the lock, so if the slot was cleared after the early
            // check, the metadata is dropped.
            synchronized (loader.p) {
                L3.d_2 callback = loader.t;
                if (callback != null) {
                    callback.v(metadata);
                }
            }
            // loader.a() runs outside the lock on both success and failure, after the callback has
            // been called.
            loader.a();
        } catch (Throwable error) {
            synchronized (loader.p) {
                L3.d_2 callback = loader.t;
                if (callback != null) {
                    callback.t(error);
                }
            }
            loader.a();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Posted by CarouselLayoutListener after a bounds change.
            case 0:
            ((CarouselLayoutManager)this.target).refreshKeylineState();
            break;
            case 1: {
                View view = (View)this.target;
                ((InputMethodManager)view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                break;
            }
            case 2: {
                j_2 holder = (j_2)this.target;
                R1.d_2 listener = (R1.d_2)holder.n;
                // Does nothing when holder.n is null. Otherwise holder.o and holder.p are cast and
                // passed along with true.
                if (listener != null) {
                    View view = (View)holder.p;
                    listener.b((R1.b_2)holder.o, view, true);
                }
                break;
            }
            case 3: {
                C2.b_2 tracker = (C2.b_2)this.target;
                // Cleared before the checks, so it ends up false whichever branch runs.
                tracker.o = false;
                SideSheetBehavior behavior = (SideSheetBehavior)tracker.q;
                S.e_2 dragHelper = behavior.u;
                if (dragHelper != null && dragHelper.g()) {
                    tracker.a(tracker.n_2);
                } else if (behavior.t == 2) {
                    behavior.x(tracker.n_2);
                }
                break;
            }
            case 4:
            ((a2.e_2)this.target).t(true);
            break;
            case 5: {
                k_2 delegate = (k_2)this.target;
                // Read once so that t and m receive the same value.
                boolean popupShowing = delegate.h.isPopupShowing();
                delegate.t(popupShowing);
                delegate.m = popupShowing;
                break;
            }
            case 6:
            ((TextInputLayout)this.target).getEditText().requestLayout();
            break;
            case 7: {
                t_2 queue = (t_2)this.target;
                ArrayDeque items = (ArrayDeque)queue.e;
                // The deque itself is the lock, held through the commit, so the saved string comes
                // from a single snapshot.
                synchronized (items) {
                    SharedPreferences preferences = (SharedPreferences)queue.c;
                    SharedPreferences.Editor editor = preferences.edit();
                    String key = (String)queue.b;
                    StringBuilder builder = new StringBuilder();
                    // Every item, including the last, is followed by the separator. Items a and b
                    // with separator comma give "a,b,", and an empty deque saves an empty string.
                    for (String item : (ArrayDeque<String>)queue.e) {
                        builder.append(item);
                        String separator = (String)queue.d;
                        builder.append(separator);
                    }
                    // commit writes synchronously on the calling thread while the lock is still
                    // held.
                    editor.putString(key, builder.toString()).commit();
                }
                break;
            }
            case 8: {
                J_2 request = (J_2)this.target;
                StringBuilder message = new StringBuilder();
                message.append("Service took too long to process intent: ");
                message.append(request.a.getAction());
                message.append(" finishing.");
                Log.w("FirebaseMessaging", message.toString());
                request.b.trySetResult(null);
                break;
            }
            case 9:
            ((ComponentActivity)this.target).invalidateOptionsMenu();
            break;
            case 10: {
                androidx.activity.j_2 executor = (androidx.activity.j_2)this.target;
                // The pending runnable is read once, and the field is cleared only after it
                // returns, so an exception leaves it set.
                Runnable pending = executor.n;
                if (pending != null) {
                    pending.run();
                    executor.n = null;
                }
                break;
            }
            case 11:
            l_2.b((l_2)this.target);
            break;
            case 12:
            loadEmojiMetadata();
            break;
            case 13: {
                H_2 owner = (H_2)this.target;
                int resumedCount = owner.n;
                LifecycleRegistry registry = owner.r;
                // Pause is dispatched before stop, and the second check reads o, which the first
                // may have just set. n 0 and m 0 give ON_PAUSE then ON_STOP; n 1 with o false
                // gives neither.
                if (resumedCount == 0) {
                    owner.o = true;
                    registry.handleLifecycleEvent(Event.ON_PAUSE);
                }
                if (owner.m == 0 && owner.o) {
                    registry.handleLifecycleEvent(Event.ON_STOP);
                    owner.p = true;
                }
                break;
            }
            case 14:
            ((com.google.android.material.timepicker.e_2)this.target).f();
            break;
            case 15:
            ((AlertDialog)this.target).hide();
            break;
            case 16: {
                // Fills three pieces of data independently. Each is taken from preferences when
                // its key exists, and otherwise requested by adding a listener to the matching
                // query.
                MainActivity mainActivity = (MainActivity)this.target;
                HashMap menuItems = mainActivity.menuItems;
                // Skipped when the map already holds entries, so later runs neither reload nor
                // register another listener.
                if (menuItems.isEmpty()) {
                    if (!mainActivity.prefs.contains("Headings")) {
                        RequestRunner runner = mainActivity.requestRunner;
                        ResultHandler handler = new ResultHandler(mainActivity, 1);
                        ValueListener listener = new ValueListener(handler, 0);
                        runner.headingsQuery.addValueEventListener(listener);
                    } else {
                        menuItems.putAll(mainActivity.loadJokesFromPrefs("Headings"));
                        mainActivity.invalidateOptionsMenu();
                        mainActivity.onPrepareOptionsMenu(mainActivity.navigationView.getMenu());
                    }
                }
                HashMap jokeCache = mainActivity.jokeCache;
                if (jokeCache.isEmpty()) {
                    if (!mainActivity.prefs.contains("Contents")) {
                        RequestRunner runner = mainActivity.requestRunner;
                        ResultHandler handler = new ResultHandler(mainActivity, 2);
                        ValueListener listener = new ValueListener(handler, 1);
                        runner.contentsQuery.addValueEventListener(listener);
                    } else {
                        HashMap contents = new HashMap<>();
                        // A parse failure leaves contents empty, yet the branch still continues:
                        // the listener is set, the drawer opens and the dialog is scheduled to
                        // hide.
                        try {
                            JSONObject json = new JSONObject(mainActivity.prefs.getString("Contents", "{}"));
                            Iterator<String> keys = json.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                contents.put(key, json.get(key));
                            }
                        }
                        catch (JSONException ignored) {
                            // malformed cached contents are skipped
                        }
                        jokeCache.putAll(contents);
                        mainActivity.navigationView.setNavigationItemSelectedListener(mainActivity.navigationHandler);
                        // getItem(0) would throw on an empty menu, so selection is skipped in that
                        // case.
                        if (mainActivity.navigationView.getMenu().size() > 0) {
                            mainActivity.navigationHandler.onNavigationItemSelected(mainActivity.navigationView.getMenu().getItem(0));
                            NavigationView navigationView = mainActivity.navigationView;
                            navigationView.setCheckedItem(navigationView.getMenu().getItem(0));
                        }
                        mainActivity.drawerLayout.open();
                        // Only this cached path hides loadingDialog, through a kind 15 instance
                        // run 1500 ms later on the main looper.
                        Handler handler = new Handler(Looper.getMainLooper());
                        AlertDialog alertDialog = mainActivity.loadingDialog;
                        handler.postDelayed(new TaskRunnable(alertDialog, 15), 1500L);
                    }
                }
                // pendingSlug is loaded only while it is null, either from the socialSources
                // preference or by a listener.
                if (mainActivity.pendingSlug == null) {
                    if (!mainActivity.prefs.contains("socialSources")) {
                        RequestRunner runner = mainActivity.requestRunner;
                        ResultHandler handler = new ResultHandler(mainActivity, 3);
                        ValueListener listener = new ValueListener(handler, 4);
                        runner.socialSourcesQuery.addValueEventListener(listener);
                    } else {
                        mainActivity.pendingSlug = mainActivity.prefs.getString("socialSources", null);
                    }
                }
                break;
            }
            case 17: {
                SpeechProgressListener speechProgressListener = (SpeechProgressListener)this.target;
                MainActivity mainActivity = speechProgressListener.activity;
                // Pre-increments, so a pendingCount of 2 calls speakJoke(3) and leaves the field
                // at 3.
                mainActivity.speakJoke(++mainActivity.pendingCount);
                break;
            }
            case 18: {
                MainActivity mainActivity = ((ResponseHandler)this.target).activity;
                mainActivity.jokeRecyclerView.setAdapter(mainActivity.jokeAdapter);
                break;
            }
            case 20: {
                w1.k_2 scheduler = (w1.k_2)this.target;
                O2.a_2 pendingWork = new O2.a_2(scheduler, 14);
                ((x1.i_2)scheduler.d).r(pendingWork);
                break;
            }
            default: {
                Activity activity = (Activity)this.target;
                // Skips activities that are already finishing.
                if (!activity.isFinishing()) {
                    // From API 28 onward Activity.recreate is called directly; older releases go
                    // through ActivityCompat.
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate();
                    } else {
                        ActivityCompat.recreate(activity);
                    }
                }
                break;
            }
        }
    }
}
