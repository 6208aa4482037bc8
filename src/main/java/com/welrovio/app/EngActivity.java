/*
 * Shows a splash screen, swallows long clicks on its root view, and starts SplashUrlCheckRunnable
 * on a background thread. Back has to be pressed twice to leave the app: the first press shows a
 * toast and schedules a timer task.
 */
package com.welrovio.app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;

public class EngActivity extends AppCompatActivity {
    ImageView logoImage;
    TextView titleText;
    int exitCount = 0;
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eng);
        logoImage = findViewById(R.id.eng_logo);
        titleText = findViewById(R.id.eng_title);
        findViewById(R.id.eng_root).setOnLongClickListener(new ConsumeLongClickListener(this));
        new Thread(new SplashUrlCheckRunnable(this)).start();
    }

    @Override
    public void onBackPressed() {
        // exitCount 0 means no earlier press; any other value makes this press close every
        // activity of the task through finishAffinity.
        if (exitCount == 0) {
            ToastHelper.showToast(this, getString(R.string.eng_back_again));
            exitCount++;
            // EngUiTimerTask runs once, 2000 ms later, on the Timer's own thread.
            timer.schedule(new EngUiTimerTask(this), 2000);
        } else {
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops a pending task from running after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }
}
