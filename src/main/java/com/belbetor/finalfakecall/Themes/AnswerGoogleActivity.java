/*
 * In-call screen for the Google-styled fake call, shown once the call is answered. It displays the
 * caller name read from Hawk, an optional stored caller photo and a chronometer counting up from
 * zero. initialize runs findViews, setUpActivity and setListener in that order, because the later
 * steps use the view fields found first. Ending the call returns to MainActivity, and the back key
 * is ignored.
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

public class AnswerGoogleActivity extends AppCompatActivity {


    Context context = this;


    private AppCompatTextView answerName;
    private CircleImageView endCall;
    private CircleImageView googleImage;
    private Chronometer googleTimer;
    Boolean resume = false;
    String TAG = "TAG";
    /**
     * Realtime reading in milliseconds taken on the latest tick.
     */
    long elapsedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_google);
        initialize();
        Window window = getWindow();
        // Lets the screen appear over the lock screen, dismiss a non-secure keyguard, turn the
        // display on and keep it on while the call runs.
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
        answerName = findViewById(R.id.answer_google_name);
        endCall = findViewById(R.id.google_reject);
        googleTimer = findViewById(R.id.google_timer);
        googleImage=findViewById(R.id.google_image);

    }

    public void setUpActivity() {

        // Uses "Unknown" when nothing is stored under the "Name" key.
        String name = Hawk.get("Name", "Unknown");

        answerName.setText(name);

        // With format "%s" the chronometer shows only its own elapsed text, such as 01:05.
        googleTimer.setFormat("%s");

        googleTimer.setBase(SystemClock.elapsedRealtime());

        googleTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {


            @Override

            public void onChronometerTick(Chronometer chronometer) {

                if (!resume) {

                    // The tick handler only logs the elapsed time. For example, 125000 ms since
                    // the base is 125 s, which gives minute 2 and second 5.
                    long minute = ((SystemClock.elapsedRealtime() - googleTimer.getBase()) / 1000) / 60;

                    long seconde = ((SystemClock.elapsedRealtime() - googleTimer.getBase()) / 1000) % 60;

                    elapsedTime = SystemClock.elapsedRealtime();

                    Log.d(TAG, "onChronometerTick: " + minute + " : " + seconde);


                } else {

                    long minute = ((elapsedTime - googleTimer.getBase()) / 1000) / 60;
                    long seconde = ((elapsedTime - googleTimer.getBase()) / 1000) % 60;

                    elapsedTime = elapsedTime + 1000;

                    Log.d(TAG, "onChronometerTick: " + minute + " : " + seconde);
                }


            }

        });

        if (!resume) {

            // Resetting the base right before start makes the count begin at 00:00 from this
            // moment.
            googleTimer.setBase(SystemClock.elapsedRealtime());
            googleTimer.start();


        } else {


            googleTimer.start();
        }


        // Loads images/myImage.png through ImageSaver. If nothing loads, the image view keeps the
        // picture set in the layout.
        ImageSaver imageSaver = new ImageSaver(context);
        Bitmap RecieverImage = imageSaver

                .setFileName("myImage.png")
                .setDirectoryName("images")
                .load();

        if (RecieverImage != null) {
            Uri selectedImage = ImageSaver.getImageUri(context, RecieverImage);
            googleImage.setImageURI(selectedImage);
        }

    }

    public void setListener() {
        endCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens MainActivity and finishes this screen so it does not stay in the back
                // stack.
                startActivity(new Intent(AnswerGoogleActivity.this, MainActivity.class));
                finish();

            }
        });
    }

    /**
     * Left empty so the back key cannot close the call; only the end-call button leaves the
     * screen.
     */
    @Override
    public void onBackPressed() {

    }
}
