/*
 * In-call screen for the Mi-styled fake call, opened after the call is answered. It shows the
 * stored caller name and number plus a chronometer counting up from zero. initialize finds the
 * views, fills them, starts the timer and then wires the end-call button. That order matters
 * because setUpActivity and setListener use the fields set by findViews. Tapping end call returns
 * to MainActivity; the back key does nothing.
 */
package com.belbetor.finalfakecall.Themes;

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

public class AnswerMiActivity extends AppCompatActivity {




    private AppCompatTextView answerName;
    private AppCompatTextView answerPhone;
    private CircleImageView endCall;
    private Chronometer miTimer;
    Boolean resume = false;
    String TAG = "TAG";
    /**
     * Realtime in milliseconds recorded on the most recent tick.
     */
    long elapsedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_mi);
        initialize();
        Window window = getWindow();
        // Shows the call above the lock screen, dismisses a non-secure keyguard and wakes the
        // display, keeping it lit.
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
        answerName = findViewById(R.id.mi_answer_name);
        answerPhone = findViewById(R.id.mi_answer_number);
        endCall = findViewById(R.id.end_call_mi);
        miTimer = findViewById(R.id.mi_timer);


    }

    public void setUpActivity() {

        String name = Hawk.get("Name", "unknown");
        // Each Hawk key has its own default, so a missing name or a missing number is replaced on
        // its own.
        String number = Hawk.get("Phone", "0900-555-0123");

        answerName.setText(name);
        // The number is prefixed with a label, so a stored 5550 displays as "Mobile: 5550".
        answerPhone.setText("Mobile: " + number);

        // "%s" shows the chronometer's elapsed text unchanged, such as 00:42.
        miTimer.setFormat("%s");

        miTimer.setBase(SystemClock.elapsedRealtime());

        miTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {


            @Override

            public void onChronometerTick(Chronometer chronometer) {

                if (!resume) {

                    // Only logged. For example, 61000 ms since the base is 61 s, which yields
                    // minute 1 and second 1.
                    long minute = ((SystemClock.elapsedRealtime() - miTimer.getBase()) / 1000) / 60;
                    long seconde = ((SystemClock.elapsedRealtime() - miTimer.getBase()) / 1000) % 60;
                    elapsedTime = SystemClock.elapsedRealtime();
                    Log.d(TAG, "onChronometerTick: " + minute + " : " + seconde);


                } else {

                    long minute = ((elapsedTime - miTimer.getBase()) / 1000) / 60;
                    long seconde = ((elapsedTime - miTimer.getBase()) / 1000) % 60;
                    elapsedTime = elapsedTime + 1000;
                    Log.d(TAG, "onChronometerTick: " + minute + " : " + seconde);
                }


            }

        });

        if (!resume) {

            // The base is set to now just before starting, so the display opens at 00:00.
            miTimer.setBase(SystemClock.elapsedRealtime());
            miTimer.start();


        } else {


            miTimer.start();
        }
    }

    public void setListener() {
        endCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to MainActivity and finishes, so this screen is removed from the back
                // stack.
                startActivity(new Intent(AnswerMiActivity.this, MainActivity.class));
                finish();




            }
        });
    }

    /**
     * Empty override: the back key cannot leave the call screen.
     */
    @Override
    public void onBackPressed() {

    }
}
