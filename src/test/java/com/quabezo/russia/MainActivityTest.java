/*
 * Drives MainActivity end to end under Robolectric, with a MockWebServer playing the channel API.
 * Each test queues JSON bodies built by channels(), then builds the activity. setUp points
 * Constants.BASE_URL at the server first. The tests alternate between advancing the paused main
 * looper and real sleeps, so that Retrofit's background calls can deliver. Assertions read the
 * laid-out RecyclerView rows, the activity's tab list, started intents, toasts and pixel colours
 * of row pictures. Together they check fetching, refresh after failure, category filtering,
 * sharing, the locale helpers and opening the player.
 */
package com.quabezo.russia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The helpers read RecyclerView children, which exist only for rows on screen, so the tall window
 * lets all fifteen "All" rows be laid out. NATIVE graphics mode gives real bitmaps, which the
 * pixel reads in centre need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w900dp-h2000dp")
public class MainActivityTest {

    /**
     * The expected text of both the share extra and the rate intent's data.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.quabezo.russia";
    /** Indices 5 (481) and 10 (706) are kept by "All"; 455 and 577 are left out of it. */
    private static final String SERVED = channels(534, 519, 455, 705, 764, 481, 715, 577, 673, 760, 706, 682);

    /**
     * JUnit creates a new instance for each test, so every test gets its own server and queued
     * responses never carry over.
     */
    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Must run before the activity is built, since its first fetch reads BASE_URL. url("/")
        // keeps the trailing slash Retrofit needs.
        Constants.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void servedListShowsCategoryAllInTheGrid() throws Exception {
        show(SERVED);

        // The first request the activity makes goes to this path under BASE_URL.
        assertEquals("/chas-online-json-1.4.php", server.takeRequest().getPath());
        // Worked count: 12 served − 455 − 577 = 10 channel rows, plus 2 entries after C481 and 3
        // after C706, gives 15.
        assertEquals(Arrays.asList("C534", "C519", "C705", "C764", "C481", "1-2-3 tv", "Allgu00e4u.tv",
                "C715", "C673", "C760", "C706", "TV Oberfranken", "TV5 Monde", "TVA HD", "C682"), gridNames());
        assertEquals(View.GONE, activity.findViewById(R.id.llRefresh).getVisibility());
        // getLatestDialog must be non-null here, so the test expects a dialog to have been shown
        // while loading and to be closed once the list arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedCallAndEmptyListShowRefreshBarAndRefreshFetchesAgain() throws Exception {
        // The three queued answers are used in order: a server error, an empty list, then the full
        // list. The start-up fetch takes the first, and each refresh tap takes the next.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(channels()));
        server.enqueue(new MockResponse().setBody(SERVED));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View refreshBar = activity.findViewById(R.id.llRefresh);

        // The wait ends on the toast count, not on time, because the failure is reported
        // asynchronously.
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(View.VISIBLE, refreshBar.getVisibility());
        assertEquals("Internet Not Available", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ivRefresh).performClick();
        // An empty channel list is treated like a failure: the same toast appears and the refresh
        // bar stays visible.
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(View.VISIBLE, refreshBar.getVisibility());
        assertEquals("Internet Not Available", ShadowToast.getTextOfLatestToast());
        assertTrue(gridNames().isEmpty());

        activity.findViewById(R.id.ivRefresh).performClick();
        idleUntil(() -> refreshBar.getVisibility() == View.GONE);
        // Three requests: the start-up fetch plus one per refresh tap.
        assertEquals(3, server.getRequestCount());
        assertEquals(15, gridNames().size());
    }

    @Test
    public void shareAndRateOpenTheStoreLink() throws Exception {
        show(SERVED);
        View share = activity.findViewById(R.id.ivShare);
        share.performClick();
        // While no app can handle ACTION_SEND, the share tap is expected to start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "com.example.sharer";
        sharer.activityInfo.name = "com.example.sharer.Share";
        // Registers a handler for plain-text sends, so the second tap can resolve and start the
        // share intent.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        share.performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals(STORE, shared.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.ivRate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
    }

    @Test
    public void languageHelpersSwitchDefaultLocaleAndResources() {
        Locale before = Locale.getDefault();
        // get() without setup: the locale helpers are static and need only a Context, not a
        // created activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        try {
            MainActivity.setLocaleFa(activity);
            assertEquals("fa", Locale.getDefault().getLanguage());
            assertEquals("fa", activity.getResources().getConfiguration().locale.getLanguage());
            MainActivity.setLocaleEn(activity);
            assertEquals(Locale.US, Locale.getDefault());
            MainActivity.setLocaleRs(activity);
            assertEquals("ru", Locale.getDefault().getLanguage());
            assertEquals("ru", activity.getApplicationContext().getResources().getConfiguration().locale.getLanguage());
        } finally {
            // Restores the JVM default locale so that later tests in the same process are
            // unaffected.
            Locale.setDefault(before);
        }
    }

    @Test
    public void tabTapFiltersWithoutFetchAndSecondTapClearsIt() throws Exception {
        show(SERVED);
        // Tab 3 holds 705 and 577. 577 appears here even though "All" leaves it out.
        tap(R.id.rvItemsCategories, 3);

        assertEquals(Arrays.asList("C705", "C577"), gridNames());
        // Ten tabs, with only the tapped one flagged.
        assertEquals(Arrays.asList(false, false, false, true, false, false, false, false, false, false), selectedTabs());
        assertEquals(activity.getResources().getColor(R.color.tab_selected), tabColour(3));
        assertEquals(activity.getResources().getColor(R.color.tab_unselected), tabColour(0));

        // A second tap on the selected tab clears every flag but leaves the filtered grid as it
        // was.
        tap(R.id.rvItemsCategories, 3);
        assertFalse(selectedTabs().contains(true));
        assertEquals(activity.getResources().getColor(R.color.tab_unselected), tabColour(3));
        assertEquals(Arrays.asList("C705", "C577"), gridNames());
        // One request in total: filtering works on the list already loaded.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void tabTapBeforeAnyListShowsToast() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No response is queued, so the first fetch has not been answered within these 50 ms and
        // no list exists when the tab is tapped.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        tap(R.id.rvItemsCategories, 2);

        assertEquals("Internet Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void streamRowOpensPlayerThatPlaysItAndReleasesOnClose() throws Exception {
        // Empties only C705's logo. C705 is row 2 in "All" (C534, C519, C705).
        show(SERVED.replace("705.m3u8\",\"logo\":\"no\"", "705.m3u8\",\"logo\":\"\""));
        // The colour checked here is what row 2 must show once its logo is empty. centre would
        // give 0 if no bitmap were set.
        assertEquals(0xFFC62828, centre(2));
        tap(R.id.list, 2);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(videoplayer.class.getName(), intent.getComponent().getClassName());
        // The stream reaches the player by two routes, the intent extra and Constants.CONTENT_URL.
        // videoplayer reads the latter.
        assertEquals(stream(705), intent.getStringExtra("urlStraming"));
        assertEquals(stream(705), Constants.CONTENT_URL);

        // Builds the player screen from the very intent MainActivity started.
        ActivityController<videoplayer> player = Robolectric.buildActivity(videoplayer.class, intent).setup();
        HlsMediaSource source = (HlsMediaSource) player.get().player.getMediaSource();
        assertEquals(stream(705), source.getUri().toString());
        assertTrue(source.getDataSourceFactory() instanceof DefaultDataSourceFactory);
        assertTrue(player.get().player.getPlayWhenReady());
        // destroy runs videoplayer.onDestroy, which releases the player.
        player.pause().stop().destroy();
        assertTrue(player.get().player.isReleased());
    }

    @Test
    public void wildlifeRowsOpenPlayerOrWalkClientLinkWithTheirPictures() throws Exception {
        show(SERVED);
        // Tab 8 shows two served channels plus one named entry.
        tap(R.id.rvItemsCategories, 8);
        assertEquals(Arrays.asList("C760", "C682", "Quick Walk to Downtown of Charlotte, NC"), gridNames());

        tap(R.id.list, 1);
        assertEquals(stream(682), shadowOf(activity).getNextStartedActivity().getStringExtra("urlStraming"));

        // Row 2 opens an external link with ACTION_VIEW rather than the player. Only the start of
        // the link is fixed, since the check uses startsWith.
        tap(R.id.list, 2);
        Intent walk = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, walk.getAction());
        assertTrue(walk.getDataString().startsWith("https://www.youtube.com/watch?v=ZUZUDJvDh2A"));

        // Row pictures load asynchronously. centre returns 0 until a bitmap is set, so the wait
        // polls for the expected colour.
        idleUntil(() -> centre(2) == 0xFFE65100);
        assertEquals(0xFFE65100, centre(2));
        assertEquals(0xFFC62828, centre(0));
    }

    /**
     * With no ids this yields an empty channels array, which serves as the empty-list answer.
     * Example: channels(534) gives one object with id 534, name "C534", stream(534) and logo "no".
     */
    private static String channels(int... ids) {
        StringBuilder json = new StringBuilder("{\"channels\":[");
        for (int i = 0; i < ids.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"id\":").append(ids[i]).append(",\"name\":\"C").append(ids[i])
                    .append("\",\"stream\":\"").append(stream(ids[i])).append("\",\"logo\":\"no\"}");
        }
        return json.append("]}").toString();
    }

    private static String stream(int id) {
        return "http://localhost/live/" + id + ".m3u8";
    }

    /**
     * Queues body as the first answer, then waits until the grid has at least one row. Later
     * assertions may still need further idling.
     */
    private void show(String body) throws InterruptedException {
        server.enqueue(new MockResponse().setBody(body));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.list);
        idleUntil(() -> grid.getChildCount() > 0);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds, which is 20 s of looper time and 10 s of real sleep. On timeout it
        // returns quietly, and the caller's assertion fails instead.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // Advancing the paused looper runs posted callbacks. The real sleep lets OkHttp's
            // worker threads finish, since the fake clock does not drive them.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    private void tap(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // position is a child index among laid-out views. It equals the adapter position only
        // while the list is scrolled to the top.
        list.getChildAt(position).performClick();
        // Runs the work the click posted, such as adapter refreshes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private List<String> gridNames() {
        RecyclerView grid = activity.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The cast assumes each grid row has a TextView with the id name.
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private List<Boolean> selectedTabs() {
        List<Boolean> selected = new ArrayList<>();
        // Reads the activity's tab model directly, not the views.
        for (int i = 0; i < activity.categoriesArrayList.size(); i++) {
            selected.add(activity.categoriesArrayList.get(i).getSelectedItem());
        }
        return selected;
    }

    private int tabColour(int position) {
        RecyclerView tabs = activity.findViewById(R.id.rvItemsCategories);
        // Tab backgrounds are ColorDrawables because the adapter uses setBackgroundColor.
        return ((ColorDrawable) tabs.getChildAt(position).getBackground()).getColor();
    }

    private int centre(int row) {
        RecyclerView grid = activity.findViewById(R.id.list);
        Drawable picture = ((ImageView) grid.getChildAt(row).findViewById(R.id.item_flagh)).getDrawable();
        if (!(picture instanceof BitmapDrawable)) {
            // 0 signals that no bitmap is set yet. The colours the tests expect are opaque, so
            // they are never 0.
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) picture).getBitmap();
        // Example: a 100 by 60 bitmap is sampled at (50, 30).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
