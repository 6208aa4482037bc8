/*
 * Walks a real launch chain under Robolectric with native graphics: it starts at EngActivity,
 * waits for each screen to start its next activity, saves the current screen and its texts, then
 * builds the started activity and repeats. The walk stops after three screens or at the first
 * screen that starts nothing.
 */
package com.welrovio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: launches the manifest's launcher activity in its host, runs its start-up, then
 * follows each screen it opens. Every screen is saved as target/screen-N-Name.png and its visible texts
 * are printed. Not part of the test suite (its name matches no test pattern): run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(EngActivity.class).setup().get();
        for (int screen = 1; activity != null && screen <= 3; screen++) {
            // Up to 100 rounds of 100 ms looper time plus 20 ms real sleep let background work
            // post back; peek leaves the intent queued for the get below.
            for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            show(activity, screen);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The next activity is built with the very intent that started it, so it sees the
            // extras the previous screen set.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        // max(1, …) keeps createBitmap from failing on a window that has not been measured and is
        // zero-sized.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, since FileOutputStream does not create it.
        File file = new File("target", "screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " saved as " + file);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Views that are not visible are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
