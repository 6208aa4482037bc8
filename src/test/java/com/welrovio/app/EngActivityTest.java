/*
 * Robolectric tests for the splash screen EngActivity. launch resolves the manifest's launcher and
 * builds it through setup, nextStarted polls the main looper until the splash starts its next
 * screen, and click presses a button on the latest dialog and drains the looper. The tests expect
 * the reachability check and config request to fail here, so each splash first ends on the start
 * screen; config answers and loader flags are then fed in by hand. They cover the offline path,
 * the back-press warning with its timed reset of exitCount, and how SplashIntroTask and
 * AdConfigLoader react to each kind of answer.
 */
package com.welrovio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EngActivityTest {

    /**
     * Asserts EngActivity is the launcher before building it, so a manifest change fails here
     * first.
     */
    private EngActivity launch() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals(EngActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EngActivity.class, intent).setup().get();
    }

    // Waits (bounded) for the next activity the splash starts, idling the main looper meanwhile.
    private Intent nextStarted(EngActivity activity) throws InterruptedException {
        // 150 rounds of a 20 ms sleep give the background check about three seconds; null means
        // nothing was started.
        for (int i = 0; i < 150; i++) {
            // Idling runs posted UI work, such as the SplashIntroTask the check thread posts with
            // runOnUiThread.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private AlertDialog click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idles after the click so work posted by the button runs before the caller asserts; the
        // dialog is returned for more checks.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void launchShowsSplashThenGoesOfflineToStartScreen() throws Exception {
        EngActivity activity = launch();
        TextView title = activity.findViewById(R.id.eng_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertTrue(title.getText().length() > 0);
        Intent next = nextStarted(activity);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself right after starting the next screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWarnsThenLeavesAndTimerResetsCount() throws Exception {
        EngActivity activity = launch();
        // Clears the finish done by the splash's own launch, so the back-press checks start from a
        // live activity.
        shadowOf(activity).resetIsFinishing();
        // The root consumes long presses, so performLongClick reports true.
        assertTrue(activity.findViewById(R.id.eng_root).performLongClick());
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.eng_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Waits up to about four seconds for the timer to zero exitCount; after that the next back
        // press counts as a first press again.
        for (int i = 0; i < 200 && activity.exitCount != 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The warn-then-leave cycle restarts: a second toast without finishing, then finishing on
        // the press after it.
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void configAnswerRunsAdConfigLoaderOnce() throws Exception {
        EngActivity activity = launch();
        // Lets the splash's own launch happen and clears its finishing state before the task is
        // driven by hand.
        nextStarted(activity);
        shadowOf(activity).resetIsFinishing();
        // the online task as SplashUrlCheckRunnable builds it: its hidden config address fails -> start screen
        SplashIntroTask task = new SplashIntroTask(new SplashUrlCheckRunnable(activity), true);
        task.run();
        assertEquals(StartActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // a bad answer and an answer that shows nothing go on to the start screen
        task.onSuccess("", "not json", null);
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        task.onSuccess("", "{\"\":false}", null);
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // an announcement type: force exit, only once
        task.onSuccess("", "{\"\":true}", null);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown.isShowing());
        assertTrue(task.runtimeForceExit[0]);
        // A second identical answer shows no new dialog and starts no screen, so the loader acts
        // once per task.
        task.onSuccess("", "{\"\":true}", null);
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Leave in force-exit mode calls finishAffinity, which leaves the activity finishing.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loaderDirectLaunchAndAnnouncementButtons() throws Exception {
        EngActivity activity = launch();
        nextStarted(activity);
        // An offline task goes straight to the start screen inside run; that launch is taken off
        // the queue next so later checks see only the loader's.
        SplashIntroTask task = new SplashIntroTask(new SplashUrlCheckRunnable(activity), false);
        task.run();
        shadowOf(activity).getNextStartedActivity();
        // direct launch mode of the loader
        task.adShowFromServer[0] = true;
        task.adType[0] = "";
        // The loader is driven directly with flags set by hand, without going through onSuccess.
        task.adConfigLoader.run();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the announcement with a call-to-action and a button to go on
        task.runtimeBody[0] = "News";
        task.runtimeCtaText[0] = "Open";
        task.runtimeCtaUrl[0] = "http://127.0.0.1/news";
        task.runtimeForceExit[0] = false;
        task.showAdSplash[0].run();
        assertEquals("News", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The positive button starts an ACTION_VIEW intent for the call-to-action address.
        click(AlertDialog.BUTTON_POSITIVE);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/news", link.getDataString());
        // The dialog is built again for the negative case; with runtimeForceExit false the button
        // reads eng_continue and leads to StartActivity.
        task.showAdSplash[0].run();
        assertEquals(activity.getString(R.string.eng_continue), click(AlertDialog.BUTTON_NEGATIVE).getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
