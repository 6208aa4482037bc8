/*
 * Robolectric tests for StartActivity: status bar colour and reveal animation, the prompt dialog
 * for an empty field, launching MainActivity for an address, paste, option buttons, side menu, and
 * press-back-twice to exit. Frames are paused and advanced in 15 ms looper steps, as in the
 * privacy tests. Views are found by raw ids and dialog buttons by child position, so a reordered
 * layout breaks these lookups. Services the screen looks up by name are registered on the shadowed
 * ContextImpl when a test needs them.
 */
package com.welrovio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.strings.crypto.runtime.decoder.StringDecrypter;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    // Frames run as the test advances the clock (the screen's endless animations would run it on).
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    // As the splash and the web app's exit dialog open it.
    private static StartActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    // Advances the clock frame by frame (15 ms), running the frames due on the way.
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 15) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        }
    }

    private static ViewGroup dialogRoot(Dialog dialog) {
        // The dialog's content frame holds the view the dialog was given, and its first child is
        // the root of that layout.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static EditText field(StartActivity a) {
        return a.findViewById(2131362006);
    }

    @Test
    public void opensStyledAndRevealsThePanel() {
        StartActivity a = open();
        assertEquals(0xFF0A1324, a.getWindow().getStatusBarColor());
        assertTrue(a.findViewById(2131362335).getBackground() instanceof GradientDrawable);
        View body = a.findViewById(2131361922);
        // The panel starts at alpha 0; after 2010 ms of frames (134 steps) both its fade and its
        // slide have ended, at alpha 1 and translation 0.
        assertEquals(0f, body.getAlpha(), 0.01f);
        idle(2000);
        assertEquals(1f, body.getAlpha(), 0.01f);
        assertEquals(0f, body.getTranslationY(), 0.01f);
    }

    @Test
    public void emptyFieldShowsPromptWhoseButtonsOpenTheLinkOrDismiss() {
        StartActivity a = open();
        // Whitespace-only text counts as empty, so the click shows the prompt instead of launching
        // anything.
        field(a).setText("   ");
        a.findViewById(2131361915).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup card = (ViewGroup) dialogRoot(dialog).getChildAt(0);
        // The two buttons are taken as the card's last two children, so the card must keep them
        // last, in this order.
        View openButton = card.getChildAt(card.getChildCount() - 2);
        View cancelButton = card.getChildAt(card.getChildCount() - 1);

        // Without activity checking, Robolectric records the intent, so no error path runs and no
        // toast appears.
        openButton.performClick();
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(StringDecrypter.decrypt(""), link.getAction());
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(0, ShadowToast.shownToastCount());

        // no app takes the link: its toast instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openButton.performClick();
        assertEquals(1, ShadowToast.shownToastCount());

        cancelButton.performClick();
        // Cancel dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addressLaunchesTheChannelBrowser() {
        StartActivity a = open();
        // A non-empty address starts MainActivity with an extra, and no dialog is created at any
        // point in this test.
        field(a).setText("http://127.0.0.1:8080/list.m3u");
        a.findViewById(2131361915).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra(StringDecrypter.decrypt("")));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void pasteLooksUpTheHiddenServiceName() {
        StartActivity a = open();
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("address", "http://127.0.0.1/tv.m3u"));
        field(a).setText("typed");

        // the stand-in's name finds no service: the catch keeps the field as it was
        a.findViewById(2131361914).performClick();
        // The first paste finds no service under the looked-up name, so the field keeps its typed
        // text.
        assertEquals("typed", field(a).getText().toString());

        // the same lookup, with a service under that (hidden) name
        Context base = a;
        // Unwrap to the ContextImpl, whose shadow accepts the clipboard under the name the screen
        // looks up.
        while (base instanceof ContextWrapper) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        ((ShadowContextImpl) Shadow.extract(base)).setSystemService(StringDecrypter.decrypt(""), clipboard);
        a.findViewById(2131361914).performClick();
        // With the service present, the paste replaces the whole text with the clip and moves the
        // cursor to the end.
        assertEquals("http://127.0.0.1/tv.m3u", field(a).getText().toString());
        assertEquals(field(a).length(), field(a).getSelectionEnd());
    }

    @Test
    public void optionButtonsRewriteAFilledFieldOnly() {
        StartActivity a = open();
        // A one-element array lets the anonymous watcher change a counter held in an effectively
        // final local.
        final int[] edits = {0};
        field(a).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { edits[0]++; }
        });
        a.findViewById(2131362320).performClick();
        a.findViewById(2131362319).performClick();
        // With the field empty, neither button edits it.
        assertEquals(0, edits[0]);

        field(a).setText("http://127.0.0.1/a");
        a.findViewById(2131362320).performClick();
        a.findViewById(2131362319).performClick();
        // setText counts as one edit, and each button appends once: 1 + 1 + 1 = 3, with the
        // suffixes in click order.
        assertEquals(3, edits[0]);
        assertEquals("http://127.0.0.1/a" + StringDecrypter.decrypt("") + StringDecrypter.decrypt(""),
                field(a).getText().toString());
    }

    @Test
    public void headerIconOpensSideMenuWhoseItemOpensThePrivacyPage() {
        StartActivity a = open();
        a.findViewById(2131361913).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        ViewGroup row = dialogRoot(menu);
        // The menu dialog's root is a row of exactly four items.
        assertEquals(4, row.getChildCount());

        // with the stand-in every item's action is "", the first one: the privacy page
        row.getChildAt(0).performClick();
        // The chosen item closes the menu before starting Privacy1Activity.
        assertFalse(menu.isShowing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Privacy1Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void secondBackWithinTheDelayLeaves() {
        StartActivity a = open();
        a.onBackPressed();
        // The first press only toasts; the second, with no delay between them, finishes the
        // screen.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backCountResetsAfterTheDelay() throws InterruptedException {
        StartActivity a = open();
        a.onBackPressed();
        // exitCount is compared as a double; one press makes it 1.
        assertEquals(1.0, a.exitCount, 0);
        // Each round sleeps 20 ms of real time and runs one 15 ms looper step, up to 200 rounds,
        // so a reset driven by either clock is reached.
        for (int i = 0; i < 200 && a.exitCount != 0; i++) {
            Thread.sleep(20);
            idle(15);
        }
        assertEquals(0.0, a.exitCount, 0);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // After the reset, the next press counts as a first press again: a second toast, and the
        // screen is not finished.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
