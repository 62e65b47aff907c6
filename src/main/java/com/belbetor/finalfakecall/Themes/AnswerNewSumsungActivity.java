/*
 * In-call screen for the newer Samsung-styled fake call, reached after the call is answered. It
 * shows the caller name from Hawk, the saved caller photo when one loads, and a chronometer
 * counting up from zero. initialize calls findViews before setUpActivity and setListener, since
 * both read the view fields it assigns. The end-call button goes back to MainActivity, while the
 * back key is swallowed.
 */
package com.belbetor.finalfakecall.Themes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.belbetor.finalfakecall.Utils.ImageSaver;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnswerNewSumsungActivity extends AppCompatActivity {


    private AppCompatTextView answerName;
    private CircleImageView endCall;
    private CircleImageView newImage;
    private Chronometer newTimer;
    Context context = this;
    Boolean resume = false;
    String TAG = "TAG";
    /**
     * Millisecond realtime reading saved by the latest chronometer tick.
     */
    long elapsedTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_new_sumsung);
        initialize();
        Window window = getWindow();
        // Allows display over the lock screen, dismisses a non-secure keyguard, switches the
        // screen on and keeps it on for the whole call.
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

        answerName = findViewById(R.id.answer_new_name);
        endCall = findViewById(R.id.end_call_new);
        newTimer = findViewById(R.id.samsung_timer);
        newImage = findViewById(R.id.new_image);


    }


    public void setUpActivity() {
        // "unknown" is shown when the "Name" key holds nothing.
        String name = Hawk.get("Name", "unknown");

        answerName.setText(name);

        // Reads images/myImage.png via ImageSaver. A null result leaves the layout's own picture
        // in the circle image.
        ImageSaver imageSaver = new ImageSaver(context);
        Bitmap bitmap = imageSaver
                .setFileName("myImage.png")
                .setDirectoryName("images")
                .load();

        if (bitmap != null) {
            // The bitmap is passed to the view through the Uri that ImageSaver.getImageUri returns
            // for it.
            Uri selectedImage = ImageSaver.getImageUri(context, bitmap);
            newImage.setImageURI(selectedImage);

        }

        // Format "%s" displays the chronometer's elapsed text as is, for example 03:10.
        newTimer.setFormat("%s");

        newTimer.setBase(SystemClock.elapsedRealtime());

        newTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {


            @Override

            public void onChronometerTick(Chronometer chronometer) {

                if (!resume) {

                    // Ticks only log. For example, 190000 ms after the base is 190 s, which gives
                    // minute 3 and second 10.
                    long minute = ((SystemClock.elapsedRealtime() - newTimer.getBase()) / 1000) / 60;
                    long seconde = ((SystemClock.elapsedRealtime() - newTimer.getBase()) / 1000) % 60;
                    elapsedTime = SystemClock.elapsedRealtime();
                    Log.d(TAG, "onChronometerTick: " + minute + " : " + seconde);


                } else {

                    long minute = ((elapsedTime - newTimer.getBase()) / 1000) / 60;
                    long seconde = ((elapsedTime - newTimer.getBase()) / 1000) % 60;
                    elapsedTime = elapsedTime + 1000;
                    Log.d(TAG, "onChronometerTick: " + minute + " : " + seconde);
                }


            }

        });

        if (!resume) {

            // Setting the base to the current realtime right before start makes the count run from
            // 00:00.
            newTimer.setBase(SystemClock.elapsedRealtime());
            newTimer.start();


        } else {


            newTimer.start();
        }
    }

    public void setListener() {

        endCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to MainActivity and finishes this activity so the call screen is not
                // returned to.
                startActivity(new Intent(AnswerNewSumsungActivity.this, MainActivity.class));
                finish();



            }
        });

    }

    /**
     * Empty on purpose: the back key is ignored, leaving end call as the only way out.
     */
    @Override
    public void onBackPressed() {

    }
}
