/*
 * Opens WebviewActivity under Robolectric with an intent carrying the page address and checks what
 * it sets up: the loaded page, its WebView settings, landscape immersive mode, and a loading
 * overlay driven by progress. It also covers the host-keeping client, a start-up check whose
 * failure shows a toast, and the order back takes through video, history and finishing. Each test
 * builds a fresh activity through setup(), so the page is already loaded before any assertion.
 */
package com.welrovio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    /**
     * The page opened in every test; its host and port are the ones the client keeps in the
     * WebView.
     */
    private static final String PAGE = "http://127.0.0.1:8080/embed/page.html";

    // Opened as SourceClickListener opens it: the player's intent, class set, the address under the hidden key.
    private WebviewActivity open() {
        Intent intent = new Intent();
        intent.setClass(RuntimeEnvironment.getApplication(), WebviewActivity.class);
        intent.putExtra(StringDecrypter.decrypt(""), PAGE);
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    @Test
    public void opensTheAddressFullScreenInLandscapeWithHostClientAndProgress() throws Exception {
        WebviewActivity activity = open();
        assertEquals(PAGE, shadowOf(activity.mainWebView).getLastLoadedUrl());
        assertTrue(activity.mainWebView.getSettings().getDomStorageEnabled());
        assertFalse(activity.mainWebView.getSettings().getMediaPlaybackRequiresUserGesture());
        assertTrue(shadowOf(activity.mainWebView).getWebViewClient() instanceof HostWebViewClient);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // Only the three immersive flags are masked out, so other bits set on the decor view do
        // not matter.
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                flags & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));

        WebChromeClient chrome = activity.mainWebView.getWebChromeClient();
        // Below 100 the loading overlay stays; at 100 it is gone.
        chrome.onProgressChanged(activity.mainWebView, 40);
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        chrome.onProgressChanged(activity.mainWebView, 100);
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());

        // the start-up check's address is hidden (empty): its failure callback runs on the UI thread
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            // Up to 200 rounds of 10 ms (about 2 s), idling the main looper each time so the
            // failure callback posted from the check thread runs.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(activity.getString(R.string.web_offline), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hostClientKeepsThePageHostAndHandsOtherHostsOut() {
        WebviewActivity activity = open();
        WebViewClient client = shadowOf(activity.mainWebView).getWebViewClient();

        // A link on the page's host and port stays in the WebView and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(activity.mainWebView, request("http://127.0.0.1:8080/embed/next.html")));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Another host returns true and hands the address to an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(activity.mainWebView, request("https://ads.example.org/click")));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("https://ads.example.org/click"), out.getData());
    }

    @Test
    public void backLeavesFullScreenVideoThenGoesBackInHistoryThenCloses() {
        WebviewActivity activity = open();
        shadowOf(activity.mainWebView).pushEntryToHistory(PAGE); // the page, then a link followed in it
        shadowOf(activity.mainWebView).pushEntryToHistory("http://127.0.0.1:8080/embed/next.html");
        View video = new View(activity);
        boolean[] hidden = {false};
        activity.mainWebView.getWebChromeClient().onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        // The video goes into videoContainer, which is shown while the WebView is hidden.
        assertSame(video, activity.videoContainer.getChildAt(0));
        assertEquals(View.VISIBLE, activity.videoContainer.getVisibility());
        assertEquals(View.GONE, activity.mainWebView.getVisibility());

        // The first back only closes the video: the callback runs, the container empties and
        // hides, the WebView returns, and the URL is unchanged.
        activity.onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(0, activity.videoContainer.getChildCount());
        assertEquals(View.GONE, activity.videoContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.mainWebView.getVisibility());
        assertEquals("http://127.0.0.1:8080/embed/next.html", activity.mainWebView.getUrl());
        assertFalse(activity.isFinishing());

        // The second back goes back in history to the page.
        activity.onBackPressed();
        assertEquals(PAGE, activity.mainWebView.getUrl());
        assertFalse(activity.isFinishing());

        // With no history left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * A main-frame GET with a gesture; only the URL varies.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
