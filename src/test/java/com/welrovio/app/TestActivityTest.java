/*
 * Robolectric tests for the channel browser TestActivity and its helpers, reached the way the app
 * reaches it: StartActivity opens MainActivity, which forwards the address to TestActivity and
 * finishes. The tests cover NetworkRequest against a local JDK HttpServer, and the screen's
 * listener turning answers into toasts, bars, and tabs over a pager of grids. They also cover
 * MixedAdAdapter's ad-slot positions and the banner and interstitial ad calls over the screen's
 * lifecycle. The LoadRecorder shadow replaces InterstitialAd.load, so the tests hold the load
 * callback and feed it results by hand.
 */
package com.welrovio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.strings.crypto.runtime.decoder.StringDecrypter;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestActivityTest.LoadRecorder.class)
public class TestActivityTest {
    /**
     * KEY names the address extra, the forwarded list extra, and the key of each entry map alike.
     */
    private static final String KEY = StringDecrypter.decrypt("");
    private HttpServer server;

    /** Records the interstitial load the screen asks for (the stand-in would answer "no fill"). */
    @Implements(InterstitialAd.class)
    public static class LoadRecorder {
        /**
         * Static because the replaced method is static; a test reads them after setup has run the
         * screen's load request.
         */
        static String adUnit;
        static InterstitialAdLoadCallback callback;

        @Implementation
        protected static void load(Context c, String unit, AdRequest r, InterstitialAdLoadCallback cb) {
            adUnit = unit;
            callback = cb;
        }
    }

    @After
    public void tearDown() {
        // Only the request test creates a server; stop(0) closes it without waiting for open
        // exchanges.
        if (server != null) {
            server.stop(0);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 150 times: each round runs 20 ms of looper time, then sleeps 20 ms so
        // background threads can post results. It gives up silently after about 3 s and leaves the
        // failure to the next assertion.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The browser as MainActivity opens it for a typed address. */
    private static ActivityController<TestActivity> openBrowser(String address) {
        // The browser is built from the intent MainActivity actually started, so it gets exactly
        // the extras MainActivity builds; the controller is returned already set up so tests can
        // drive its lifecycle.
        Intent typed = new Intent().putExtra(KEY, address);
        Activity main = Robolectric.buildActivity(MainActivity.class, typed).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(TestActivity.class, next).setup();
    }

    private static HashMap<String, String> entry(String value) {
        // One-key maps are the shape the browser's categories list and MixedAdAdapter items take.
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY, value);
        return map;
    }

    // S3 + C1: the start button opens MainActivity, which opens the browser; the hidden check
    // address leaves it offline: no request, the loading bar stays.
    @Test
    public void startButtonOpensBrowserWhichStaysOffline() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.searchInput.setText("http://127.0.0.1:9/list.m3u");
        start.findViewById(2131361915).performClick();
        Intent toMain = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent toBrowser = shadowOf(main).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), toBrowser.getComponent().getClassName());
        // The forwarded intent carries a one-element list under KEY, and MainActivity finishes
        // itself once it has handed over.
        assertEquals(1, toBrowser.getStringArrayListExtra(KEY).size());
        assertTrue(main.isFinishing());

        TestActivity browser = Robolectric.buildActivity(TestActivity.class, toBrowser).setup().get();
        // Ten rounds give 200 ms of looper time and 200 ms of real time for any background work to
        // post back.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, browser.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, browser.bottomLayout.getVisibility());
        assertEquals(View.GONE, browser.categoryTabs.getVisibility());
        // With no request made, baseUrl is still the empty string.
        assertEquals("", browser.baseUrl);
        assertTrue(!browser.isFinishing());
    }

    // C1/C2: NetworkRequest against a local server; every answer reaches the screen's listener on
    // the main thread; an error hides the loading bar and the tabs and toasts its message.
    @Test
    public void requestAnswersReachTheListenerOnTheMainThread() throws Exception {
        // Port 0 lets the OS pick a free port, read back below. The /list context also serves
        // /list/missing, which answers 404 with the same body; every other path answers 200.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list", ex -> {
            byte[] body = "#EXTM3U\n#EXTINF:-1,News\n".getBytes("UTF-8");
            ex.sendResponseHeaders(ex.getRequestURI().getPath().endsWith("missing") ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/list";
        int closedPort;
        // Opening and closing a socket yields a port with nothing listening, so a request to it
        // fails to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        TestActivity browser = openBrowser(base).get();
        ArrayList<String> answers = new ArrayList<>();
        // The recorder notes whether each answer arrives on the main looper, then forwards it to
        // the screen's listener so the screen's reaction can be checked too.
        ResponseCallback recorder = new ResponseCallback() {
            @Override
            public void onSuccess(String tag, String response, HashMap headers) {
                answers.add((Looper.myLooper() == Looper.getMainLooper()) + " ok " + response);
                browser.tabListener.onSuccess(tag, response, headers);
            }

            @Override
            public void onError(String tag, String message) {
                answers.add((Looper.myLooper() == Looper.getMainLooper()) + " " + message);
                browser.tabListener.onError(tag, message);
            }
        };

        browser.playlistRequest.startRequest("GET", base, "", recorder);
        waitFor(() -> answers.size() == 1);
        assertEquals("true ok #EXTM3U\n#EXTINF:-1,News\n", answers.get(0));
        // A 200 answer reaches onSuccess with the exact body, and the loading bar stays visible.
        assertEquals(View.VISIBLE, browser.loadingBar.getVisibility());

        browser.playlistRequest.startRequest("GET", base + "/missing", "", recorder);
        waitFor(() -> answers.size() == 2);
        // A 404 arrives through onError as the message "HTTP 404", which the screen toasts while
        // hiding the loading bar and the tabs.
        assertEquals("true HTTP 404", answers.get(1));
        assertEquals("HTTP 404", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, browser.loadingBar.getVisibility());
        assertEquals(View.GONE, browser.categoryTabs.getVisibility());

        browser.playlistRequest.startRequest("GET", "http://127.0.0.1:" + closedPort + "/", "", recorder);
        waitFor(() -> answers.size() == 3);
        // The actual answer is the failure message; a refused connection yields ConnectException
        // text, still delivered on the main thread.
        assertTrue(answers.get(2), answers.get(2).startsWith("true java.net.ConnectException"));
    }

    // C1/C2/C3: the parse. An empty answer toasts and hides tabs and bottom bar. A playlist
    // answer groups the parsed entries into tabs over pages of grids (with the stand-in's hidden
    // patterns no block parses, so the entry is the one a parse left); tapping a card opens the player.
    @Test
    public void answerIsParsedIntoTabsOverGridsAndACardOpensThePlayer() throws Exception {
        TestActivity browser = openBrowser("http://127.0.0.1:9/list.m3u").get();
        // An empty body toasts, hides both bars and leaves categories empty.
        browser.tabListener.onSuccess("", "", new HashMap());
        assertEquals(StringDecrypter.decrypt(""), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, browser.bottomLayout.getVisibility());
        assertEquals(View.GONE, browser.categoryTabs.getVisibility());
        assertEquals(0, browser.categories.size());

        // The bottom bar is shown again so its hiding on the next success can be seen.
        browser.bottomLayout.setVisibility(View.VISIBLE);
        browser.categories.add(entry("http://127.0.0.1:9/news.m3u8"));
        browser.tabListener.onSuccess("", "#EXTM3U\n#EXTINF:-1,News\nhttp://127.0.0.1:9/news.m3u8\n", new HashMap());
        assertEquals(View.VISIBLE, browser.categoryTabs.getVisibility());
        assertEquals(View.GONE, browser.bottomLayout.getVisibility());
        // One group gives one tab, titled by the first entry in titles.
        assertEquals(1, browser.categoryTabs.getTabCount());
        assertEquals(browser.titles.get(0), browser.categoryTabs.getTabAt(0).getText().toString());
        assertTrue(browser.pager.getAdapter() instanceof AdGridAdapter);

        // Pager pages and their grids appear only after layout passes, so the test waits until a
        // card exists.
        waitFor(() -> browser.pager.findViewById(R.id.browser_card_container) != null);
        RecyclerView grid = browser.pager.findViewById(R.id.grid_recyclerView);
        assertTrue(grid.getAdapter() instanceof MixedAdAdapter);
        TextView title = grid.findViewById(R.id.browser_card_title);
        // The card shows the entry's value as its title, and tapping it starts PlayActivity with a
        // one-item list under KEY.
        assertEquals("http://127.0.0.1:9/news.m3u8", title.getText().toString());
        grid.findViewById(R.id.browser_card_container).performClick();
        Intent play = shadowOf(browser).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Arrays.asList("http://127.0.0.1:9/news.m3u8"), play.getStringArrayListExtra(KEY));
    }

    // MixedAdAdapter: with 3 columns an ad slot follows every 6 cards and spans the row.
    @Test
    public void adSlotsFollowEveryTwoRows() {
        // The browser serves only as the adapter's context here.
        TestActivity browser = openBrowser("").get();
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            items.add(entry("channel " + i));
        }
        MixedAdAdapter adapter = new MixedAdAdapter(browser, items);
        assertEquals(3, adapter.spanCount);
        // 13 cards with a slot after every 6 give 13 + 2 = 15 positions: slots at 6 and 13, each
        // spanning all 3 columns.
        assertEquals(15, adapter.getItemCount());
        androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup spans = adapter.createSpanSizeLookup();
        for (int pos = 0; pos < 15; pos++) {
            boolean ad = pos == 6 || pos == 13;
            assertEquals("position " + pos, ad ? 1 : 0, adapter.getItemViewType(pos));
            assertEquals("position " + pos, ad ? 3 : 1, spans.getSpanSize(pos));
        }
        FrameLayout parent = new FrameLayout(browser);
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(parent, 0);
        // A card position maps back past the slots before it: position 14 skips two slots and
        // shows item 12, and position 7 skips one and shows item 6.
        adapter.onBindViewHolder(card, 14);
        assertEquals("channel 12", ((CardViewHolder) card).title.getText().toString());
        adapter.onBindViewHolder(card, 7);
        assertEquals("channel 6", ((CardViewHolder) card).title.getText().toString());
        RecyclerView.ViewHolder slot = adapter.onCreateViewHolder(parent, 1);
        adapter.onBindViewHolder(slot, 13);
        // A view type 1 holder is a FrameLayout that holds an AdView once bound.
        assertTrue(((FrameLayout) slot.itemView).getChildAt(0) instanceof AdView);
    }

    // C4: the banner follows the lifecycle, the interstitial parts go to a load whose "no fill"
    // and whose ad (shown with the screen's full-screen callback) reach BrowserInterstitialLoadCallback;
    // the close button finishes.
    @Test
    public void adsFollowTheScreenAndCloseFinishes() {
        // calls records, in order, every ad interaction from the fake interstitial and the fake
        // banner.
        ArrayList<String> calls = new ArrayList<>();
        ActivityController<TestActivity> controller = openBrowser("");
        TestActivity browser = controller.get();
        assertEquals(StringDecrypter.decrypt(""), LoadRecorder.adUnit);
        assertTrue(LoadRecorder.callback instanceof BrowserInterstitialLoadCallback);
        // A no-fill failure leaves interstitialAd null.
        LoadRecorder.callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
        assertNull(browser.interstitialAd);
        // The loaded ad records "callback" only if it is given the screen's adCallback, and "show"
        // only if shown on this screen; anything else records "other".
        LoadRecorder.callback.onAdLoaded(new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback cb) {
                calls.add(cb == browser.adCallback ? "callback" : "other");
            }

            @Override
            public void show(Activity activity) {
                calls.add(activity == browser ? "show" : "other");
            }
        });

        // The banner is swapped in after setup, so only later lifecycle calls are recorded: pause
        // on pause, loadAd on resume, destroy on destroy.
        browser.bannerAd = new AdView(browser) {
            @Override
            public void loadAd(AdRequest request) {
                calls.add("load");
            }

            @Override
            public void pause() {
                calls.add("pause");
            }

            @Override
            public void destroy() {
                calls.add("destroy");
            }
        };
        controller.pause().resume();
        browser.findViewById(2131362125).performClick();
        assertTrue(browser.isFinishing());
        // Stopping and destroying completes the lifecycle, so destroy reaches the banner last.
        controller.stop().destroy();
        assertEquals(Arrays.asList("callback", "show", "pause", "load", "destroy"), calls);
    }
}
