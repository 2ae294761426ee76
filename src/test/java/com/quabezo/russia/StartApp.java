/*
 * Launches MainActivity against whatever server Constants.BASE_URL names and waits for the channel
 * grid to fill. It then prints every laid-out tab and channel name and notes when the refresh bar
 * is visible. Last, it draws the whole window into a bitmap and writes it as a PNG.
 */
package com.quabezo.russia;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start on its host: Robolectric creates the manifest's application, then MainActivity,
 * which fetches from the API at Constants.BASE_URL. Prints the tabs and the grid's rows and saves
 * the window as target/screen.png. Run by ./start, which serves the stand-in API; left out of the
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w900dp-h1100dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.list);
        // Up to 100 rounds of 100 ms looper time and 50 ms of sleep. The loop stops early once the
        // adapter is set and has laid out a row.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Twenty more fixed rounds let later posted work, such as picture loading, finish before
        // the screenshot.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("Tabs:");
        print(activity.findViewById(R.id.rvItemsCategories), R.id.tvCategory);
        System.out.println("Channels:");
        print(grid, R.id.name);
        if (activity.findViewById(R.id.llRefresh).getVisibility() == View.VISIBLE) {
            System.out.println("Refresh bar shown: the API did not answer with channels");
        }

        View window = activity.getWindow().getDecorView();
        // The decor view must already be measured, or its width or height is 0 and createBitmap
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target must exist there or the stream
        // cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png");
    }

    private static void print(RecyclerView list, int textId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Prints only laid-out rows: rows below the 1100dp-high window are not children and do
            // not appear.
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(textId)).getText());
        }
    }
}
