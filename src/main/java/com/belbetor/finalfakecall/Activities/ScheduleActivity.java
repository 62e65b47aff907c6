/*
 * Shows four delay buttons; tapping one logs the choice, sets an exact wake-up alarm that will
 * start CallActivity, confirms with a toast and closes the screen. onCreate runs initialize, which
 * finds the views first, then titles the header, then ties each button to the delay at the same
 * place in DELAYS. The back arrow only closes the screen and sets no alarm.
 */
package com.belbetor.finalfakecall.Activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belbetor.finalfakecall.Helper.FirebaseAnalyticsHelper;
import com.belbetor.finalfakecall.R;

/**
 * Schedules the call: after the chosen delay an alarm opens CallActivity, as the Call card does,
 * also when the app is no longer in front.
 */
public class ScheduleActivity extends AppCompatActivity {

    /**
     * The delays in seconds, in the order of the buttons; a delay's id is its place here plus 1.
     */
    private static final int[] DELAYS = {10, 30, 60, 300};
    private AppCompatButton[] scheduleButtons;
    private AppCompatImageView scheduleBackArrow;
    private AppCompatTextView headerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        initialize();
    }

    /**
     * findViews must run first, because setUpActivity and setListener use the fields it fills and
     * would hit null otherwise.
     */
    public void initialize() {
        findViews();
        setUpActivity();
        setListener();
    }

    public void findViews() {
        scheduleButtons = new AppCompatButton[]{
                findViewById(R.id.schedule_ten_seconds),
                findViewById(R.id.schedule_thirty_seconds),
                findViewById(R.id.schedule_one_minute),
                findViewById(R.id.schedule_five_minutes)};
        scheduleBackArrow = findViewById(R.id.header_back);
        headerTitle = findViewById(R.id.header_title);
    }

    public void setUpActivity() {
        headerTitle.setText("schedule");
    }

    public void setListener() {
        // scheduleButtons and DELAYS must keep the same length and order, since index i picks both
        // the button and its delay.
        for (int i = 0; i < scheduleButtons.length; i++) {
            // id and delay are copied into finals on each pass so each listener keeps its own
            // values; the third button, for example, gets id 3 and delay 60.
            final int id = i + 1;
            final int delay = DELAYS[i];
            scheduleButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's visible text serves both as the analytics label and inside the
                    // toast.
                    String name = ((AppCompatButton) view).getText().toString();
                    FirebaseAnalyticsHelper.selectDuration(id, name);
                    scheduleCall(delay);
                    // The application context is used because the activity finishes right after
                    // this line.
                    Toast.makeText(getApplicationContext(), "Call in " + name, Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }

        scheduleBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void scheduleCall(int seconds) {
        // NEW_TASK is needed because the alarm starts the activity from outside any running
        // activity.
        Intent intent = new Intent(this, CallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and the same intent give the same PendingIntent on every tap, and
        // AlarmManager drops an earlier alarm for that PendingIntent, so a new choice replaces a
        // pending call rather than adding one.
        PendingIntent call = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The time counts from boot, including sleep, and the alarm wakes the device; seconds *
        // 1000L is done in long, so 300 becomes 300000 ms.
        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + seconds * 1000L, call);
    }
}
