package com.welrovio.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    @Test
    public void smoke() throws Exception {
        ArrayList list = new ArrayList();
        list.add("http://127.0.0.1:1/a.m3u8");
        list.add("http://127.0.0.1:1/b.m3u8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class);
        intent.putExtra(StringDecrypter.decrypt(""), list);
        PlayActivity a = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        System.out.println("children " + a.sourceRecycler.getChildCount() + " vis " + a.playerView.getVisibility() + " ctrl " + a.controllerView);
        try { System.out.println("tf " + android.graphics.Typeface.createFromAsset(a.getAssets(), "")); } catch (Exception e) { System.out.println("tf ex " + e); }
        a.streamUrl = "http://127.0.0.1:1/x";
        a.requestHeaders = new java.util.HashMap();
        a.startPlayer();
        for (int i = 0; i < 100 && a.sourceIndex == 0; i++) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(20); System.out.println(i + " state " + a.player.getPlaybackState()); }
        System.out.println("state " + a.player.getPlaybackState() + " err " + a.player.getPlayerError() + " idx " + a.sourceIndex);
    }
}
