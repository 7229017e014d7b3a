package com.zenrarix.jokes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test helper: starts the app as Android would, against a database file that the test writes. */
final class AppRun {
    private AppRun() {}

    /** Writes json as the database stand-in's file; the next start reads it. */
    static void database(String json) throws Exception {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("jokes.database", file.getAbsolutePath());
        FirebaseDatabase.reset();
    }

    /** Creates, starts and resumes MainActivity, then runs the main looper until the content is shown. */
    static ActivityController<MainActivity> start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.zenrarix.jokes.firebaseinitprovider");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(2000);
        return controller;
    }

    /** Runs the main looper for ms of its time while other threads (OkHttp, Glide) get real time. */
    static void idle(int ms) {
        for (int i = 0; i < ms / 10; i++) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
    }
}
