/*
 * Screen that loads ads and content: onCreate looks up views and builds its request object and
 * callbacks, initializes Firebase and Mobile Ads, starts loading an interstitial ad, then starts a
 * background thread for content. The banner ad follows the activity lifecycle: a new load on every
 * resume, pause on pause and destroy on destroy. Back simply finishes the activity.
 */
package com.welrovio.app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.strings.crypto.runtime.decoder.StringDecrypter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;

public class TestActivity extends AppCompatActivity {
    String baseUrl = "";
    String currentTitle = "";
    ArrayList categories = new ArrayList();
    ArrayList<String> titles = new ArrayList<>();
    ArrayList links = new ArrayList();
    HashMap itemMap = new HashMap();
    TabLayout categoryTabs;
    NetworkRequest playlistRequest;
    ViewPager2 pager;
    AdView bannerAd;
    InterstitialAd interstitialAd;
    private InterstitialAdLoadCallback adLoadCallback;
    FullScreenContentCallback adCallback;
    private String adUnit;
    ProgressBar loadingBar;
    TextView titleLabel;
    ResponseCallback tabListener;
    private ImageView prevButton;
    private ImageView nextButton;
    private LinearLayout topLayout;
    LinearLayout bottomLayout;

    @Override
    //public methods
    public void onBackPressed() {
        finish();
    }


    @Override
    //protected methods
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558547);

        // Must run before the ad load below, since it creates adLoadCallback; loading earlier
        // would pass a null callback.
        initializeActivity(savedInstanceState);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this);
        adUnit = StringDecrypter.decrypt("");
        // The load is asynchronous; its result arrives later through adLoadCallback, not in this
        // method.
        InterstitialAd.load(this, adUnit, new AdRequest.Builder().build(), adLoadCallback);
        loadContent();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    private void initializeActivity(Bundle savedInstanceState) {
        topLayout = findViewById(2131362158);
        bottomLayout = findViewById(2131362153);
        categoryTabs = findViewById(2131362429);
        pager = findViewById(2131362504);
        bannerAd = findViewById(2131361869);
        prevButton = findViewById(2131362125);
        nextButton = findViewById(2131362124);
        titleLabel = findViewById(2131362447);
        loadingBar = findViewById(2131362316);

        // Listeners
        playlistRequest = new NetworkRequest(this);
        prevButton.setOnClickListener(new BrowserCloseClickListener(this));
        tabListener = new SearchResultListener(this);
        adLoadCallback = new BrowserInterstitialLoadCallback(this);
        adCallback = new FullScreenAdCallback(this);
    }
    private void loadContent() {
        // The runnable runs on a plain new thread, so any view changes it makes must be posted
        // back to the main thread.
        Thread bgThread = new Thread(new ConnectivityCheckRunnable(this));
        bgThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check so destroy is skipped if the banner view was never found.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Load the banner ad
        AdRequest bannerRequest = new AdRequest.Builder().build();
        // A new request on each resume, so returning to this screen reloads the banner.
        bannerAd.loadAd(bannerRequest);
    }

}
