/*
 * Robolectric tests for Privacy1Activity, opened with the same intent its caller uses.
 * Choreographer frames are paused, so fades and timers advance only when a test steps the main
 * looper in 15 ms slices. The tests drive the web view through the clients that ShadowWebView
 * captured, instead of loading real pages. They check the loading indicator, which hides once on a
 * full-progress report or after a four-second fallback, the fade-in and text swap, link handling,
 * download requests with their toasts, and the back button.
 */
package com.welrovio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.strings.crypto.runtime.decoder.StringDecrypter;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

// Native graphics: the font lookup fails there as on a device (its asset name is hidden).
@RunWith(RobolectricTestRunner.class)
public class Privacy1ActivityTest {

    // Frames run as the test advances the clock (the screen's endless animations would run it on).
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    // As the start screen's side menu opens it.
    private static Privacy1Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Privacy1Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the layout and web view
        // exist before a test touches them.
        return Robolectric.buildActivity(Privacy1Activity.class, intent).setup().get();
    }

    // Advances the clock frame by frame (15 ms), running the frames due on the way.
    private static void idle(long ms) {
        // Steps are whole 15 ms slices, so a duration that is not a multiple of 15 rounds up:
        // idle(1000) runs 67 steps (1005 ms) and idle(10) runs one 15 ms step.
        for (long t = 0; t < ms; t += 15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        }
    }

    /**
     * Fakes a load report by calling the WebChromeClient the activity registered; values below 100
     * stand for a partial load.
     */
    private static void loaded(Privacy1Activity a, int progress) {
        shadowOf(a.webView).getWebChromeClient().onProgressChanged(a.webView, progress);
    }

    @Test
    public void opensWithTextAndHidesDotsOnLoad() {
        Privacy1Activity a = open();
        assertNotNull(a.findViewById(2131362157));
        // A recorded loadDataWithBaseURL call shows the text was loaded as inline data, not from a
        // URL.
        assertNotNull(shadowOf(a.webView).getLastLoadDataWithBaseURL());
        View dots = a.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, dots.getVisibility());
        // The web view starts fully transparent and reaches alpha 1 only after the load report and
        // the frames that follow it.
        assertEquals(0f, a.webView.getAlpha(), 0.01f);

        loaded(a, 100);
        assertEquals(View.GONE, dots.getVisibility());
        idle(1000);
        assertEquals(1f, a.webView.getAlpha(), 0.01f);
    }

    @Test
    public void dotsHideAfterFourSecondsWithoutLoad() {
        Privacy1Activity a = open();
        View dots = a.findViewById(R.id.loading);
        // 3900 ms is exactly 260 steps, still short of the 4 s fallback; the next idle(200) runs
        // 14 steps (210 ms), taking the clock to 4110 ms, past it.
        idle(3900);
        assertEquals(View.VISIBLE, dots.getVisibility());
        idle(200);
        assertEquals(View.GONE, dots.getVisibility());
    }

    @Test
    public void panelHidesOnlyOnceAndOnlyWhenLoaded() {
        Privacy1Activity a = open();
        View dots = a.findViewById(R.id.loading);
        // A report of 50 leaves the indicator up; only 100 counts as loaded.
        loaded(a, 50);
        assertEquals(View.VISIBLE, dots.getVisibility());
        loaded(a, 100);
        assertEquals(View.GONE, dots.getVisibility());

        // a later trigger (the 4 s fallback, another report) does nothing more
        dots.setVisibility(View.VISIBLE);
        idle(4500);
        loaded(a, 100);
        assertEquals(View.VISIBLE, dots.getVisibility());
    }

    @Test
    public void toggleFadesOutSwapsTextAndFadesBack() {
        Privacy1Activity a = open();
        loaded(a, 100);
        // Loading and fading in first makes the alpha check after the click start from 1.
        idle(1000);
        ShadowWebView web = shadowOf(a.webView);
        Object first = web.getLastLoadDataWithBaseURL();

        a.findViewById(R.id.agree_button).performClick();
        // After six steps (90 ms) the fade-out has begun, and assertSame on the recorded call
        // shows no new text has been loaded yet.
        idle(90);
        assertTrue(a.webView.getAlpha() < 1f);
        assertSame(first, web.getLastLoadDataWithBaseURL());
        // By 1005 ms more, a different load call is recorded, and the fade back in has ended at
        // alpha 1.
        idle(1000);
        assertNotSame(first, web.getLastLoadDataWithBaseURL());
        assertEquals(1f, a.webView.getAlpha(), 0.01f);
    }

    @Test
    public void linksStayInThePageDownloadsToastAndBackCloses() {
        Privacy1Activity a = open();
        String page = "http://127.0.0.1:1/terms";
        // shouldOverrideUrlLoading returns true and loads the link into the same web view, as the
        // last loaded URL shows.
        assertTrue(shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, page));
        assertEquals(page, shadowOf(a.webView).getLastLoadedUrl());

        // the download service under its hidden name
        DownloadManager downloads = a.getSystemService(DownloadManager.class);
        Context base = a;
        // Unwrap every ContextWrapper layer to reach the ContextImpl, whose shadow can register a
        // service under any name.
        while (base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService(StringDecrypter.decrypt(""), downloads);
        // One download start enqueues exactly one request and shows one toast.
        shadowOf(a.webView).getDownloadListener().onDownloadStart(page + ".pdf", "agent",
                "attachment; filename=terms.pdf", "application/pdf", 10);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(1, ShadowToast.shownToastCount());
        a.sendBroadcast(new Intent(StringDecrypter.decrypt("")).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // One 15 ms step lets the broadcast reach its receiver; the completion adds a second
        // toast.
        idle(10);
        assertEquals(2, ShadowToast.shownToastCount());
        a.sendBroadcast(new Intent(StringDecrypter.decrypt("")).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle(10);
        // Repeating the same completion broadcast adds no toast, so the count stays at 2.
        assertEquals(2, ShadowToast.shownToastCount());

        // The back button finishes the screen.
        a.findViewById(R.id.back_button).performClick();
        assertTrue(a.isFinishing());
    }
}
