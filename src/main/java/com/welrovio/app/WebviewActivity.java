/*
 * Landscape full-screen web player. onCreate looks up two WebViews and gives each chrome, download
 * and page clients, then setupWebView reads a URL from the launching Intent, reconfigures the main
 * WebView, swaps in host-bound page and fullscreen chrome clients, loads the page, hides the
 * system bars and starts a background startup task. Back first leaves a fullscreen custom view,
 * then steps back through page history, and only then leaves the activity.
 */
package com.welrovio.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.strings.crypto.runtime.decoder.StringDecrypter;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

public class WebviewActivity extends AppCompatActivity {
    private String pageUrl = "";
    private Intent pageIntent = new Intent();

    @Deprecated
    public void showToast(String message) {
        // Uses the application context, so the toast does not depend on this activity's window.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    WebView mainWebView;
    LinearLayout loadingLayout;
    private WebView secondWebView;
    FrameLayout videoContainer;
    View customView;
    WebChromeClient.CustomViewCallback customViewCallback;
    private ProgressBar pageProgress;

    @Override
    public void onBackPressed() {
        // A non-null customView means a fullscreen custom view, such as HTML5 video, is showing;
        // asking the current chrome client to hide it takes priority over navigation.
        if (this.customView != null) {
            this.mainWebView.getWebChromeClient().onHideCustomView();
        } else if (this.mainWebView.canGoBack()) {
            this.mainWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    //protected methods
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558551);

        initializeActivity(savedInstanceState);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this);
        setupWebView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private void initializeActivity(Bundle savedInstanceState) {
        loadingLayout = findViewById(2131362316);
        mainWebView = findViewById(2131362508);
        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.getSettings().setSupportZoom(true);
        videoContainer = findViewById(2131362091);
        secondWebView = findViewById(2131362509);
        secondWebView.getSettings().setJavaScriptEnabled(true);
        secondWebView.getSettings().setSupportZoom(true);
        pageProgress = findViewById(2131362315);
        // The chrome and page clients set here on mainWebView are replaced in setupWebView, which
        // runs later in onCreate; only its download listener stays.
        mainWebView.setWebChromeClient(new MainChromeClient(this));
        mainWebView.setDownloadListener(new MainDownloadListener(this));
        mainWebView.setWebViewClient(new MainWebViewClient(this));
        secondWebView.setWebChromeClient(new InnerChromeClient(this));
        secondWebView.setDownloadListener(new InnerDownloadListener(this));
        secondWebView.setWebViewClient(new InnerWebViewClient(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupWebView() {
        // The URL comes from an Intent extra; its host is extracted and handed to
        // HostWebViewClient.
        this.pageUrl = getIntent().getStringExtra(StringDecrypter.decrypt(""));
        String targetHost = Uri.parse(pageUrl).getHost();

        // Konfigurasi WebView
        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.getSettings().setDomStorageEnabled(true);
        // With both window settings off, page scripts cannot open extra windows on their own.
        mainWebView.getSettings().setSupportMultipleWindows(false);
        mainWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        // Media may start without a user tap, so page video can autoplay.
        mainWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Wide viewport plus overview mode lays the page out at its own viewport width and zooms
        // out to fit the screen.
        mainWebView.getSettings().setUseWideViewPort(true);
        mainWebView.getSettings().setLoadWithOverviewMode(true);
        mainWebView.getSettings().setUserAgentString(
                StringDecrypter.decrypt(""));

        // These clients override the ones from initializeActivity; the page client receives the
        // host of the loaded URL.
        mainWebView.setWebViewClient(new HostWebViewClient(this, targetHost));
        mainWebView.setWebChromeClient(new FullscreenChromeClient(this));

        // loadUrl starts the load asynchronously; the window changes below apply while the page
        // loads.
        mainWebView.loadUrl(pageUrl);

        // Handle notch
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Short-edges mode, from API 28, lets content extend into the display cutout on the
            // short screen edges.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        // Immersive sticky hides the status and navigation bars; a swipe shows them briefly and
        // they hide again by themselves.
        getWindow().getDecorView().setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        android.view.View.SYSTEM_UI_FLAG_FULLSCREEN |
                        android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );

        // Locks to landscape, turned either way according to the sensor.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // Warna progress bar
        ProgressBar loadIndicator = (ProgressBar) findViewById(2131362315);
        try {
            // parseColor throws IllegalArgumentException on an unparsable string; the catch leaves
            // the indicator with its default tint.
            int color = Color.parseColor(StringDecrypter.decrypt(""));
            loadIndicator.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } catch (Exception ignored) {
        }

        // Startup work runs on a new thread, given two callback objects that both hold this
        // activity.
        new Thread(new StartupTask(this, new StartupCallback(this), new StartupListener(this))).start();
    }

}
