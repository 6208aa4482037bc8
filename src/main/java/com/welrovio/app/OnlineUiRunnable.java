/*
 * Runs on the UI thread after the connectivity check. Only if the device was online and the
 * activity is neither finishing nor destroyed, it sets up the screen. It takes the title and base
 * URL from the launching intent and starts a playlist request whose replies go to the activity's
 * tab listener. It also makes the pager horizontal, hides the tabs, loads a banner ad, and styles
 * the navigation bar, spinner and title font.
 */
package com.welrovio.app;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class OnlineUiRunnable implements Runnable {
    final ConnectivityCheckRunnable checker;

    OnlineUiRunnable(ConnectivityCheckRunnable checker, boolean online) {
        this.checker = checker;
        this.online = online;
    }

    private final boolean online;

    @Override
    public void run() {
        if (!checker.activity.isFinishing() && !checker.activity.isDestroyed() && online) {
            checker.activity.currentTitle = checker.activity.getIntent().getStringExtra(StringDecrypter.decrypt(""));
            checker.activity.titleLabel.setText(checker.activity.currentTitle);
            // get(0) needs the intent extra to hold a non-empty list. A missing extra returns null
            // and an empty list has no index 0, so either case throws here on the UI thread.
            checker.activity.baseUrl = checker.activity.getIntent().getStringArrayListExtra(StringDecrypter.decrypt("")).get(0);

            checker.activity.playlistRequest.startRequest(StringDecrypter.decrypt(""), checker.activity.baseUrl, "", checker.activity.tabListener);
            checker.activity.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

            checker.activity.categoryTabs.setVisibility(View.GONE);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            checker.activity.bannerAd.loadAd(bannerRequest);

            checker.activity.getWindow().setNavigationBarColor(-15129291);
            ProgressBar loadingBar = checker.activity.findViewById(R.id.loadingBar);
            loadingBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(StringDecrypter.decrypt("")), PorterDuff.Mode.SRC_IN);

            checker.activity.titleLabel.setTypeface(Typeface.createFromAsset(checker.activity.getAssets(), StringDecrypter.decrypt("")), Typeface.BOLD);
        }
    }
}
