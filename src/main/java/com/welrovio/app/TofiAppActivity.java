/*
 * Hosts a full-screen WebView behind an animated splash screen, plus an exit dialog built in code.
 * onCreate inflates the layout and runs bindViews to cache views and install a first pair of
 * WebView clients. It then initializes Firebase and Mobile Ads and calls setupUi, which styles the
 * window and splash, configures the WebView and wires many helper objects. Those helpers share
 * state through one-element arrays created in setupUi: a flag or runnable written into a slot by
 * one helper is seen by every other helper holding the same array. onBackPressed either goes back
 * in the WebView or shows the dialog, and onDestroy cancels the Timer.
 */
package com.welrovio.app;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.util.Timer;
import java.util.concurrent.Callable;

public class TofiAppActivity extends AppCompatActivity {

    /**
     * Assigned in bindViews; setupUi and onBackPressed dereference it, so bindViews must run
     * before either or they throw NullPointerException.
     */
    WebView webView;
    /**
     * Cached in bindViews; setupUi looks the same views up again into local variables and passes
     * those locals to its helpers instead of reading these fields.
     */
    private LinearLayout splashLayout, glowLayout, contentLayout, overlayLayout, pulseLayout;
    private ImageView logoView;
    private ProgressBar progressBar;
    private TextView statusText;
    private LinearLayout actionLayout;
    private TextView titleText;
    private View topView, bottomView;
    private TextView textPrimary, textSecondary, textTertiary;
    private Button startButton;

    /**
     * Created with the activity; onDestroy cancels it so its background thread does not outlive
     * the activity.
     */
    private Timer timer = new Timer();
    private double progress = 0.0;
    private Intent launchIntent = new Intent();

    /**
     * Builds the runtime behaviour in one pass: window and splash styling, the shared-state arrays
     * and helper objects, WebView settings and clients, the watchdog, then the splash and the
     * check executor. Order matters because each helper receives, by reference, arrays and
     * runnables created above it.
     */
    private void setupUi() {
        // Writes one string entry into a private preferences file; apply() stores it
        // asynchronously, so the UI thread is not blocked on disk.
        SharedPreferences prefs = getSharedPreferences(StringDecrypter.decrypt(""), MODE_PRIVATE);
        prefs.edit().putString(StringDecrypter.decrypt(""), StringDecrypter.decrypt("")).apply();

        // Value passed to both boolean setters in the reflective block further down.
        Boolean enabled = true;
        // Single-slot holders handed to CustomViewChromeClient; their types match what
        // WebChromeClient hands over for custom views, and the arrays let that client keep them
        // between separate callbacks.
        View[] customView = new View[1];
        WebChromeClient.CustomViewCallback[] customViewCallback = new WebChromeClient.CustomViewCallback[1];
        int[] savedUiFlags = new int[1];
        int[] savedOrientation = new int[1];
        LinearLayout sl = findViewById(R.id.splashLayout);
        LinearLayout ol = findViewById(R.id.overlayLayout);
        LinearLayout ctr = findViewById(R.id.contentLayout);
        LinearLayout glow = findViewById(R.id.glowLayout);
        LinearLayout pulse = findViewById(R.id.pulseLayout);
        LinearLayout glass = findViewById(R.id.actionLayout);
        View top = findViewById(R.id.topView);
        findViewById(R.id.bottomView);
        ProgressBar pb = findViewById(R.id.progressBar);
        ImageView logo = findViewById(R.id.logoView);
        TextView sText = findViewById(R.id.statusText);
        TextView ti = findViewById(R.id.titleText);
        TextView d1 = findViewById(R.id.dot1);
        TextView d2 = findViewById(R.id.dot2);
        TextView d3 = findViewById(R.id.dot3);
        Button sb = findViewById(R.id.startButton);
        // First child of the content frame, which is the root of the inflated layout; getChildAt
        // returns null when there is no child, which is why the insets setup below is skipped in
        // that case.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Converts dp to pixels throughout: at density 3.0, the 26dp pulse corner becomes 78px.
        float dp = getResources().getDisplayMetrics().density;
        int[] si = new int[1];
        boolean[] pd = new boolean[1];

        // All window calls share one try, so an exception from any of them skips the rest of this
        // block without stopping setupUi.
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The bars take the same colour as the root, the WebView and both ends of the splash
            // gradient, so they blend into the page.
            getWindow().setStatusBarColor(-16116956);
            getWindow().setNavigationBarColor(-16116956);
            // Passing 0 clears any system UI visibility flags previously requested on the decor
            // view.
            getWindow().getDecorView().setSystemUiVisibility(0);
            // Cutout mode exists only from API 28 and contrast enforcement only from API 29, hence
            // the SDK checks.
            if (Build.VERSION.SDK_INT >= 28) getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            if (Build.VERSION.SDK_INT >= 29) { getWindow().setStatusBarContrastEnforced(false); getWindow().setNavigationBarContrastEnforced(false); }
        } catch (Exception ignored) {}

        // Kept in an array so the insets listener and the delayed fallback both reach the same
        // runnable instance.
        Runnable[] applyInsets = {new PaddingRunnable(this, root, pd, si)};
        if (root != null) {
            root.setBackgroundColor(-16116956);
            // With fitsSystemWindows off, the framework does not pad the root by itself; insets go
            // to the listener installed next.
            root.setFitsSystemWindows(false);
            root.setOnApplyWindowInsetsListener(new WindowInsetsListener(this, si, applyInsets));
            // Asks the framework to dispatch insets now, so the listener runs without waiting for
            // a later layout change.
            root.requestApplyInsets();
            // Fallback in case no insets were dispatched
            root.postDelayed(new StatusBarHeightRunnable(this, si, pd, applyInsets), 250L);
        }

        // Vertical three-stop gradient whose two ends equal the bar colour, with a different
        // middle stop.
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-16116956, -15788246, -16116956});
        sl.setBackground(bg);

        // Radial gradient from a tinted centre to fully transparent at the edge; the radius scales
        // with density, e.g. 70dp at density 2.0 is 140px.
        GradientDrawable glowD = new GradientDrawable();
        glowD.setShape(GradientDrawable.OVAL);
        glowD.setColors(new int[]{1497072374, 523993846, 0});
        glowD.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        glowD.setGradientRadius(70.0f * dp);
        glow.setBackground(glowD);

        // Diagonal translucent fill with a thin stroke; the stroke width is truncated to int, so
        // at density 1.0 the 1.2dp stroke becomes 1px.
        GradientDrawable pBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{654311423, 234881023, 440107766});
        pBg.setCornerRadius(26.0f * dp);
        pBg.setStroke((int) (1.2f * dp), 872415231);
        pulse.setBackground(pBg);
        pulse.setElevation(16.0f * dp);
        // Shadow colours exist only from API 28; the try also absorbs anything else these calls
        // throw.
        try { if (Build.VERSION.SDK_INT >= 28) { pulse.setOutlineAmbientShadowColor(-12877066); pulse.setOutlineSpotShadowColor(-12877066); } } catch (Exception ignored) {}

        GradientDrawable ga = new GradientDrawable();
        ga.setColor(352321535);
        // One radius shared by the action layout and the top bar so both round identically.
        float corner = 5.0f * dp;
        ga.setCornerRadius(corner);
        glass.setBackground(ga);

        GradientDrawable ta = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-14326805, -12877066, -10443270});
        ta.setCornerRadius(corner);
        top.setBackground(ta);

        // Only d1 receives this background here; d2 is handed to ResultRevealRunnable instead.
        GradientDrawable dotBg = new GradientDrawable();
        dotBg.setShape(GradientDrawable.OVAL);
        dotBg.setColor(536375665);
        dotBg.setStroke((int) (1.5f * dp), 1308127601);
        d1.setBackground(dotBg);

        GradientDrawable sbBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-14326805, -12877066});
        sbBg.setCornerRadius(25.0f * dp);
        sb.setBackground(sbBg);
        sb.setElevation(10.0f * dp);
        // Removing the state-list animator stops the default press animation from changing the
        // fixed 10dp elevation.
        sb.setStateListAnimator(null);
        try { if (Build.VERSION.SDK_INT >= 28) { sb.setOutlineAmbientShadowColor(-12877066); sb.setOutlineSpotShadowColor(-12877066); } } catch (Exception ignored) {}

        // SRC_IN paints the spinner in a single colour; the try covers a progress bar without an
        // indeterminate drawable.
        try { pb.getIndeterminateDrawable().setColorFilter(-10443270, PorterDuff.Mode.SRC_IN); } catch (Exception ignored) {}

        // Stored in one-element arrays so the splash runnables built below reach the same animator
        // instance.
        ObjectAnimator[] pulseAnim = new ObjectAnimator[1];
        // Animates two properties together between 1.0 and 1.05 over 1200ms; INFINITE with REVERSE
        // swings back and forth rather than jumping back to the start.
        pulseAnim[0] = ObjectAnimator.ofPropertyValuesHolder(pulse, PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 1.0f, 1.05f), PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 1.0f, 1.05f));
        pulseAnim[0].setDuration(1200L); pulseAnim[0].setRepeatCount(ObjectAnimator.INFINITE); pulseAnim[0].setRepeatMode(ObjectAnimator.REVERSE);
        pulseAnim[0].setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator[] glowAnim = new ObjectAnimator[1];
        // Animates three properties together over 1800ms, the first from 0.45 to 1.0 and the other
        // two from 0.9 to 1.15, reversing endlessly like the pulse.
        glowAnim[0] = ObjectAnimator.ofPropertyValuesHolder(glow, PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 0.45f, 1.0f), PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 0.9f, 1.15f), PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 0.9f, 1.15f));
        glowAnim[0].setDuration(1800L); glowAnim[0].setRepeatCount(ObjectAnimator.INFINITE); glowAnim[0].setRepeatMode(ObjectAnimator.REVERSE);
        glowAnim[0].setInterpolator(new AccelerateDecelerateInterpolator());

        // Shared flags and slots for the load lifecycle; each is a one-element array so the helper
        // objects created below read and write the same value.
        boolean[] pageReady = new boolean[1];
        boolean[] splashDone = new boolean[1];
        // The only flag here that starts true; every other boolean slot starts false and every int
        // slot starts at 0.
        boolean[] firstRun = {true};
        // Handler() with no argument binds to the calling thread's looper, the main thread here
        // because onCreate calls setupUi.
        Handler h = new Handler();
        Runnable[] pendingTask = new Runnable[1];
        float[] progressValue = {0.0f};
        int[] progressPercent = new int[1];
        boolean[] loadStarted = new boolean[1];
        Runnable[] watchdog = new Runnable[1];
        Handler watchdogHandler = new Handler();
        int[] retryCount = new int[1];
        boolean[] hideFlag = new boolean[1];
        // The single check task given to ThreadedCheckLauncher; the launcher later receives a
        // Handler and two runnables through launch().
        Callable[] tasks = {new ReachabilityCallable(this)};
        ThreadedCheckLauncher executor = new ThreadedCheckLauncher(this, tasks);
        // Runnable slots are created empty and filled below because helpers take each other's
        // slots: PageReloader, for instance, needs the showSplash and finishSplash arrays to exist
        // when it is built.
        Runnable[] showSplash = new Runnable[1];
        Runnable[] onLoadComplete = new Runnable[1];
        Runnable[] retry = new Runnable[1];
        Runnable[] finishSplash = new Runnable[1];
        Runnable[] updateProgress = new Runnable[1];
        String[] destUrl = new String[1];
        Runnable[] hideFlagTask = {new WebViewResetRunnable(this, hideFlag)};
        // Filled in dependency order: updateProgress and showSplash come first because
        // onLoadComplete and retry take their arrays, and a slot can be filled even after a helper
        // has captured it.
        updateProgress[0] = new ProgressAnimationStarter(this, progressPercent, progressValue, glass, top);
        showSplash[0] = new ResetAnimationRunnable(this, splashDone, pageReady, progressValue, progressPercent, sl, glow, ctr,
                ol, sText, ti, top, dp, glass, pulseAnim, glowAnim);
        finishSplash[0] = new ResultRevealRunnable(this, pendingTask, h, splashDone, pageReady, hideFlagTask,
                pulseAnim, pulse, glowAnim, sl, glow, ctr, d2,
                destUrl, ol, dp);
        onLoadComplete[0] = new SplashFinisher(this, pageReady, splashDone, hideFlag, pendingTask, h, pulseAnim, glowAnim, progressPercent, ti,
                updateProgress, sl);
        retry[0] = new PageReloader(this, showSplash, firstRun, pendingTask, h, pageReady, splashDone,
                executor, destUrl, finishSplash, loadStarted);
        ButtonClickHandler startClickListener = new ButtonClickHandler(this, showSplash, executor, h, sb, loadStarted, retryCount, retry, destUrl, finishSplash);
        // The start button's listener shares showSplash, retry, finishSplash, the executor and the
        // retry counters with the watchdog and the load callbacks.
        sb.setOnClickListener(startClickListener);

        // These settings repeat the two set in bindViews and add the rest; the user agent string
        // is replaced entirely.
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(StringDecrypter.decrypt(""));
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // Automatic pop-ups and multiple windows are off, so links asking for a new window load in
        // this same WebView.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportMultipleWindows(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        // Lets page media start without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Compatibility mode lets an HTTPS page load some plain-HTTP subresources, such as images.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setGeolocationEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Each of these setters is deprecated or version-dependent, so each has its own try: one
        // throwing does not skip the others.
        try { settings.setRenderPriority(WebSettings.RenderPriority.HIGH); } catch (Throwable ignored) {}
        try { settings.setSaveFormData(false); } catch (Throwable ignored) {}
        try { settings.setSavePassword(false); } catch (Throwable ignored) {}
        try { settings.setOffscreenPreRaster(true); } catch (Throwable ignored) {}
        try { settings.setEnableSmoothTransition(true); } catch (Throwable ignored) {}
        try { if (Build.VERSION.SDK_INT >= 33) settings.setAlgorithmicDarkeningAllowed(true); } catch (Throwable ignored) {}
        // Reflective tweaks on a class resolved at runtime; failures are ignored
        try {
            // Chain: a static getter, then an instance getter on its result, then two boolean
            // setters given enabled and one int setter given -1; any missing class or method
            // aborts the remaining calls.
            Class<?> clazz = Class.forName(StringDecrypter.decrypt(""));
            Object instance = clazz.getMethod(StringDecrypter.decrypt(""), (Class<?>[]) null).invoke(null, (Object[]) null);
            Object target = clazz.getMethod(StringDecrypter.decrypt(""), (Class<?>[]) null).invoke(instance, (Object[]) null);
            target.getClass().getMethod(StringDecrypter.decrypt(""), boolean.class).invoke(target, enabled);
            target.getClass().getMethod(StringDecrypter.decrypt(""), boolean.class).invoke(target, enabled);
            target.getClass().getMethod(StringDecrypter.decrypt(""), int.class).invoke(target, -1);
        } catch (Throwable ignored) {}

        // Hardware layer for drawing, with scrollbars and overscroll effects hidden.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setBackgroundColor(-16116956);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setWillNotCacheDrawing(false);
        webView.setDrawingCacheEnabled(false);
        webView.setAnimationCacheEnabled(false);
        // Long press is turned off on the view, and a long-click listener is installed as well.
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        webView.setOnLongClickListener(new WebViewLongClickListener(this));
        try {
            // resumeTimers applies to all WebViews in the process; together with onResume it makes
            // sure this view does not start in a paused state.
            webView.resumeTimers();
            webView.onResume();
        } catch (Exception ignored) {}

        // Third-party cookies are enabled per WebView, which is why webView is passed in.
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        cookies.setAcceptThirdPartyCookies(webView, true);
        // Two bridge objects are exposed to page scripts under names resolved through
        // StringDecrypter; any page loaded in this WebView can call their annotated methods.
        webView.addJavascriptInterface(new AppJavascriptInterface(this), StringDecrypter.decrypt(""));
        webView.addJavascriptInterface(new PageJavascriptInterface(this), StringDecrypter.decrypt(""));
        // Replaces the ProgressWebChromeClient from bindViews; this client shares the splash
        // flags, progress slots, custom-view holders and the insets runnable.
        webView.setWebChromeClient(new CustomViewChromeClient(this, pageReady, splashDone, ti, progressPercent, updateProgress, sText,
                h, customView, customViewCallback, savedUiFlags, savedOrientation, pd, root, applyInsets, onLoadComplete));
        // Replaces the LoadingWebViewClient from bindViews, while the download listener set there
        // stays in place.
        webView.setWebViewClient(new AppWebViewClient(this, pageReady, splashDone, onLoadComplete, executor, h, destUrl, finishSplash,
                loadStarted));

        // The watchdog receives its own slot and watchdogHandler so it can post itself again; its
        // first run is one second from now.
        watchdog[0] = new TimedCheckRunnable(this, executor, h, watchdogHandler, watchdog, retryCount,
                loadStarted, retry, destUrl, finishSplash);
        watchdogHandler.postDelayed(watchdog[0], 1000L);

        // The check and request happen only on API 33 and above; 5000 is the request code reported
        // back with the user's answer.
        if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission(StringDecrypter.decrypt("")) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{StringDecrypter.decrypt("")}, 5000);
        }
        // The splash starts before the executor, so the animation runs while the check works;
        // launch also takes two runnables sharing loadStarted, retryCount, retry, destUrl and
        // finishSplash.
        showSplash[0].run();
        executor.launch(h, new ResetFlagsRunnable(this, loadStarted, retryCount, retry), new SetFlagStringRunnable(this, loadStarted, destUrl, finishSplash));
    }

    /**
     * Caches views into fields and installs first WebView clients; setupUi later sets its own
     * chrome and view clients, so only the download listener from here stays in effect. It must
     * run after setContentView, or every lookup returns null.
     */
    private void bindViews(Bundle savedInstanceState) {
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);

        splashLayout = findViewById(R.id.splashLayout);
        glowLayout = findViewById(R.id.glowLayout);
        contentLayout = findViewById(R.id.contentLayout);
        overlayLayout = findViewById(R.id.overlayLayout);
        pulseLayout = findViewById(R.id.pulseLayout);
        logoView = findViewById(R.id.logoView);
        progressBar = findViewById(R.id.progressBar);
        statusText = findViewById(R.id.statusText);
        actionLayout = findViewById(R.id.actionLayout);
        titleText = findViewById(R.id.titleText);
        topView = findViewById(R.id.topView);
        bottomView = findViewById(R.id.bottomView);
        // The three dot views are stored in the text* fields.
        textPrimary = findViewById(R.id.dot1);
        textSecondary = findViewById(R.id.dot2);
        textTertiary = findViewById(R.id.dot3);
        startButton = findViewById(R.id.startButton);

        webView.setWebChromeClient(new ProgressWebChromeClient(this));
        webView.setDownloadListener(new WebAppDownloadStartListener(this));
        webView.setWebViewClient(new LoadingWebViewClient(this));
    }


    @Deprecated
    public void showToast(String txt){
        // Uses the application context, so the toast holds no reference to the activity.
        Toast.makeText(getApplicationContext(), txt, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        String currUrl = webView.getUrl();
        // Exit dialog on the listed pages or when there is no history left
        boolean brok = currUrl != null && (currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt(""))
                || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt(""))
                || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt(""))
                || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt(""))
                || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt(""))
                || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt(""))
                || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt(""))
                || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt(""))
                || currUrl.equals(StringDecrypter.decrypt("")) || currUrl.equals(StringDecrypter.decrypt("")));
        if (brok || !webView.canGoBack()) {
            // Sizes below are dp times density truncated to int; at density 3.0 the 18dp side
            // padding b is 54px.
            float d = this.getResources().getDisplayMetrics().density;
            int w = this.getResources().getDisplayMetrics().widthPixels;
            // A translucent theme plus a (-1, -1) MATCH_PARENT window layout makes the dialog
            // cover the whole screen over a tinted background.
            Dialog dd = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dd.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            if (dd.getWindow() != null) { dd.getWindow().setBackgroundDrawable(new ColorDrawable(-654178284)); dd.getWindow().setLayout(-1, -1); }
            LinearLayout rr = new LinearLayout(this);
            rr.setOrientation(LinearLayout.VERTICAL); rr.setGravity(Gravity.CENTER);
            int b=(int)(18*d);
            rr.setPadding(b, 0, b, 0);
            LinearLayout cc = new LinearLayout(this);
            cc.setOrientation(LinearLayout.VERTICAL);
            float me = 20*d; float be = 22*d;
            int mp=(int)me; int bp=(int)be;
            cc.setPadding(mp, b, mp, bp);
            GradientDrawable cb = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{-15786700, -15984856, -16117216});
            cb.setCornerRadius(30*d); cb.setStroke((int)(1.2f*d), 775652086);
            cc.setBackground(cb);
            cc.setElevation(me);
            // Card width is screen width minus 36dp, the 18dp padding on each side of rr: at
            // 1080px wide and density 3.0 that is 1080 - 108 = 972px.
            int pw=(int)(w-36*d);
            LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(pw, LinearLayout.LayoutParams.WRAP_CONTENT);
            cc.setLayoutParams(clp);
            LinearLayout ir = new LinearLayout(this); ir.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams irp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); ir.setLayoutParams(irp);
            LinearLayout iw = new LinearLayout(this); iw.setGravity(Gravity.CENTER);
            GradientDrawable iwb = new GradientDrawable(); iwb.setShape(GradientDrawable.OVAL); iwb.setColor(536870911); iw.setBackground(iwb);
            int iws = (int)(38*d);
            LinearLayout.LayoutParams iwp = new LinearLayout.LayoutParams(iws, iws); iw.setLayoutParams(iwp);
            // Icons are looked up by resource name at runtime through getIdentifier against this
            // package.
            ImageView ii = new ImageView(this); ii.setImageResource(getResources().getIdentifier(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), getPackageName()));
            LinearLayout.LayoutParams iip = new LinearLayout.LayoutParams(mp, mp); ii.setLayoutParams(iip);
            // iw is the clickable circle in the top row; its click listener is attached only after
            // the dialog is shown.
            iw.addView(ii); iw.setClickable(true); ir.addView(iw); cc.addView(ir);
            LinearLayout ew = new LinearLayout(this); ew.setGravity(Gravity.CENTER);
            GradientDrawable ewb = new GradientDrawable(); ewb.setShape(GradientDrawable.OVAL); ewb.setColor(691766006); ewb.setStroke((int)(1.5f*d), 1497072374); ew.setBackground(ewb);
            int ews = (int)(82*d);
            LinearLayout.LayoutParams ewp = new LinearLayout.LayoutParams(ews, ews); ewp.gravity = Gravity.CENTER_HORIZONTAL; ewp.topMargin = (int)(4*d); ew.setLayoutParams(ewp);
            ImageView ei = new ImageView(this); ei.setImageResource(getResources().getIdentifier(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), getPackageName()));
            int eis = (int)(34*d);
            LinearLayout.LayoutParams eip = new LinearLayout.LayoutParams(eis, eis); ei.setLayoutParams(eip);
            ew.addView(ei); cc.addView(ew);
            String tl = StringDecrypter.decrypt("");
            TextView tt = new TextView(this);
            tt.setText(tl); tt.setTextColor(-1); tt.setTextSize(25);
            tt.setTypeface(tt.getTypeface(), android.graphics.Typeface.BOLD);
            tt.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams ttp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ttp.topMargin = b; tt.setLayoutParams(ttp);
            cc.addView(tt);
            TextView ts = new TextView(this);
            ts.setText(StringDecrypter.decrypt("")); ts.setTextColor(-7363649); ts.setTextSize(14);
            ts.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams tsp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            float te = 8*d;
            tsp.topMargin = (int)te; ts.setLayoutParams(tsp);
            cc.addView(ts);
            LinearLayout pb = new LinearLayout(this);
            pb.setOrientation(LinearLayout.HORIZONTAL); pb.setGravity(Gravity.CENTER_VERTICAL);
            // rc is 14dp, used as the vertical and left padding of each option row and as the
            // corner radius of its icon tile; the right padding is 16dp.
            float rc = 14*d;
            int bpv=(int)rc, bph=(int)(16*d);
            pb.setPadding(bpv, bpv, bph, bpv);
            GradientDrawable pbb = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-14326805, -12877066});
            pbb.setCornerRadius(be); pb.setBackground(pbb);
            pb.setElevation(te);
            LinearLayout.LayoutParams pbp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // icon (24dp) is both the size of each row icon and the first row's top margin.
            int icon = (int)(24*d);
            pbp.topMargin = icon; pb.setLayoutParams(pbp);
            pb.setClickable(true);
            LinearLayout pt = new LinearLayout(this);
            pt.setOrientation(LinearLayout.VERTICAL);
            // Zero width with weight 1 gives the text column the space left after the 50dp icon
            // tile and its 12dp margin.
            LinearLayout.LayoutParams ptp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f); pt.setLayoutParams(ptp);
            TextView pln = new TextView(this);
            pln.setText(StringDecrypter.decrypt("")); pln.setTextColor(-1); pln.setTextSize(16);
            pln.setGravity(Gravity.RIGHT);
            pln.setTypeface(pln.getTypeface(), android.graphics.Typeface.BOLD);
            pt.addView(pln);
            TextView pls = new TextView(this);
            pls.setText(StringDecrypter.decrypt("")); pls.setTextColor(-857149705); pls.setTextSize(12);
            pls.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams plsp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int sm = (int)(3*d);
            plsp.topMargin = sm; pls.setLayoutParams(plsp);
            pt.addView(pls);
            pb.addView(pt);
            LinearLayout vc = new LinearLayout(this); vc.setGravity(Gravity.CENTER);
            GradientDrawable vcb = new GradientDrawable(); vcb.setColor(872415231); vcb.setCornerRadius(rc);
            // Stroke width is 1dp truncated to int; at density 1.5 it becomes 1px.
            int sw = (int)(d*1.0f);
            vcb.setStroke(sw, 1090519039); vc.setBackground(vcb);
            int bs = (int)(50*d);
            LinearLayout.LayoutParams vcp = new LinearLayout.LayoutParams(bs, bs);
            int lm = (int)(d*12.0f);
            vcp.leftMargin = lm; vc.setLayoutParams(vcp);
            ImageView ai = new ImageView(this); ai.setImageResource(getResources().getIdentifier(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), getPackageName()));
            ai.setLayoutParams(new LinearLayout.LayoutParams(icon, icon));
            vc.addView(ai);
            pb.addView(vc);
            cc.addView(pb);
            // The second and third rows copy the first row's padding and layout but use a flat
            // translucent fill instead of the gradient, each 12dp below the previous one.
            LinearLayout cb2 = new LinearLayout(this);
            cb2.setOrientation(LinearLayout.HORIZONTAL); cb2.setGravity(Gravity.CENTER_VERTICAL);
            cb2.setPadding(bpv, bpv, bph, bpv);
            GradientDrawable cbb = new GradientDrawable(); cbb.setColor(268435455); cbb.setCornerRadius(be);
            cbb.setStroke(sw, 620756991); cb2.setBackground(cbb);
            LinearLayout.LayoutParams cbp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cbp.topMargin = lm; cb2.setLayoutParams(cbp);
            cb2.setClickable(true);
            LinearLayout ct = new LinearLayout(this); ct.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams ctp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f); ct.setLayoutParams(ctp);
            TextView cln = new TextView(this);
            cln.setText(StringDecrypter.decrypt("")); cln.setTextColor(-495247); cln.setTextSize(16);
            cln.setGravity(Gravity.RIGHT);
            cln.setTypeface(cln.getTypeface(), android.graphics.Typeface.BOLD);
            ct.addView(cln);
            TextView cls = new TextView(this);
            cls.setText(StringDecrypter.decrypt("")); cls.setTextColor(-7363649); cls.setTextSize(12);
            cls.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams clsp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            clsp.topMargin = sm; cls.setLayoutParams(clsp);
            ct.addView(cls);
            cb2.addView(ct);
            LinearLayout tic = new LinearLayout(this); tic.setGravity(Gravity.CENTER);
            GradientDrawable tig = new GradientDrawable(); tig.setColor(536375665); tig.setCornerRadius(rc);
            tig.setStroke(sw, 1090023793); tic.setBackground(tig);
            LinearLayout.LayoutParams ticp = new LinearLayout.LayoutParams(bs, bs);
            ticp.leftMargin = lm; tic.setLayoutParams(ticp);
            ImageView ttii = new ImageView(this); ttii.setImageResource(getResources().getIdentifier(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), getPackageName()));
            ttii.setLayoutParams(new LinearLayout.LayoutParams(icon, icon));
            tic.addView(ttii);
            cb2.addView(tic);
            cc.addView(cb2);
            LinearLayout tb = new LinearLayout(this);
            tb.setOrientation(LinearLayout.HORIZONTAL); tb.setGravity(Gravity.CENTER_VERTICAL);
            tb.setPadding(bpv, bpv, bph, bpv);
            GradientDrawable trb = new GradientDrawable(); trb.setColor(268435455); trb.setCornerRadius(be);
            trb.setStroke(sw, 620756991); tb.setBackground(trb);
            LinearLayout.LayoutParams tbp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tbp.topMargin = lm; tb.setLayoutParams(tbp);
            tb.setClickable(true);
            LinearLayout tlt = new LinearLayout(this); tlt.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams tltp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f); tlt.setLayoutParams(tltp);
            TextView trn = new TextView(this);
            trn.setText(StringDecrypter.decrypt("")); trn.setTextColor(-1); trn.setTextSize(16);
            trn.setGravity(Gravity.RIGHT);
            trn.setTypeface(trn.getTypeface(), android.graphics.Typeface.BOLD);
            tlt.addView(trn);
            TextView trs = new TextView(this);
            trs.setText(StringDecrypter.decrypt("")); trs.setTextColor(-7363649); trs.setTextSize(12);
            trs.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams trsp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            trsp.topMargin = sm; trs.setLayoutParams(trsp);
            tlt.addView(trs);
            tb.addView(tlt);
            LinearLayout tfi = new LinearLayout(this); tfi.setGravity(Gravity.CENTER);
            GradientDrawable tfg = new GradientDrawable(); tfg.setColor(352321535); tfg.setCornerRadius(rc);
            tfg.setStroke(sw, 620756991); tfi.setBackground(tfg);
            LinearLayout.LayoutParams tfip = new LinearLayout.LayoutParams(bs, bs);
            tfip.leftMargin = lm; tfi.setLayoutParams(tfip);
            ImageView ttti = new ImageView(this); ttti.setImageResource(getResources().getIdentifier(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), getPackageName()));
            ttti.setLayoutParams(new LinearLayout.LayoutParams(icon, icon));
            tfi.addView(ttti);
            tb.addView(tfi);
            cc.addView(tb);
            rr.addView(cc);
            dd.setContentView(rr);
            dd.show();
            // The card starts transparent at 93% scale and animates to full size over 300ms;
            // overshoot tension 1.05 carries it slightly past 1.0 before settling.
            cc.setAlpha(0f); cc.setScaleX(0.93f); cc.setScaleY(0.93f);
            cc.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(new OvershootInterpolator(1.05f)).start();
            // One touch listener instance is shared by all three option rows.
            WebAppPressScaleTouchListener btp = new WebAppPressScaleTouchListener(this);
            pb.setOnTouchListener(btp); cb2.setOnTouchListener(btp); tb.setOnTouchListener(btp);
            // Each option row and the close circle get a listener built with dd, so each click
            // handler has the dialog instance.
            pb.setOnClickListener(new DismissOnlyClickListener(this, dd));
            cb2.setOnClickListener(new FinishAffinityClickListener(this, dd));
            tb.setOnClickListener(new ExitToStartClickListener(this, dd));
            iw.setOnClickListener(new DialogDismissClickListener(this, dd));
            // Returning keeps the current page; goBack is reached only when the dialog was not
            // shown.
            return;
        }
        webView.goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tofi_app_xml);
        bindViews(savedInstanceState);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this);
        setupUi();
    }

    @Override
    protected void onDestroy() {
        // Timer.cancel ends the timer thread and discards any scheduled tasks before the
        // framework's own teardown in super.onDestroy.
        timer.cancel();
        super.onDestroy();
    }
}
