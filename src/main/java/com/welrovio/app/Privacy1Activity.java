/*
 * Builds a styled screen with a header, a round back button, a pill-shaped toggle button and a
 * rounded card holding a WebView that renders inline content, plus three animated loading dots.
 * onCreate inflates the layout, binds views and attaches listeners in initialize, then setupScreen
 * restyles those views, loads the page and runs the entrance animations. setupScreen swaps in a
 * different WebViewClient and WebChromeClient from the ones initialize set. A shared
 * HidePanelRunnable holds the dot and glow animators and the loading panel; the later chrome
 * client and a 4000 ms timer both receive it.
 */
package com.welrovio.app;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.strings.crypto.runtime.decoder.StringDecrypter;
import com.google.android.gms.ads.MobileAds;

public class Privacy1Activity extends AppCompatActivity {

  private LinearLayout headerLayout;

  private View glowBar;

  private RelativeLayout toolbar;

  private ImageView backButton;

  private TextView titleText;

  private TextView agreeButton;

  private View glowOne;

  private View glowTwo;

  private View glowThree;

  private LinearLayout cardLayout;

  private LinearLayout loadingLayout;

  /**
   * Unlike the other views, setupScreen reaches the WebView through this field rather than a fresh
   * lookup, so initialize must run before setupScreen.
   */
  WebView webView;

  private View loadingDotOne;

  private View loadingDotTwo;

  private View loadingDotThree;

  /**
   * Builds the toast from the application context rather than this activity.
   */
  @Deprecated
  public void showMessage(String string) {
    Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void onCreate(Bundle saveInstanceState) {
    super.onCreate(saveInstanceState);
    // The layout must be inflated before initialize, because every findViewById call there would
    // otherwise return null.
    setContentView(R.layout.main);
    initialize(saveInstanceState);
    com.google.firebase.FirebaseApp.initializeApp(this);
    MobileAds.initialize(this);
    setupScreen();
  }

  private void initialize(Bundle _savedInstanceState) {
    headerLayout = findViewById(R.id.header);

    glowBar = findViewById(R.id.glow_bar);

    toolbar = findViewById(R.id.toolbar);

    backButton = findViewById(R.id.back_button);

    titleText = findViewById(R.id.title_text);

    agreeButton = findViewById(R.id.agree_button);

    glowOne = findViewById(R.id.glow_one);

    glowTwo = findViewById(R.id.glow_two);

    glowThree = findViewById(R.id.glow_three);

    cardLayout = findViewById(R.id.card);

    loadingLayout = findViewById(R.id.loading);

    webView = findViewById(R.id.web_view);
    // Scripts and zoom are turned on here; setupScreen adds further settings to the same
    // WebSettings object.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setSupportZoom(true);

    loadingDotOne = findViewById(R.id.dot_1);

    loadingDotTwo = findViewById(R.id.dot_2);

    loadingDotThree = findViewById(R.id.dot_3);

    // Each listener and client gets this activity as its constructor argument.
    backButton.setOnClickListener(new FinishClickListener(this));

    // setupScreen later replaces this chrome client with a PageLoadChromeClient, because a WebView
    // keeps only the most recently set one.
    webView.setWebChromeClient(new PrivacyChromeClient(this));

    webView.setDownloadListener(new DownloadStartListener(this));

    // setupScreen later replaces this client with a UrlOverrideClient, because a WebView keeps
    // only the most recently set one.
    webView.setWebViewClient(new PageWebViewClient(this));
  }

  private void setupScreen() {
    // This uses the titleText field, because the local of the same name is declared further down.
    // createFromAsset throws if the asset can't be found, and nothing here catches that.
    titleText.setTypeface(Typeface.createFromAsset(getAssets(),StringDecrypter.decrypt("")), Typeface.BOLD);

    LinearLayout root = findViewById(R.id.main);
    LinearLayout header = findViewById(R.id.header);
    LinearLayout loadingPanel = findViewById(2131362157);
    LinearLayout card = findViewById(R.id.card);
    LinearLayout footer = findViewById(R.id.loading);
    RelativeLayout toolbar = findViewById(R.id.toolbar);
    View glowBar = findViewById(R.id.glow_bar);
    View glowOne = findViewById(R.id.glow_one);
    View glowTwo = findViewById(R.id.glow_two);
    View glowThree = findViewById(R.id.glow_three);
    View dot1 = findViewById(R.id.dot_1);
    View dot2 = findViewById(R.id.dot_2);
    View dot3 = findViewById(R.id.dot_3);
    TextView titleText = findViewById(R.id.title_text);
    ImageView backBtn = findViewById(R.id.back_button);
    TextView agreeButton = findViewById(R.id.agree_button);
    // Multiplying by density turns dp values into pixels; at density 3.0, the 6 dp header
    // elevation becomes 18 px.
    float dp = getResources().getDisplayMetrics().density;
    // A one-element array, so ToggleClickListener can read and change the same flag this method
    // created.
    final boolean[] isLite = new boolean[]{true};

    try {
      // Any exception from the window calls is swallowed, so the screen still builds with the
      // default bar colors. The contrast calls need API 29, hence the check.
      getWindow().addFlags(
      android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(0xFF0A1324);

      getWindow().setNavigationBarColor(0xFF0A1324);
      if (android.os.Build.VERSION.SDK_INT >= 29) {
        getWindow().setStatusBarContrastEnforced(false);
        getWindow().setNavigationBarContrastEnforced(false);
      }
    } catch (Exception ignored) {
    }

    // With three evenly spaced stops and the first color repeated, the base shade holds for the
    // first half of the diagonal before blending toward 0xFF0F172A.
    root.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
    new int[]{0xFF0A1324, 0xFF0A1324, 0xFF0F172A}));

    header.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
    new int[]{0x14FFFFFF, 0x08FFFFFF}));
    header.setElevation(6 * dp);

    // Transparent at both ends with about 35% blue (alpha 0x59) in the middle, giving a line that
    // fades out at the edges.
    glowBar.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
    new int[]{0x00000000, 0x593B82F6, 0x00000000}));

    GradientDrawable backBg = new GradientDrawable();
    backBg.setShape(GradientDrawable.OVAL);
    backBg.setColor(0x14FFFFFF);
    backBg.setStroke((int) (1 * dp), 0x24FFFFFF);
    backBtn.setBackground(backBg);

    // If setText throws, the catch skips the padding call, so the button keeps its layout padding.
    try {
      GradientDrawable pillBg = new GradientDrawable();
      pillBg.setColor(0x143B82F6);
      pillBg.setStroke((int) (1 * dp), 0x4D3B82F6);
      pillBg.setCornerRadius(20 * dp);
      agreeButton.setBackground(pillBg);
      agreeButton.setTextColor(0xFF60A5FA);
      agreeButton.setText(
      StringDecrypter.decrypt(""));
      agreeButton.setPadding((int) (14 * dp), (int) (7 * dp), (int) (14 * dp), (int) (7 * dp));
    } catch (Exception ignored) {
    }

    // Each glow starts at alpha 0 and is faded in by the animations below. The radius is in
    // pixels, e.g. 150 dp at density 2.0 is 300 px.
    GradientDrawable d1 = new GradientDrawable();
    d1.setShape(GradientDrawable.OVAL);
    d1.setGradientType(GradientDrawable.RADIAL_GRADIENT);
    d1.setColors(new int[]{0x2E3B82F6, 0x123B82F6, 0x00000000});
    d1.setGradientRadius(150 * dp);
    glowOne.setBackground(d1);
    glowOne.setAlpha(0f);

    GradientDrawable d2 = new GradientDrawable();
    d2.setShape(GradientDrawable.OVAL);
    d2.setGradientType(GradientDrawable.RADIAL_GRADIENT);
    d2.setColors(new int[]{0x292563EB, 0x0E2563EB, 0x00000000});
    d2.setGradientRadius(170 * dp);
    glowTwo.setBackground(d2);
    glowTwo.setAlpha(0f);

    GradientDrawable d3 = new GradientDrawable();
    d3.setShape(GradientDrawable.OVAL);
    d3.setGradientType(GradientDrawable.RADIAL_GRADIENT);
    d3.setColors(new int[]{0x1F60A5FA, 0x0A60A5FA, 0x00000000});
    d3.setGradientRadius(110 * dp);
    glowThree.setBackground(d3);
    glowThree.setAlpha(0f);

    GradientDrawable surface =
    new GradientDrawable(GradientDrawable.Orientation.TL_BR,
    new int[]{0x1FFFFFFF, 0x0AFFFFFF, 0x143B82F6});
    surface.setCornerRadius(28 * dp);
    // The stroke width is truncated to whole pixels, e.g. 1.2 × 1.5 density = 1.8 becomes 1 px.
    surface.setStroke((int) (1.2f * dp), 0x2EFFFFFF);
    card.setBackground(surface);
    card.setElevation(14 * dp);
    // Clipping to the rounded outline makes the WebView inside follow the card's 28 dp corners.
    card.setClipToOutline(true);

    try {
      // Colored outline shadows exist only from API 28.
      if (android.os.Build.VERSION.SDK_INT >= 28) {
        card.setOutlineAmbientShadowColor(0xFF3B82F6);
        card.setOutlineSpotShadowColor(0xFF3B82F6);
      }
    } catch (Exception ignored) {
    }

    // WebView: transparent background, no overscroll, no scrollbars
    webView.setBackgroundColor(Color.TRANSPARENT);
    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    webView.setVerticalScrollBarEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);
    try {
      WebSettings ws = webView.getSettings();
      ws.setUseWideViewPort(true);
      ws.setLoadWithOverviewMode(true);
      ws.setDomStorageEnabled(true);
      ws.setCacheMode(WebSettings.LOAD_DEFAULT);
      // Algorithmic darkening is only available from API 33.
      if (android.os.Build.VERSION.SDK_INT >= 33) ws.setAlgorithmicDarkeningAllowed(true);
    } catch (Exception ignored) {
    }
    // The WebView starts invisible; nothing in this method fades it back in.
    webView.setAlpha(0f);
    // This replaces the PageWebViewClient set in initialize.
    webView.setWebViewClient(new UrlOverrideClient(this));

  View[] dots = new View[]{dot1, dot2, dot3};
    int[] dotColors =
    new int[]{0xFF2563EB, 0xFF3B82F6, 0xFF60A5FA};
    // All dots start at 30% opacity with their own shade of blue; the pulse animations below take
    // over their alpha.
    for (
    int i = 0;
    i < dots.length;
    i++) {
      GradientDrawable dd = new GradientDrawable();
      dd.setShape(GradientDrawable.OVAL);
      dd.setColor(dotColors[i]);
      dots[i].setBackground(dd);
      dots[i].setAlpha(0.3f);
    }

    // The arguments are base URL, data, MIME type, encoding and history URL. The page comes from
    // an inline string rather than a network address.
    webView.loadDataWithBaseURL(null,
    StringDecrypter.decrypt(""),
    StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), null);

    agreeButton.setOnClickListener(new ToggleClickListener(this, isLite, agreeButton));

    // These starting offsets must be set before the animate calls below, which bring each view
    // back to alpha 1, scale 1 and translation 0.
    header.setAlpha(0f);
    header.setTranslationY(-16 * dp);
    titleText.setAlpha(0f);
    backBtn.setAlpha(0f);
    backBtn.setScaleX(0.7f);
    backBtn.setScaleY(0.7f);
    agreeButton.setAlpha(0f);
    agreeButton.setScaleX(0.7f);
    agreeButton.setScaleY(0.7f);
    glowBar.setAlpha(0f);
    card.setAlpha(0f);
    card.setScaleX(0.96f);
    card.setScaleY(0.96f);
    card.setTranslationY(22 * dp);

    // The glows fade in at 0, 120 and 220 ms, overlapping across a 900 ms fade.
    glowOne.animate().alpha(1f).setDuration(900).start();
    glowTwo.animate().alpha(1f).setStartDelay(120).setDuration(900).start();
    glowThree.animate().alpha(1f).setStartDelay(220).setDuration(900).start();

    android.animation.ObjectAnimator go1 =
    android.animation.ObjectAnimator.ofPropertyValuesHolder(
      glowOne,
      android.animation.PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 1f, 1.12f),
      android.animation.PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 1f, 1.12f));
    go1.setDuration(3200);
    go1.setRepeatCount(android.animation.ObjectAnimator.INFINITE);
    go1.setRepeatMode(android.animation.ObjectAnimator.REVERSE);
    go1.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
    go1.start();

    // This runs from 1.1 down to 0.94 over 3800 ms against go1's 1 to 1.12 over 3200 ms, so the
    // two glows pulse out of step and drift apart over time.
    android.animation.ObjectAnimator go2 =
    android.animation.ObjectAnimator.ofPropertyValuesHolder(
      glowTwo,
      android.animation.PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 1.1f, 0.94f),
      android.animation.PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 1.1f, 0.94f));
    go2.setDuration(3800);
    go2.setRepeatCount(android.animation.ObjectAnimator.INFINITE);
    go2.setRepeatMode(android.animation.ObjectAnimator.REVERSE);
    go2.setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
    go2.start();

    // Staggered entrance delays: header 80 ms, back button 200, toggle 230, card 240, title 260,
    // glow bar 320.
    header
    .animate()
    .alpha(1f)
    .translationY(0f)
    .setStartDelay(80)
    .setDuration(480)
    .setInterpolator(new android.view.animation.DecelerateInterpolator())
    .start();
    backBtn
    .animate()
    .alpha(1f)
    .scaleX(1f)
    .scaleY(1f)
    .setStartDelay(200)
    .setDuration(420)
    .setInterpolator(new android.view.animation.DecelerateInterpolator())
    .start();
    agreeButton
    .animate()
    .alpha(1f)
    .scaleX(1f)
    .scaleY(1f)
    .setStartDelay(230)
    .setDuration(420)
    .setInterpolator(new android.view.animation.DecelerateInterpolator())
    .start();
    titleText.animate().alpha(1f).setStartDelay(260).setDuration(460).start();
    glowBar.animate().alpha(1f).setStartDelay(320).setDuration(500).start();
    card
    .animate()
    .alpha(1f)
    .scaleX(1f)
    .scaleY(1f)
    .translationY(0f)
    .setStartDelay(240)
    .setDuration(620)
    .setInterpolator(new android.view.animation.DecelerateInterpolator())
    .start();

    // The array is kept so HidePanelRunnable can reach every dot animator after this method
    // returns.
    final android.animation.ObjectAnimator[] anims =
    new android.animation.ObjectAnimator
    [dots.length];
    float startY =
    7 * dp;
    for (
    int i = 0;
    i < dots.length;
    i++) {
      android.animation.PropertyValuesHolder ph =
      android.animation.PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 0.25f, 1f);
      android.animation.PropertyValuesHolder py =
      android.animation.PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 0f, -startY);
      android.animation.PropertyValuesHolder sx =
      android.animation.PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 0.8f, 1.15f);
      android.animation.PropertyValuesHolder sy =
      android.animation.PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 0.8f, 1.15f);
      anims[i] =
      android.animation.ObjectAnimator.ofPropertyValuesHolder(dots[i], ph, py, sx, sy);
      // Staggers the dots by 150 ms (320, 470 and 620 ms) so they pulse in sequence. startY at
      // density 2.0 lifts each dot by 14 px.
      anims[i].setStartDelay(320 + i * 150);
      anims[i].setDuration(560);
      anims[i].setRepeatCount(android.animation.ObjectAnimator.INFINITE);
      anims[i].setRepeatMode(android.animation.ObjectAnimator.REVERSE);
      anims[i].setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator());
      anims[i].start();
    }

  // A one-element holder, so the same runnable instance can go both to the chrome client and to
  // the delayed post on the loading panel.
  final Runnable[] hideNow =
    new Runnable[1];
    // The gone flag starts false and is shared through HidePanelRunnable's constructor, so every
    // run of that one instance sees the same flag.
    final boolean[] gone = new boolean[]{false};
    hideNow[0] = new HidePanelRunnable(this, gone, anims, go1, go2, footer);

    // This replaces the PrivacyChromeClient set in initialize and gives the new client the shared
    // hide runnable.
    webView.setWebChromeClient(new PageLoadChromeClient(this, hideNow));

    // fallback: hide the loading panel after a fixed delay
    footer.postDelayed(hideNow[0],
    4000);

    // The back button gets both this touch listener and the click listener attached in initialize.
    backBtn.setOnTouchListener(new PressTouchListener(this));
  }
}
