/*
 * Entry screen: inflates its layout, looks up its views and attaches click listeners, initializes
 * Firebase and Mobile Ads, then restyles the window and views in code with gradients, glows,
 * elevations and entrance animations. Back presses use a two-step exit: the first shows a custom
 * toast and schedules a task on the shared Timer, and a second press while exitCount is still
 * non-zero closes the task's activities. The Timer is cancelled in onDestroy.
 */
package com.welrovio.app;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.strings.crypto.runtime.decoder.StringDecrypter;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends AppCompatActivity {
    EditText searchInput;
    private ImageView searchIcon;
    private LinearLayout panelLayout;
    private TextView titleText;
    private TextView subtitleText;
    private TextView hintText;
    private LinearLayout footerLayout;
    private ImageView footerIcon;
    private LinearLayout buttonLayout;
    private LinearLayout startLayout;
    private LinearLayout fieldLayout;
    private RadioButton radioLeft;
    private RadioButton radioRight;
    private LinearLayout menuLayout;
    private TextView headerText;
    private LinearLayout topBar;
    private LinearLayout gradientLayout;
    private ImageView iconView;
    private RelativeLayout overlayLayout;
    private RadioGroup optionGroup;
    private RelativeLayout bannerLayout;
    private TextView versionText;
    private ImageView logoImage;
    private LinearLayout listLayout;
    private View dividerTop;
    private View dividerBottom;
    private View glowView;
    private NestedScrollView contentScroll;

    @Override
    protected void onDestroy() {
        // java.util.Timer runs its tasks on its own background thread; cancelling here stops a
        // pending exit task from firing after the activity is gone. A cancelled Timer accepts no
        // new tasks, which matters only if a back press could follow destruction.
        this.timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // exitCount is 0 only until this branch raises it, so a second press before it is lowered
        // again takes the else branch.
        if (exitCount == 0.0d) {
            float density = getResources().getDisplayMetrics().density;

            LinearLayout toastLayout = new LinearLayout(this);
            toastLayout.setOrientation(LinearLayout.HORIZONTAL);
            toastLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Padding is given in dp and converted with the screen density, truncated by the int
            // cast; at density 2.0 this is 40 px horizontally and 28 px vertically.
            int p1 = (int) (20.0F * density);
            int p2 = (int) (14.0F * density);
            toastLayout.setPadding(p1, p2, p1, p2);

            // Two-stop left-to-right gradient whose alpha byte F2 (242 of 255) leaves the toast
            // background almost opaque.
            GradientDrawable bg = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0xF20F172A, 0xF2162544}
            );
            bg.setCornerRadius(26 * density);
            bg.setStroke((int) (1.2F * density), 0x333B82F6);
            toastLayout.setBackground(bg);
            toastLayout.setElevation(12 * density);

            View dot = new View(this);
            GradientDrawable dotBg = new GradientDrawable();
            dotBg.setShape(GradientDrawable.OVAL);
            dotBg.setColor(0xFF3B82F6);
            dot.setBackground(dotBg);
            // A 9 dp dot with a 12 dp gap before the text; at density 3.0 that is a 27 px circle
            // and a 36 px margin.
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams((int)(9*density), (int)(9*density));
            dotParams.rightMargin = (int)(12*density);
            dot.setLayoutParams(dotParams);
            toastLayout.addView(dot);

            TextView toastText = new TextView(this);
            toastText.setText(StringDecrypter.decrypt(""));
            toastText.setTextColor(0xFFF1F5F9);
            toastText.setTextSize(14);
            toastLayout.addView(toastText);

            Toast toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastLayout);
            // Anchored at bottom centre and lifted 90 dp above the bottom edge.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int)(90*density));
            toast.show();

            this.exitCount += 1.0d;
            // A TimerTask can be scheduled only once, so each first press builds a fresh one
            // before scheduling it 2000 ms ahead.
            this.exitTask = new DelayedResetTask(this);
            this.timer.schedule(this.exitTask, 2000);
            return;
        } else {
            this.exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // finishAffinity finishes this activity and the activities below it in the task that
            // share its affinity.
            finishAffinity();
            return;
        }
    }


    @Override
    //protected methods
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById in the two helpers, or every lookup would
        // return null.
        setContentView(2131558545);

        // Views and listeners come first, then Firebase and Mobile Ads start, and styling runs
        // last on the already-inflated hierarchy.
        initializeActivity(savedInstanceState);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this);
        applyWindowStyling();
    }

    private void initializeActivity(Bundle savedInstanceState) {
        // Several of these IDs are looked up again in applyWindowStyling, so both methods work on
        // the same view objects.
        topBar = findViewById(2131362466);
        contentScroll = findViewById(2131362505);
        backButton = findViewById(2131361913);
        headerText = findViewById(2131362467);
        menuLayout = findViewById(2131362154);
        bannerLayout = findViewById(2131362389);
        dividerTop = findViewById(2131362285);
        dividerBottom = findViewById(2131362286);
        panelLayout = findViewById(2131362155);
        overlayLayout = findViewById(2131362097);
        subtitleText = findViewById(2131362457);
        hintText = findViewById(2131362410);
        gradientLayout = findViewById(2131361922);
        glowView = findViewById(2131362176);
        footerLayout = findViewById(2131362175);
        footerIcon = findViewById(2131362177);
        listLayout = findViewById(2131362156);
        buttonLayout = findViewById(2131362132);
        optionGroup = findViewById(2131362318);
        startLayout = findViewById(2131361915);
        fieldLayout = findViewById(2131362166);
        versionText = findViewById(2131361923);
        iconView = findViewById(2131362165);
        searchInput = findViewById(2131362006);
        searchIcon = findViewById(2131361914);
        radioLeft = findViewById(2131362320);
        radioRight = findViewById(2131362319);
        logoImage = findViewById(2131362306);
        titleText = findViewById(2131362307);

        // Listeners
        backButton.setOnClickListener(new DeferredClickListener(this));
        // Each listener receives the activity itself, so it can reach package-visible fields such
        // as searchInput and backButton.
        startLayout.setOnClickListener(new StartButtonListener(this));
        radioLeft.setOnClickListener(new InputCleanListener(this));
        radioRight.setOnClickListener(new InputCleanAltListener(this));

    }

    private void applyWindowStyling() {
        // These casts assume the layout's view classes; a different class under any of these IDs
        // throws ClassCastException here.
        LinearLayout root = (LinearLayout) findViewById(2131362335);
        LinearLayout top = (LinearLayout) findViewById(2131362466);
        LinearLayout body = (LinearLayout) findViewById(2131361922);
        LinearLayout logoRing = (LinearLayout) findViewById(2131362175);
        LinearLayout fieldBox = (LinearLayout) findViewById(2131362166);
        LinearLayout optionBox = (LinearLayout) findViewById(2131362132);
        LinearLayout gradMsg = (LinearLayout) findViewById(2131361915);
        RelativeLayout bannerWrap = (RelativeLayout) findViewById(2131362097);
        View orb = findViewById(2131362176);
        View glowTL = findViewById(2131362285);
        View glowBare = findViewById(2131362286);
        ImageView tile = (ImageView) findViewById(2131361913);
        ImageView pasteIcon = (ImageView) findViewById(2131361914);
        EditText field = (EditText) findViewById(2131362006);
        TextView vLabel = (TextView) findViewById(2131362457);
        TextView hint = (TextView) findViewById(2131362410);

        // dp-to-px factor used for every radius, stroke, offset and elevation below.
        float d = getResources().getDisplayMetrics().density;

        // 1) EDGE-TO-EDGE: warna status bar & navigation bar
        try {
            // Clearing the translucent flag and adding the bar-background flag are what let the
            // two bar-colour calls take effect; any exception is swallowed so the rest of the
            // styling still runs.
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(0xFF0A1324);
            getWindow().setNavigationBarColor(0xFF0A1324);
            // Visibility 0 clears light-bar and fullscreen flags, so the bars show normally with
            // light icons over the dark colour.
            getWindow().getDecorView().setSystemUiVisibility(0);
            // Contrast enforcement exists from API 29; turning it off stops the system drawing its
            // own scrim over the chosen bar colours.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                getWindow().setStatusBarContrastEnforced(false);
                getWindow().setNavigationBarContrastEnforced(false);
            }
        } catch (Exception ignored) {}

        root.setOnApplyWindowInsetsListener(new StatusPaddingListener(this));
        // Forces a new insets pass so the freshly attached listener receives the current insets
        // instead of waiting for the next change.
        root.requestApplyInsets();
        root.setBackground(new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xFF0A1324, 0xFF0A1324, 0xFF0D1A32, 0xFF0F1E38}));

        // glow lembut
        GradientDrawable gTL = new GradientDrawable();
        gTL.setShape(GradientDrawable.OVAL);
        gTL.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gTL.setColors(new int[]{0x2E3B82F6, 0x123B82F6, 0x00000000});
        // The radius scales with density, e.g. 140 dp is 420 px at density 3.0; colours fade from
        // a tinted centre to fully transparent at the rim.
        gTL.setGradientRadius(140 * d);
        glowTL.setBackground(gTL);

        GradientDrawable gBr = new GradientDrawable();
        gBr.setShape(GradientDrawable.OVAL);
        gBr.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gBr.setColors(new int[]{0x292563EB, 0x0E2563EB, 0x00000000});
        gBr.setGradientRadius(150 * d);
        glowBare.setBackground(gBr);

        // ikon header — lingkaran kaca
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x14FFFFFF);
        circle.setStroke((int) (1 * d), 0x24FFFFFF);
        tile.setBackground(circle);

        // orb kaca di belakang logo
        GradientDrawable glow = new GradientDrawable();
        glow.setShape(GradientDrawable.OVAL);
        glow.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        glow.setColors(new int[]{0x593B82F6, 0x1F3B82F6, 0x00000000});
        glow.setGradientRadius(90 * d);
        orb.setBackground(glow);

        // cincin logo + bayangan
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(0xFF0A1324);
        ring.setStroke((int) (2 * d), 0x403B82F6);
        logoRing.setBackground(ring);
        // The ring's 14 dp elevation lifts it above the card, whose elevation is 12 dp.
        logoRing.setElevation(14 * d);
        try {
            // Coloured shadows exist from API 28; older devices keep the default shadow colour at
            // the same elevation.
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                logoRing.setOutlineAmbientShadowColor(0xFF3B82F6);
                logoRing.setOutlineSpotShadowColor(0xFF3B82F6);
            }
        } catch (Exception ignored) {}

        // KARTU PANEL — glass gradient + stroke
        GradientDrawable cardBg = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                new int[]{0x1AFFFFFF, 0x0AFFFFFF, 0x143B82F6});
        cardBg.setCornerRadius(30 * d);
        cardBg.setStroke((int) (1.2f * d), 0x2EFFFFFF);
        body.setBackground(cardBg);
        body.setElevation(12 * d);

        // kotak field
        GradientDrawable sr = new GradientDrawable();
        sr.setColor(0x14FFFFFF);
        sr.setCornerRadius(14 * d);
        sr.setStroke((int) (1 * d), 0x24FFFFFF);
        fieldBox.setBackground(sr);

        GradientDrawable chip = new GradientDrawable();
        chip.setColor(0x14FFFFFF);
        chip.setCornerRadius(18 * d);
        chip.setStroke((int) (1 * d), 0x1FFFFFFF);
        optionBox.setBackground(chip);

        // tombol gradient biru
        GradientDrawable plain = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFF60A5FA, 0xFF3B82F6, 0xFF2563EB});
        plain.setCornerRadius(20 * d);
        gradMsg.setBackground(plain);
        gradMsg.setElevation(10 * d);
        try {
            if (android.os.Build.VERSION.SDK_INT >= 28) {
                gradMsg.setOutlineAmbientShadowColor(0xFF3B82F6);
                gradMsg.setOutlineSpotShadowColor(0xFF3B82F6);
            }
        } catch (Exception ignored) {}

        // ikon di field -> paste
        pasteIcon.setOnClickListener(new PasteClickListener(this, field));
        // Three float properties of the orb animate together: the first from 0.6 to 1, the other
        // two from 0.9 to 1.12.
        ObjectAnimator keyframe = ObjectAnimator.ofPropertyValuesHolder(
            orb,
            PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 0.6f, 1f),
            PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 0.9f, 1.12f),
            PropertyValuesHolder.ofFloat(StringDecrypter.decrypt(""), 0.9f, 1.12f));
        keyframe.setDuration(1600);
        // Infinite repeat in REVERSE mode swings the values back and forth, so one full
        // there-and-back cycle takes 3200 ms.
        keyframe.setRepeatCount(ObjectAnimator.INFINITE);
        keyframe.setRepeatMode(ObjectAnimator.REVERSE);
        keyframe.setInterpolator(new AccelerateDecelerateInterpolator());
        keyframe.start();

        View[] revealList = {logoRing, vLabel, hint, body};
        // Staggered entrance: each view starts transparent and 24 dp lower, then slides up while
        // fading in; start delays are 120, 230, 340 and 450 ms, so the last of the four ends at
        // 1010 ms.
        for (int idx = 0; idx < revealList.length; idx++) {
            final View item = revealList[idx];
            final int order = idx;
            item.setAlpha(0f);
            item.setTranslationY(24f * d);
            item.animate().alpha(1f).translationY(0f)
                    .setStartDelay(120 + order * 110L).setDuration(560)
                    .setInterpolator(new DecelerateInterpolator()).start();
        }

        // tombol — press halus
        gradMsg.setOnTouchListener(new SoftPressTouchListener(this));

        // ikon header — micro-interaction press
        tile.setOnTouchListener(new PressTouchListener(this));
    }



    /**
     * Back-press counter compared with 0 in onBackPressed; the first press raises it to 1, and it
     * is package-visible so code outside this class can change it.
     */
    double exitCount = 0;
    private Intent exitIntent = new Intent();

    private TimerTask exitTask;
    /**
     * One Timer for the activity's lifetime, shared by every exit task and cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    ImageView backButton;
    Intent launchIntent = new Intent();


}
