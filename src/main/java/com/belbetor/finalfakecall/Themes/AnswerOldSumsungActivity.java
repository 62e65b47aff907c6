/*
 * In-call screen for the older Samsung-styled fake call, opened once the call is answered. It
 * shows the stored caller name and number and a chronometer counting up from zero. initialize runs
 * findViews, setUpActivity and setListener in sequence, because the last two depend on the views
 * found first. End call leads back to MainActivity; the back key is ignored.
 */
package com.belbetor.finalfakecall.Themes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.orhanobut.hawk.Hawk;
import com.belbetor.finalfakecall.Activities.MainActivity;
import com.belbetor.finalfakecall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerOldSumsungActivity extends AppCompatActivity {


    Boolean resume = false;
    String TAG = "TAG";
    private AppCompatTextView answerName;
    private AppCompatTextView answerPhone;
    private CircleImageView endCall;
    private Chronometer oldTimer;
    /**
     * Realtime value in milliseconds written on each tick.
     */
    long elapsedTime;


    Context context = this;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_answer_old_sumsung);
        initialize();
        Window window = getWindow();
        // Puts the call above the lock screen, dismisses a non-secure keyguard, and turns the
        // display on and keeps it on.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void initialize() {
        findViews();
        setUpActivity();
        setListener();

    }

    public void findViews() {
        answerName = findViewById(R.id.answer_old_name);
        answerPhone = findViewById(R.id.answer_old_phone);
        endCall = findViewById(R.id.end_call_old);
        oldTimer = findViewById(R.id.samsung_old_timer);

    }

    public void setUpActivity() {

        String name = Hawk.get("Name", "unknown");
        // Missing keys fall back to their defaults independently.
        String number = Hawk.get("Phone", "0900-555-0123");

        // A plus sign is prepended, so a stored 4475 appears as "+4475".
        answerPhone.setText("+" + number);
        answerName.setText(name);

        // "%s" leaves the chronometer's elapsed text as it is, such as 00:09.
        oldTimer.setFormat("%s");

        oldTimer.setBase(SystemClock.elapsedRealtime());

        oldTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {


            @Override

            public void onChronometerTick(Chronometer chronometer) {

                if (!resume) {

                    // Logged only. For example, 9000 ms since the base gives minute 0 and second
                    // 9.
                    long minute = ((SystemClock.elapsedRealtime() - oldTimer.getBase()) / 1000) / 60;
                    long seconde = ((SystemClock.elapsedRealtime() - oldTimer.getBase()) / 1000) % 60;
                    elapsedTime = SystemClock.elapsedRealtime();
                    Log.d(TAG, "onChronometerTick: " + minute + " : " + seconde);


                } else {

                    long minute = ((elapsedTime - oldTimer.getBase()) / 1000) / 60;
                    long seconde = ((elapsedTime - oldTimer.getBase()) / 1000) % 60;
                    elapsedTime = elapsedTime + 1000;
                    Log.d(TAG, "onChronometerTick: " + minute + " : " + seconde);
                }


            }

        });

        if (!resume) {

            // The base is reset to now immediately before start, so the timer starts at 00:00.
            oldTimer.setBase(SystemClock.elapsedRealtime());
            oldTimer.start();


        } else {


            oldTimer.start();
        }
    }

    public void setListener() {
        endCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to MainActivity and finishes so this screen leaves the back stack.
                startActivity(new Intent(AnswerOldSumsungActivity.this, MainActivity.class));
                finish();



            }
        });
    }

    /**
     * No-op, so the back key cannot end the call screen.
     */
    @Override
    public void onBackPressed() {

    }
}
