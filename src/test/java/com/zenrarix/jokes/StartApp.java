/*
 * Launches the app once under Robolectric with native graphics and prints a text dump of what it
 * shows. The dump covers the loading dialog's state, the drawer items with the checked one
 * starred, the visible views of the window and of each showing dialog, and then a PNG of the
 * window. The database path comes from jokes.database when set, and the web-API prefix from a
 * local server started on stubs/posts.json and stopped at the end.
 */
package com.zenrarix.jokes;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts MyApplication and MainActivity
 * under Robolectric as Android would, with the database stand-in loaded from stubs/database.json
 * and the web-API stand-in serving stubs/posts.json, runs the main looper until the content is
 * shown, prints what the screen shows and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // A jokes.database value given on the command line wins; stubs/database.json is only the
        // default.
        if (System.getProperty("jokes.database") == null) {
            System.setProperty("jokes.database", new File("stubs/database.json").getAbsolutePath());
        }
        // WebApiServer.start returns the URL prefix the app then uses for its web-API requests.
        System.setProperty("jokes.apiUrlPrefix", stubs.WebApiServer.start(new File("stubs/posts.json")));
        MainActivity activity = AppRun.start().get();
        // One second of looper time lets loading and image work finish before the dump.
        AppRun.idle(1000);
        System.out.println("== Loading dialog: " + (activity.loadingDialog.isShowing() ? "shown" : "hidden"));
        System.out.println("== Drawer");
        Menu menu = activity.navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println((menu.getItem(i).isChecked() ? "  * " : "    ") + menu.getItem(i).getTitle());
        }
        System.out.println("== Screen");
        print(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== Dialog");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view's laid-out width and height, then filled by drawing the whole
        // view tree.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: target/screenshot.png");
        stubs.WebApiServer.stop();
    }

    /**
     * Walks the tree depth first, and an invisible or gone view hides its whole subtree. A text
     * view prints only when non-empty, and an image view only with a drawable, as "ImageView WxH"
     * from its intrinsic size. Children keep the same indent, so the dump is flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + "ImageView " + ((ImageView) view).getDrawable().getIntrinsicWidth()
                    + "x" + ((ImageView) view).getDrawable().getIntrinsicHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
