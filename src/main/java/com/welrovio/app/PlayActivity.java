/*
 * Plays a stream chosen from the addresses passed in the intent, with an ad gate in front of the
 * player. onCreate builds the source list, both lists and two NetworkRequest objects, then loads
 * an interstitial. It then starts the gate check on a thread and a 500 ms poll, and finally plays
 * the first source. playSource shows any stored session answer and hands the address to
 * UrlValidationTask on a new thread. startPlayer later builds a fresh ExoPlayer from streamUrl,
 * requestHeaders and the split settings, which helper callbacks write into this activity's fields.
 */
package com.welrovio.app;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PlayActivity extends AppCompatActivity {
    /**
     * Holds one map per address passed in the intent, each map keeping the address under two keys;
     * SourceListAdapter shows the list and onCreate plays entry 0.
     */
    ArrayList sourceList = new ArrayList();
    double currentIndex;
    double sourceIndex;
    RecyclerView sourceRecycler;
    RecyclerView channelRecyclerView;
    RecyclerView matchedItemsList;
    // One list under two names: ListResultCallback fills matchedItems, CardListAdapter binds episodeList.
    ArrayList matchedItems = new ArrayList();
    ArrayList episodeList = matchedItems;
    String selectedSource;
    ExoPlayer player;
    PlayerView playerView;
    View controllerView;
    TextView statusText;
    Intent intent = new Intent();
    InterstitialAd interstitialAd;
    FullScreenContentCallback fullScreenCallback = new AdFullScreenCallback(this);
    /**
     * These are the base request headers; startPlayer copies them for each player, so the split
     * value never changes this map.
     */
    HashMap requestHeaders = new LookupMap();
    NetworkRequest streamRequest;
    ResponseCallback streamRequestListener = new ParseResponseCallback(this);
    NetworkRequest sessionRequest;
    ResponseCallback sessionRequestListener = new PlayUrlCallback(this);
    String streamUrl;
    String currentUrl;
    String sourceUrl;
    String activeUrl;
    String urlPrimaryPart;
    String urlSecondaryPart;
    String splitTag;
    /**
     * When set, startPlayer splits streamUrl at the first '|' and sends the part after it as a
     * header named splitTag.
     */
    boolean needsSplit;
    boolean forceSplit;
    int currentMode;
    boolean playbackStarted;
    /**
     * Applied as the player's speed on every start; 1.0 is normal speed.
     */
    double playbackRate = 1.0;
    String decodedResponse;
    /**
     * Status-line texts from the session answer; showAnswer skips empty ones when it joins them.
     */
    String primaryText = "";
    boolean primaryTextMissing;
    String secondaryText = "";
    String detailPrimaryText = "";
    String detailSecondaryText = "";
    String detailExtraText = "";
    String detailOtherText = "";
    String auxFirst = "";
    String auxSecond = "";
    String auxThird = "";
    /**
     * Built in onCreate and handed to UrlCheckRunnable together with a fallback that shows the
     * player.
     */
    Runnable adGate;
    private ProgressBar progressBar;
    private ListResultCallback listResult;
    private AudioFocusHandler audioFocusHandler = new AudioFocusHandler(this);
    private final Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        playerView = findViewById(2131362153);
        // The PlayerView's own control bar, found by its media3 UI id.
        controllerView = playerView.findViewById(androidx.media3.ui.R.id.exo_controller);
        progressBar = findViewById(R.id.play_progress);
        statusText = findViewById(R.id.play_status);
        // sourceRecycler and channelRecyclerView refer to the same view.
        sourceRecycler = channelRecyclerView = findViewById(R.id.play_sources);
        matchedItemsList = findViewById(R.id.play_episodes);
        listResult = new ListResultCallback(this, (ImageView) findViewById(R.id.play_episodes_icon));
        streamRequest = new NetworkRequest(this);
        sessionRequest = new NetworkRequest(this);
        View close = findViewById(R.id.play_close);
        close.setOnClickListener(new CloseClickListener(this));
        close.setOnTouchListener(new PressHighlightListener(this, close, 40, 3, "#00BCD4", "#33FFFFFF", 1));
        // The intent must carry this list: a missing list makes the loop throw. Each address is
        // stored under two keys.
        for (Object address : getIntent().getStringArrayListExtra(StringDecrypter.decrypt(""))) {
            HashMap source = new HashMap();
            source.put(StringDecrypter.decrypt(""), address);
            source.put(StringDecrypter.decrypt("PjE/"), address);
            sourceList.add(source);
        }
        sourceRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sourceRecycler.setAdapter(new SourceListAdapter(this, sourceList));
        GridLayoutManager grid = new GridLayoutManager(this, 2);
        // Span sizes across the two columns come from SingleSpanLookup.
        grid.setSpanSizeLookup(new SingleSpanLookup(this));
        matchedItemsList.setLayoutManager(grid);
        // The interstitial is loaded at start, and InterstitialLoadHandler receives the result.
        InterstitialAd.load(this, StringDecrypter.decrypt(""), new AdRequest.Builder().build(), new InterstitialLoadHandler(this));
        // The ad gate: interstitial and rewarded take turns; "no fill" or a close shows the player, an unrewarded
        // close the prompt. It runs when the check's host answers; else the player shows without ads.
        boolean[] gateDone = {false};
        // An empty runnable, passed where a follow-up step is accepted but none is needed.
        Runnable none = () -> { };
        // gateDone is one slot shared by showPlayer and the prompt task, while the fallback player
        // runnable passed to UrlCheckRunnable gets a slot of its own.
        ShowPlayerRunnable showPlayer = new ShowPlayerRunnable(this, gateDone, none, playerView);
        adGate = new AlternatingAdRunnable(this, new LoadInterstitialRunnable(this, showPlayer, none, playerView),
                new LoadRewardedRunnable(this, new boolean[1], showPlayer, none, playerView, new PromptDialogTask(this, gateDone, none, playerView)));
        new Thread(new UrlCheckRunnable(this, adGate, new ShowPlayerRunnable(this, new boolean[1], none, playerView))).start();
        // Polls every 500 ms from the start through UiPostTimerTask; onDestroy cancels it.
        timer.schedule(new UiPostTimerTask(this), 0, 500);
        // Plays the first source straight away, so an empty address list makes get(0) throw.
        playSource(((HashMap) sourceList.get(0)).get(StringDecrypter.decrypt("")).toString());
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        // The view lets go of the player before the player is released, and release runs only if a
        // player was ever built.
        playerView.setPlayer(null);
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    void playSource(String url) {
        // A stored answer is shown first, so its texts and entries appear before the new address
        // is checked.
        if (decodedResponse != null) {
            showAnswer();
        }
        // UrlValidationTask receives the address on a new thread, so this method returns at once.
        new Thread(new UrlValidationTask(this, url)).start();
    }

    // The session answer: its texts go to the status line, its entries to the episode list.
    private void showAnswer() {
        // Starts from primaryText unless it is flagged missing, then adds each non-empty text on
        // its own line; e.g. "A", "", "B" gives "A\nB", and the trim removes the leading break
        // when the start is empty.
        StringBuilder text = new StringBuilder(primaryTextMissing ? "" : primaryText);
        for (String part : new String[]{secondaryText, detailExtraText, detailOtherText, auxFirst, auxSecond, auxThird}) {
            if (part != null && !part.equals("")) {
                text.append('\n').append(part);
            }
        }
        applyTitle(statusText, text.toString().trim());
        // The list is restarted with an empty tag and a null entry before any entries arrive.
        listResult.onStart("", null);
        try {
            // Each JSON entry is copied key by key into a HashMap. A parse failure stops at the
            // broken entry, keeps the entries already added and reports the exception text.
            JSONArray entries = new JSONObject(decodedResponse).getJSONArray(StringDecrypter.decrypt(""));
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                HashMap map = new HashMap();
                for (Iterator keys = entry.keys(); keys.hasNext(); ) {
                    String key = (String) keys.next();
                    map.put(key, entry.get(key));
                }
                listResult.onEntry("", map);
            }
        } catch (Exception e) {
            listResult.onError(e.toString());
        }
    }

    void startPlayer() {
        // Any existing player is released before a new one is built, so two players never run at
        // once.
        if (player != null) {
            player.release();
        }
        // The headers are copied, so the split value stays with this player only.
        HashMap headers = new HashMap(requestHeaders);
        String url = streamUrl;
        // Splits only when needsSplit is set and the URL contains a '|'; e.g. "stream|abc" plays
        // "stream" and sends abc under splitTag.
        if (url != null && needsSplit && splitUrl(url) != null) {
            url = urlPrimaryPart;
            headers.put(splitTag, urlSecondaryPart);
        }
        // Redirects between http and https are followed, and every request carries the headers.
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true).setDefaultRequestProperties(headers);
        player = new ExoPlayer.Builder(this).setMediaSourceFactory(new DefaultMediaSourceFactory(http)).build();
        player.addListener(new PlayerStateListener(this, progressBar));
        // The player is attached and audio focus requested even when there is no URL; in that case
        // the player stays empty.
        playerView.setPlayer(player);
        ((AudioManager) getSystemService(AUDIO_SERVICE)).requestAudioFocus(audioFocusHandler, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (url != null) {
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            // Speed is set after prepare from playbackRate, e.g. 1.5 plays half again as fast.
            player.setPlaybackSpeed((float) playbackRate);
            player.setPlayWhenReady(true);
        }
    }

    void rememberUrl(String url) {
        selectedSource = url;
    }

    /**
     * Any mode other than 0 counts as enabled, negative values included.
     */
    boolean isModeEnabled(int mode) {
        return mode != 0;
    }

    // "address|value": the address to play and the value sent with it under splitTag.
    String[] splitUrl(String url) {
        // Splits at the first bar only, so "a|b|c" gives "a" and "b|c"; a URL with no bar gives
        // null.
        int bar = url.indexOf('|');
        return bar < 0 ? null : new String[]{url.substring(0, bar), url.substring(bar + 1)};
    }

    // The session answer is Base64 of a 12-byte IV followed by AES-GCM ciphertext; the AES key is SHA-256 of key.
    String decryptResponse(String text, String key) {
        try {
            // Any failure, such as bad Base64, input shorter than 12 bytes or a tag that does not
            // match, returns null instead of throwing.
            byte[] data = Base64.decode(text, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"),
                    new GCMParameterSpec(128, data, 0, 12));
            // The 128-bit tag sits at the end of the ciphertext and doFinal checks it; e.g. 40
            // decoded bytes leave 28 for doFinal, of which the last 16 are the tag.
            return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    void applyTitle(TextView view, String text) {
        view.setText(text);
        // setSelected is what a TextView set to marquee needs before it scrolls long text.
        view.setSelected(true);
    }

    // The poll found the player idle (stopped by an error): it tries again.
    void onPlayerIdle() {
        // Preparing again retries the current item; with no player or no item it does nothing.
        if (player != null && player.getMediaItemCount() > 0) {
            player.prepare();
        }
    }
}
