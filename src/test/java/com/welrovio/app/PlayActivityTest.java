/*
 * Robolectric tests for the player screen PlayActivity. Helpers build its launch intent, open it
 * through setup, poll the main looper until a condition holds, run a small local HTTP server that
 * records request heads, and produce AES-GCM session answers as the server side would, so tests
 * can hand them straight to the listeners the activity installs. The tests cover the source list,
 * the session and stream branches, the headers the player sends, the rules for moving between
 * sources, the ad gate and prompt dialog, audio focus, the episode list, and the time window the
 * session key accepts.
 */
package com.welrovio.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    /**
     * Used as the key for every extra the test intent carries, as a header name and as the prefix
     * of the session key in encrypt.
     */
    private static final String K = StringDecrypter.decrypt("");
    /**
     * A copy-on-write list, since the server thread appends while the test thread reads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Closed after each test, which makes accept throw so the server thread ends.
     */
    private ServerSocket server;

    @After
    public void stopServer() throws Exception {
        // Only tests that called serve or opened their own socket set this.
        if (server != null) server.close();
    }

    // The intent as ItemClickListener builds it for a channel without series keys (all its hidden keys are K here).
    private static Intent channel(String... addresses) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class);
        // All six extras share key K, so each put overwrites the previous one and the intent keeps
        // only the list of addresses.
        intent.putExtra(K, addresses[0]);
        intent.putExtra(K, StringDecrypter.decrypt(""));
        intent.putExtra(K, StringDecrypter.decrypt(""));
        intent.putExtra(K, "");
        intent.putExtra(K, "");
        intent.putExtra(K, new ArrayList<>(Arrays.asList(addresses)));
        return intent;
    }

    private static PlayActivity open(String... addresses) {
        // setup takes the activity through create, start and resume, so its start-up requests and
        // source list are under way.
        return Robolectric.buildActivity(PlayActivity.class, channel(addresses)).setup().get();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // About 150 rounds of 100 ms looper time and 20 ms real sleep; the condition's final value
        // is returned so a timeout fails the caller's assertTrue instead of throwing here.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    // A plain HTTP server on 127.0.0.1 that records each request head and answers body; it takes any header line.
    private String serve(String body) throws Exception {
        // Port 0 lets the system pick a free port; the socket is bound to loopback only.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try {
                // Serves one connection at a time until close makes accept throw.
                while (true) {
                    try (Socket s = server.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                        StringBuilder head = new StringBuilder();
                        // Reads the request head up to the blank line; any request body is never
                        // read.
                        for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) head.append(line).append('\n');
                        requests.add(head.toString());
                        byte[] b = body.getBytes(StandardCharsets.UTF_8);
                        OutputStream out = s.getOutputStream();
                        // Content-Length plus Connection: close let the client read exactly the
                        // body and then see the stream end.
                        out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                        out.write(b);
                    }
                }
            } catch (Exception closed) {
            }
        }).start();
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    // The server side of the session protocol: Base64(IV(12) + AES-GCM), key SHA-256(K + unix second).
    private static String encrypt(String plain, long second) throws Exception {
        // A fresh random 12-byte IV per call and a 128-bit tag, so the same text never encrypts
        // the same way twice.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        // The key is the SHA-256 of K followed by the second in decimal, e.g. K + "42", which
        // gives 32 bytes and so AES-256.
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                .digest((K + second).getBytes(StandardCharsets.UTF_8)), "AES"), new GCMParameterSpec(128, iv));
        byte[] ct = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // Laid out as IV then ciphertext with its tag, the form decryptResponse is shown to read
        // back.
        byte[] all = new byte[12 + ct.length];
        System.arraycopy(iv, 0, all, 0, 12);
        System.arraycopy(ct, 0, all, 12, ct.length);
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }

    private static long now() {
        // Whole unix seconds, the unit the session key is built from.
        return System.currentTimeMillis() / 1000;
    }

    // An answer whose entries share the hidden keys (all K here): entry 0 names the stream to play.
    private static String answer(String url) {
        // Two entries carry url and one carries other, so matching by url finds exactly two, the
        // two episodes.
        return "{\"\":[{\"\":\"" + url + "\",\"ISwy\":\"Episode 1\",\"PDkh\":\"\"},"
                + "{\"\":\"" + url + "\",\"ISwy\":\"Episode 2\",\"PDkh\":\"\"},{\"\":\"other\",\"ISwy\":\"X\",\"PDkh\":\"\"}]}";
    }

    // With the stand-in every intent key is K and the address list overwrote the series string
    // ListResultCallback compares with: put the series back as the real keys would keep it.
    private static void keepSeries(PlayActivity a, String series) {
        a.getIntent().putExtra(K, series);
    }

    @Test
    public void openListsSourcesAndStaysUsableWhenTheHiddenValidationFails() throws Exception {
        PlayActivity a = open("http://127.0.0.1:9/live");
        // The player view becomes visible once start-up settles, even though validation fails.
        assertTrue(waitFor(() -> a.playerView.getVisibility() == View.VISIBLE));
        assertEquals(1, a.sourceList.size());
        assertEquals("http://127.0.0.1:9/live", ((HashMap) a.sourceList.get(0)).get(StringDecrypter.decrypt("PjE/")));
        TextView title = a.sourceRecycler.getChildAt(0).findViewById(R.id.submenu_title);
        assertEquals("http://127.0.0.1:9/live", title.getText().toString());
        // No player is created on this path, and the screen stays open.
        assertNull(a.player);
        assertFalse(a.isFinishing());
        // The stream answer without its markers: the code's own toast.
        a.streamRequestListener.onSuccess("", "<html></html>", new HashMap());
        assertEquals(StringDecrypter.decrypt(""), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionBranchStartsThePlayerAndItsAnswerResolvesTheStream() throws Exception {
        PlayActivity a = open("http://127.0.0.1:9/session");
        keepSeries(a, "http://127.0.0.1:9/stream");
        String session = "http://127.0.0.1:9/session";
        // The hidden request method makes the session request itself fail here (the code's error branch).
        new SessionInitRunnable(new ResponseCheckTask(new PlaybackStartRunnable(
                new UrlValidationTask(a, session), true, session), session), true, session).run();
        // Even on the error branch the source is selected, the header under K is recorded and a
        // player exists.
        assertEquals(session, a.selectedSource);
        assertEquals(K, a.requestHeaders.get(K));
        assertNotNull(a.player);
        // Its answer, through the listener the screen installed: the stream replaces the source's address.
        a.sessionRequestListener.onSuccess("", encrypt(answer("http://127.0.0.1:9/stream"), now()), new HashMap());
        // A new stream releases the current player.
        assertNull(a.player);
        assertEquals("http://127.0.0.1:9/stream", ((HashMap) a.sourceList.get(0)).get(K));
        // The status text holds the stream twice, one per line.
        assertEquals("http://127.0.0.1:9/stream\nhttp://127.0.0.1:9/stream", a.statusText.getText().toString());
    }

    @Test
    public void tapOnASourceOpensTheWebPlayerForAWebAddress() {
        PlayActivity a = open("http://127.0.0.1:9/a", "http://127.0.0.1:9/b");
        // Taps the second of two source rows.
        a.sourceRecycler.getChildAt(1).findViewById(R.id.submenu).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // A web address opens WebviewActivity with the address under K.
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/b", next.getStringExtra(K));
    }

    @Test
    public void startPlayerSendsHeadersAndAnErrorBeforePlaybackMovesToTheNextSource() throws Exception {
        PlayActivity a = open("http://127.0.0.1:9/a", "http://127.0.0.1:9/b");
        // The server answers with a body that is not media, so playback fails.
        String url = serve("not a media file");
        // What PlaybackStartRunnable's direct branch sets for an address with a value after its bar.
        a.streamUrl = url + "/stream|agent-value";
        a.needsSplit = true;
        // splitUrl divides the address at its bar into the stream address and the value after it.
        String[] parts = a.splitUrl(a.streamUrl);
        a.urlPrimaryPart = parts[0];
        a.urlSecondaryPart = parts[1];
        // splitTag is the header name the value after the bar is sent under.
        a.splitTag = K;
        a.startPlayer();
        assertSame(a.player, a.playerView.getPlayer());
        // The media error moves sourceIndex, a double, from 0 to 1.
        assertTrue(waitFor(() -> a.sourceIndex == 1.0));
        // The first request goes to /stream with the bar part gone from the path and sent as a
        // header instead.
        assertTrue(requests.get(0).startsWith("GET /stream "));
        assertTrue(requests.get(0).contains(K + ": agent-value\n"));
        // The failed stream never counts as started.
        assertFalse(a.playbackStarted);
    }

    @Test
    public void playerStateListenerRules() {
        // Three sources: two errors step 0 to 1 to 2, and a third wraps back to 0.
        PlayActivity a = open("http://127.0.0.1:9/a", "http://127.0.0.1:9/b", "http://127.0.0.1:9/c");
        View progress = a.findViewById(R.id.play_progress);
        PlayerStateListener listener = new PlayerStateListener(a, (android.widget.ProgressBar) progress);
        listener.onPlayerError(null);
        listener.onPlayerError(null);
        assertEquals(2.0, a.sourceIndex, 0);
        listener.onPlayerError(null);
        assertEquals(0.0, a.sourceIndex, 0);
        // Buffering shows the progress bar; loading hides the video until playback starts, which
        // then hides the progress and shows the video.
        listener.onPlaybackStateChanged(androidx.media3.common.Player.STATE_BUFFERING);
        assertEquals(View.VISIBLE, progress.getVisibility());
        listener.onIsLoadingChanged(true);
        assertEquals(View.GONE, a.playerView.getVisibility());
        listener.onIsPlayingChanged(true);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, a.playerView.getVisibility());
        // Loading ahead while playing keeps the video on screen.
        listener.onIsLoadingChanged(true);
        assertEquals(View.VISIBLE, a.playerView.getVisibility());
        // Once playback has started an error no longer advances the index, which stays at 0.
        listener.onPlayerError(null);
        assertEquals(0.0, a.sourceIndex, 0);
    }

    @Test
    public void adGateAlternatesAndNoFillShowsThePlayer() throws Exception {
        PlayActivity a = open("http://127.0.0.1:9/a");
        assertTrue(waitFor(() -> a.playerView.getVisibility() == View.VISIBLE));
        // With the video hidden, running adGate and getting no ad ends with the player shown
        // again.
        a.playerView.setVisibility(View.INVISIBLE);
        a.adGate.run();
        assertTrue(waitFor(() -> a.playerView.getVisibility() == View.VISIBLE));
        List<String> runs = new ArrayList<>();
        // The first run takes the second Runnable, then the two alternate: rewarded, interstitial,
        // rewarded.
        AlternatingAdRunnable alternate = new AlternatingAdRunnable(a, () -> runs.add("interstitial"), () -> runs.add("rewarded"));
        alternate.run();
        alternate.run();
        alternate.run();
        assertEquals(Arrays.asList("rewarded", "interstitial", "rewarded"), runs);
    }

    // The prompt an unrewarded close shows; returns its two buttons (try again, leave).
    private static ViewGroup prompt(PlayActivity a) {
        // A fresh one-element array and an empty Runnable are passed; the prompt hides the video
        // while it is open.
        new PromptDialogTask(a, new boolean[1], () -> { }, a.playerView).run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, a.playerView.getVisibility());
        // Follows the dialog's content layout to its third child, the button row, so a change to
        // that layout breaks this path.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
    }

    @Test
    public void unrewardedCloseShowsThePromptTryAgainRecreatesLeaveFinishes() {
        // The controller is kept so the activity recreated by try again can be fetched from it.
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, channel("http://127.0.0.1:9/a")).setup();
        PlayActivity first = controller.get();
        // Try again dismisses the prompt and recreates the screen: the first instance is destroyed
        // and the controller now holds a new one.
        prompt(first).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(first.isDestroyed());
        PlayActivity second = controller.get();
        assertNotSame(first, second);
        // Leave on the second instance finishes it.
        prompt(second).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(second.isFinishing());
    }

    @Test
    public void audioFocusLossPausesDuckLowersGainRestores() {
        PlayActivity a = open("http://127.0.0.1:9/a");
        // startPlayer requests audio focus; the AudioManager shadow exposes the listener it
        // registered.
        a.startPlayer();
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) a.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // Loss pauses playback, ducking lowers volume to 0.2, and gain restores 1.0.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(a.player.getPlayWhenReady());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(0.2f, a.player.getVolume(), 0.001f);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1.0f, a.player.getVolume(), 0.001f);
    }

    @Test
    public void episodesOfTheSeriesAreListedAndTheCloseButtonFinishes() throws Exception {
        PlayActivity a = open("http://127.0.0.1:9/a");
        keepSeries(a, "http://127.0.0.1:9/ep");
        // Two entries match the series address, so they become the matched items and the episode
        // list is that same list object.
        a.sessionRequestListener.onSuccess("", encrypt(answer("http://127.0.0.1:9/ep"), now()), new HashMap());
        assertEquals(2, a.matchedItems.size());
        assertSame(a.matchedItems, a.episodeList);
        assertEquals(View.VISIBLE, a.findViewById(R.id.play_episodes_icon).getVisibility());
        // Waits until both episode cards are laid out.
        assertTrue(waitFor(() -> a.matchedItemsList.getChildCount() == 2));
        View card = a.matchedItemsList.getChildAt(1);
        assertEquals("Episode 2", ((TextView) card.findViewById(R.id.submenu_title)).getText().toString());
        // Clicking an episode card shows the controller's second button.
        assertTrue(card.findViewById(R.id.submenu).performClick());
        assertTrue(waitFor(() -> a.controllerView.findViewById(R.id.secondButton).getVisibility() == View.VISIBLE));
        // The close button finishes the screen.
        a.findViewById(R.id.play_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void sessionAnswerKeysAndTheSameUrlCheck() throws Exception {
        PlayActivity a = open("http://127.0.0.1:9/a");
        keepSeries(a, "x");
        // The right key string returns the text; a key one second off fails and returns null.
        assertEquals("plain", a.decryptResponse(encrypt("plain", 42), K + 42));
        assertNull(a.decryptResponse(encrypt("plain", 42), K + 43));
        // Keys: the current second and five either side; further off the answer is refused with a toast.
        a.sessionRequestListener.onSuccess("", encrypt(answer("x"), now() + 30), new HashMap());
        assertNull(a.decodedResponse);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Exception"));
        // A stream that is buffering under the same URL keeps playing.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        a.streamUrl = "http://127.0.0.1:" + server.getLocalPort() + "/hang";
        a.startPlayer();
        ExoPlayer playing = a.player;
        assertTrue(waitFor(() -> playing.getPlaybackState() == androidx.media3.common.Player.STATE_BUFFERING));
        ((HashMap) a.sourceList.get(0)).put(K, "x");
        // Five seconds behind is still inside the window; the URL is the same, so the buffering
        // player is kept.
        a.sessionRequestListener.onSuccess("", encrypt(answer("x"), now() - 5), new HashMap());
        assertNotNull(a.decodedResponse);
        assertSame(playing, a.player);
        // Another URL: the player is released for the new stream.
        a.sessionRequestListener.onSuccess("", encrypt(answer("y"), now() + 4), new HashMap());
        assertNull(a.player);
        // The source now holds the new address y.
        assertEquals("y", ((HashMap) a.sourceList.get(0)).get(K));
    }
}
