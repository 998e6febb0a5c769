/*
 * Runs as one sequence on the test thread. The server comes first, so the activity's first
 * requests already reach it. Next the activity is built through its lifecycle and given an inset,
 * and the main looper is polled and then given a fixed settling phase. A forced measure and layout
 * precede the drawing. The finally block resets the base URL and stops the server even when an
 * assertion fails.
 */
package com.lorrovia.reddit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.reddit.api.RedditClient;

import localapi.LocalApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start command (README): starts the local web API, points the app at it, launches the
 * launcher activity named in the manifest under Robolectric, waits for the first feed to show,
 * and saves the screen as target/start-screen.png. Its name keeps it out of the normal test run;
 * run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        LocalApiServer server = LocalApiServer.start();
        try {
            // Set before the activity is built, so that its first requests go to the local server.
            RedditClient.setBaseUrl(server.baseUrl());
            System.out.println("Local web API: " + server.baseUrl());

            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            // Restricting the intent to this package leaves only the app's own launcher
            // activities, and the first match is the one launched.
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
            assertTrue("no launcher activity in the manifest", !found.isEmpty());
            String name = found.get(0).activityInfo.name;
            System.out.println("Launching " + name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            // setup() drives the activity through create, start, resume and on to visible, so its
            // views exist before the inset is sent.
            Activity activity = Robolectric.buildActivity(type, launcher.setClassName(context, name)).setup().get();
            giveStatusBarInset(activity);

            View root = activity.getWindow().getDecorView();
            // Unlike TestSupport.waitFor, running out of time does not fail the test: the screen
            // is captured as it stands.
            long deadline = System.currentTimeMillis() + 15000;
            while (!showsListRows(root) && System.currentTimeMillis() < deadline) {
                // idleFor moves the looper's clock 50 ms forward and runs the tasks that fall due,
                // while the real sleep gives background threads time to answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            // Lets images and the last layout pass settle.
            for (int i = 0; i < 20; i++) {
                // Twenty rounds add one second of looper time, whatever the list already shows.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }

            // A root that was never laid out has size 0, and then a 1080 by 1920 canvas is used
            // instead.
            int width = root.getWidth() > 0 ? root.getWidth() : 1080;
            int height = root.getHeight() > 0 ? root.getHeight() : 1920;
            // An exact measure and layout at the bitmap's size, done right before drawing, makes
            // the drawn tree match the bitmap even if the earlier layout was stale or missing.
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Drawn over white so that areas the views leave transparent come out white in the
            // PNG.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);

            File out = new File("target", "start-screen.png");
            // Creates target if it is absent; without it the FileOutputStream could not open the
            // file.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // compress returns false when it cannot write the image, and that fails the test.
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
            }
            System.out.println("Screen saved to " + out.getAbsolutePath());
            assertNotNull(activity);
        } finally {
            RedditClient.setBaseUrl(null);
            server.stop();
        }
    }

    /**
     * Gives the window the status-bar inset that a device gives (top = status_bar_height, the
     * height BaseActivity reads); Robolectric itself sends none.
     */
    public static void giveStatusBarInset(Activity activity) {
        // The id is looked up by name because the dimension is a platform resource with no public
        // constant.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int top = activity.getResources().getDimensionPixelSize(id);
        View decor = activity.getWindow().getDecorView();
        // Only the top inset is set; left, right and bottom stay 0.
        decor.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, top, 0, 0)).build());
        decor.requestLayout();
        // Runs the layout pass requested above before returning, so callers see the inset already
        // applied.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True once some list on the screen shows rows. */
    private static boolean showsListRows(View view) {
        // Any RecyclerView with at least one child row counts, wherever it sits in the tree.
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            return true;
        }
        // Depth-first search that stops at the first match.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsListRows(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
