/*
 * Drives TofiAppActivity under Robolectric through its opening, reachability checks, watchdog,
 * WebView clients, back handling, full-screen video, download and splash finishing. Each test
 * opens the screen as the start screen does and waits for the offline panel, since the check
 * answers offline there. answer() then swaps the check callable behind the start button's listener
 * by reflection, so every later check returns the online field and bumps the calls counter. The
 * check runs off the main thread, so answered() and tick() poll that counter in real time and then
 * idle the main looper to deliver the posted result.
 */
package com.welrovio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TofiAppActivityTest {
    /**
     * Number of checks the swapped callable has answered; answered(n) and tick() wait on it, and
     * tests assert it to show that no extra check ran.
     */
    private final AtomicInteger calls = new AtomicInteger();
    /**
     * What the swapped check returns; volatile because the check thread reads it while the test
     * thread writes it.
     */
    private volatile boolean online;
    /**
     * Thread the last swapped check ran on, compared with the main looper's thread to prove the
     * check does not run on the UI thread.
     */
    private volatile Thread checkThread;

    // The splash animations repeat forever, and running frames move the test clock (and the watchdog):
    // with animations off they end at once and time moves only by idleFor.
    @Before
    public void animationsOff() {
        ValueAnimator.setDurationScale(0f);
    }

    @After
    public void animationsOn() {
        // The duration scale is static, so it is put back for whatever runs after this test.
        ValueAnimator.setDurationScale(1f);
    }

    // As StartButtonListener starts it: launchIntent.setClass(appContext, TofiAppActivity.class)
    private static TofiAppActivity open() throws Exception {
        Intent intent = new Intent().setClass(RuntimeEnvironment.getApplication(), TofiAppActivity.class);
        // setup() takes the activity through create, start and resume before the wait below.
        TofiAppActivity a = Robolectric.buildActivity(TofiAppActivity.class, intent).setup().get();
        waitFor(() -> panel(a) == View.VISIBLE); // hidden address: the check answers offline
        return a;
    }

    /**
     * Visibility of the overlay panel, the offline and error panel with the start button that the
     * tests look for.
     */
    private static int panel(TofiAppActivity a) {
        return a.findViewById(R.id.overlayLayout).getVisibility();
    }

    /**
     * Runs every main looper task that is due now; the test clock does not move.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s of real time), idling the main looper each
     * round so results posted from the check thread get run; the final assertTrue fails the test
     * if the condition never held.
     */
    private static void waitFor(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 250 && !c.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(c.getAsBoolean());
    }

    // The screen's one reachability check (held by the launcher its button uses) answers as the test says.
    @SuppressWarnings("unchecked")
    private void answer(TofiAppActivity a, boolean on) throws Exception {
        online = on;
        Field checker = ButtonClickHandler.class.getDeclaredField("checker");
        Field check = ThreadedCheckLauncher.class.getDeclaredField("check");
        checker.setAccessible(true);
        check.setAccessible(true);
        // The cast to View selects the View shadow, whose getOnClickListener gives the listener
        // the button holds.
        Object launcher = checker.get(shadowOf((View) a.findViewById(R.id.startButton)).getOnClickListener());
        ((Callable[]) check.get(launcher))[0] = (Callable<Boolean>) () -> {
            // Stored before the count rises, so once answered() sees the count, the thread is
            // already recorded.
            checkThread = Thread.currentThread();
            calls.incrementAndGet();
            return online;
        };
    }

    /**
     * The counter rises inside the callable, before the launcher posts the result, so the extra 60
     * ms sleep gives that post time to land before idle() runs it.
     */
    private void answered(int n) throws Exception {
        waitFor(() -> calls.get() >= n);
        Thread.sleep(60);
        idle();
    }

    /**
     * Advancing the main clock by 1 s lets the watchdog's delayed check fire; n is one above the
     * current count, so with calls at 2 it waits for the third answer.
     */
    private void tick(boolean on) throws Exception {
        online = on;
        int n = calls.get() + 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answered(n);
    }

    /**
     * A minimal request: only the URL and whether it is for the main frame vary.
     */
    private static WebResourceRequest req(String url, boolean main) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return main; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /**
     * A host-lookup failure, the network error the client test feeds in.
     */
    private static final WebResourceError ERROR = new WebResourceError() {
        public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
        public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
    };

    /**
     * A response with the given status and no headers or body.
     */
    private static WebResourceResponse status(int code) {
        return new WebResourceResponse("text/html", "utf-8", code, "Status", null, null);
    }

    @Test
    public void openShowsSplashThenOfflinePanel() throws Exception {
        TofiAppActivity a = open();
        // Offline at opening: the splash stays up under the panel, the content is gone and the
        // WebView stays hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.splashLayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(View.INVISIBLE, a.webView.getVisibility());
        assertEquals("", shadowOf(a.webView).getLastLoadedUrl()); // the fallback page
    }

    @Test
    public void startButtonShowsSplashAndChecksAgain() throws Exception {
        TofiAppActivity a = open();
        answer(a, false);
        a.findViewById(R.id.startButton).performClick();
        // The click hides the panel and shows the content at once, before any check has answered.
        assertEquals(View.GONE, panel(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.contentLayout).getVisibility());
        answered(1);
        assertEquals(View.VISIBLE, panel(a));
        assertNotSame(Looper.getMainLooper().getThread(), checkThread);
    }

    @Test
    public void onlineBranchLoadsPageAndRevealsWebViewAtFullProgress() throws Exception {
        TofiAppActivity a = open();
        answer(a, true);
        a.findViewById(R.id.startButton).performClick();
        answered(1); // ResetFlagsRunnable -> PageReloader: first load clears the cache, sends headers
        assertTrue(shadowOf(a.webView).wasClearCacheCalled());
        assertNotNull(shadowOf(a.webView).getLastAdditionalHttpHeaders());
        assertEquals(View.GONE, panel(a));

        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        // Below 100 the title shows the percentage and the WebView stays hidden; at 100 it is
        // revealed.
        chrome.onProgressChanged(a.webView, 40);
        idle();
        assertEquals("40%", ((TextView) a.findViewById(R.id.titleText)).getText().toString());
        assertEquals(View.INVISIBLE, a.webView.getVisibility());
        chrome.onProgressChanged(a.webView, 100);
        idle();
        assertEquals(View.VISIBLE, a.webView.getVisibility());
        // Advancing the clock 600 ms lets the delayed splash removal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, a.findViewById(R.id.splashLayout).getVisibility());
    }

    @Test
    public void watchdogContinuesAfterTwoFailuresInARowAndReloadsOnRecovery() throws Exception {
        TofiAppActivity a = open();
        answer(a, true);
        // The opening check said offline, so this first true answer counts as a recovery.
        tick(true); // recovery: FlagResetRunnable -> PageReloader shows the splash and reloads
        assertEquals(View.GONE, panel(a));
        assertTrue(shadowOf(a.webView).wasClearCacheCalled());
        // A lone failure after a success keeps the panel hidden, as asserted again after the next
        // one.
        tick(false);
        tick(true); // a success resets the count
        tick(false);
        assertEquals(View.GONE, panel(a));
        tick(false); // second failure in a row: go on anyway (the panel with its button)
        assertEquals(View.VISIBLE, panel(a));
    }

    @Test
    public void webViewClientKeepsPagesAndReportsMainFrameErrorsUntilPageIsShown() throws Exception {
        TofiAppActivity a = open();
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        assertTrue(client instanceof AppWebViewClient);
        shadowOf(a).clearNextStartedActivities(); // the permission request of the opening
        // A page on the same host stays in the WebView and starts no activity.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, req("http://127.0.0.1/page", true)));
        assertNull(shadowOf(a).getNextStartedActivity());

        answer(a, true);
        a.findViewById(R.id.startButton).performClick();
        answered(1);
        // A main-frame 404, a sub-resource 503 and a sub-resource network error all leave the
        // panel hidden; only the main-frame 503 after them shows it.
        client.onReceivedHttpError(a.webView, req("http://127.0.0.1/", true), status(404));
        client.onReceivedHttpError(a.webView, req("http://127.0.0.1/x.js", false), status(503));
        client.onReceivedError(a.webView, req("http://127.0.0.1/x.js", false), ERROR);
        assertEquals(View.GONE, panel(a));
        client.onReceivedHttpError(a.webView, req("http://127.0.0.1/", true), status(503));
        assertEquals(View.VISIBLE, panel(a));

        a.findViewById(R.id.startButton).performClick();
        answered(2);
        assertEquals(View.GONE, panel(a));
        a.webView.loadUrl("http://127.0.0.1/page");
        // A main-frame network error stops the load, puts in the fallback page and starts a third
        // check; the panel shows once that check is answered, though online is still true.
        client.onReceivedError(a.webView, req("http://127.0.0.1/page", true), ERROR);
        assertEquals("", shadowOf(a.webView).getLastLoadedUrl()); // stopped, fallback loaded
        answered(3);
        assertEquals(View.VISIBLE, panel(a));

        a.findViewById(R.id.startButton).performClick();
        answered(4);
        // Once progress reaches 100, a main-frame 500 and a network error start no check, keep the
        // panel hidden and leave the WebView visible; the 100 ms sleep gives a stray check time to
        // show in the count.
        shadowOf(a.webView).getWebChromeClient().onProgressChanged(a.webView, 100);
        idle();
        client.onReceivedHttpError(a.webView, req("http://127.0.0.1/", true), status(500));
        client.onReceivedError(a.webView, req("http://127.0.0.1/", true), ERROR);
        Thread.sleep(100);
        idle();
        assertEquals(4, calls.get());
        assertEquals(View.GONE, panel(a));
        assertEquals(View.VISIBLE, a.webView.getVisibility());
    }

    /**
     * Presses back with no history so the exit dialog opens, then returns the first child of the
     * dialog's content root; tests pick actions by child index (0 a row with the close icon first,
     * 4 stay, 5 leave, 6 start screen), so a layout change breaks them.
     */
    private static ViewGroup exitDialog(TofiAppActivity a) {
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) root.getChildAt(0);
    }

    @Test
    public void backUsesHistoryThenExitDialogActions() throws Exception {
        TofiAppActivity a = open();
        shadowOf(a.webView).pushEntryToHistory("http://127.0.0.1/a");
        shadowOf(a.webView).pushEntryToHistory("http://127.0.0.1/b");
        // With two entries, one back goes back in the WebView and opens no dialog; the WebView
        // then has no earlier entry, so later backs open the dialog.
        a.onBackPressed();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        exitDialog(a).getChildAt(4).performClick(); // stay
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((ViewGroup) exitDialog(a).getChildAt(0)).getChildAt(0).performClick(); // close icon
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        shadowOf(a).clearNextStartedActivities(); // the permission request of the opening
        exitDialog(a).getChildAt(6).performClick(); // back to the start screen
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The enter animation is the one the Animatoo stub's animateSlideRight passes.
        assertEquals(R.anim.animate_slide_in_left, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        assertTrue(a.isFinishing());

        // A fresh screen for the leave action, since the first one is already finishing.
        TofiAppActivity b = open();
        exitDialog(b).getChildAt(5).performClick(); // leave the app
        assertTrue(b.isFinishing());
    }

    @Test
    public void fullScreenVideoSavesAndRestoresFlagsOrientationAndInsets() throws Exception {
        TofiAppActivity a = open();
        View root = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // A 60 px status-bar inset becomes top padding on the content root.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 60, 0, 0)).build());
        assertEquals(60, root.getPaddingTop());

        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Flags and orientation are read before the video so the exact values can be checked after
        // it.
        int flags = decor.getSystemUiVisibility();
        int orientation = a.getRequestedOrientation();
        View video = new View(a);
        boolean[] hidden = new boolean[1];
        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        // Showing the video adds it to the decor view, clears the inset padding, turns to sensor
        // landscape and sets the fullscreen flag.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(decor, video.getParent());
        assertEquals(0, root.getPaddingTop());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);

        // Hiding removes the video, calls its callback and restores the flags, the orientation and
        // the 60 px padding.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertEquals(flags, decor.getSystemUiVisibility());
        assertEquals(orientation, a.getRequestedOrientation());
        assertEquals(60, root.getPaddingTop());
    }

    @Test
    public void downloadStartsThroughTheInstalledListener() throws Exception {
        TofiAppActivity a = open();
        // The service name is hidden (""): the test binds that name to the DownloadManager.
        DownloadManager dm = a.getSystemService(DownloadManager.class);
        Context base = a.getBaseContext();
        while (base instanceof ContextWrapper) base = ((ContextWrapper) base).getBaseContext();
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService("", dm);
        // The listener enqueues one request and shows one toast.
        shadowOf(a.webView).getDownloadListener().onDownloadStart("http://127.0.0.1/file.pdf", "ua",
                "attachment; filename=file.pdf", "application/pdf", 10);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(1, ShadowToast.shownToastCount());
        // A broadcast carrying a download id reaches the activity's receiver, which shows a second
        // toast.
        a.sendBroadcast(new Intent("").putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void splashFinisherRunsOnceAndNotAfterTheErrorPanel() throws Exception {
        TofiAppActivity a = open();
        int[] runs = new int[1];
        boolean[] errorShown = {true};
        // Single-element arrays are cells the finisher shares; only the error flag and the
        // runnable array holding the counter are observed here.
        SplashFinisher f = new SplashFinisher(a, new boolean[1], errorShown, new boolean[1], new Runnable[1],
                new Handler(Looper.getMainLooper()), new ObjectAnimator[1], new ObjectAnimator[1], new int[1],
                new TextView(a), new Runnable[] {() -> runs[0]++}, new LinearLayout(a));
        // With the error panel marked as shown, run does nothing.
        f.run();
        assertEquals(0, runs[0]);
        errorShown[0] = false;
        // Two runs after the flag clears call the runnable only once.
        f.run();
        f.run();
        assertEquals(1, runs[0]);
    }

    @Test
    public void checkAnswerIsDroppedForFinishingActivity() throws Exception {
        TofiAppActivity a = open();
        answer(a, false);
        a.findViewById(R.id.startButton).performClick();
        // Finishing before the check answers drops the offline answer, so the panel stays gone.
        a.finish();
        answered(1);
        assertEquals(View.GONE, panel(a));
    }
}
