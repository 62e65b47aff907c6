/*
 * Shows a full-screen incoming call that wakes the device and appears over the lock screen, with
 * the caller's name, number and optional photo read from storage. onCreate inflates the layout.
 * initialize then looks up the views, fills them and attaches the swipe listeners, and only after
 * that does onCreate start the default ringtone. The ringtone field is shared by onCreate, both
 * swipe handlers and onDestroy, and each of these three exits stops it.
 */
package com.belbetor.finalfakecall.Themes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.orhanobut.hawk.Hawk;
import com.belbetor.finalfakecall.Activities.MainActivity;
import com.belbetor.finalfakecall.R;
import com.belbetor.finalfakecall.Utils.ImageSaver;
import com.belbetor.finalfakecall.Utils.OnSwipeTouchListener;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Incoming-call screen for the new Samsung theme; rings with the default ringtone until answer is
 * swiped right or reject is swiped left.
 */
public class SumsungNewActivity extends AppCompatActivity {


    private AppCompatTextView themeName;
    private AppCompatTextView themePhoneNumber;
    private CircleImageView themeImage, sumsungAnswer, sumsungReject;
    Context context = this;
    /**
     * Assigned at the end of onCreate; the swipe handlers read it only when a swipe arrives, which
     * is after onCreate has returned.
     */
    Ringtone ringtone;

    String name;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sumsung_new);
        initialize();
        Window window = getWindow();
        // Together these flags show the call over the lock screen, turn the display on and keep it
        // lit while this screen is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
        ringtone.play();
    }

    /**
     * findViews must run first, because setUpActivity and setListener both use the view fields it
     * fills and would meet null before it.
     */
    public void initialize() {
        findViews();
        setUpActivity();
        setListener();
    }

    public void findViews() {
        themeName = findViewById(R.id.sumsung_new_name);
        themePhoneNumber = findViewById(R.id.sumsung_new_phone);
        themeImage = findViewById(R.id.sumsung_new_image);
        sumsungAnswer = findViewById(R.id.sumsung_new_answer);
        sumsungReject = findViewById(R.id.sumsung_new_reject);
    }

    public void setListener() {
        sumsungAnswer.setOnTouchListener(new OnSwipeTouchListener(context) {
            @Override
            public void onSwipeRight() {
                // Answering opens this theme's in-call screen and finishes this one, so pressing
                // back there does not return to the ringing screen.
                startActivity(new Intent(SumsungNewActivity.this, AnswerNewSumsungActivity.class));
                ringtone.stop();
                finish();
            }
        });
        sumsungReject.setOnTouchListener(new OnSwipeTouchListener(context) {
            @Override
            public void onSwipeLeft() {
                ringtone.stop();
                startActivity(new Intent(SumsungNewActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    public void setUpActivity() {
        // Stored values take precedence; with nothing stored under these keys the screen shows
        // "unknown" and "Mobile: 0900-555-0123".
        name = Hawk.get("Name", "unknown");
        phone = Hawk.get("Phone", "0900-555-0123");
        themeName.setText(name);
        themePhoneNumber.setText("Mobile: " + phone);

        Bitmap bitmap = new ImageSaver(context)
                .setFileName("myImage.png")
                .setDirectoryName("images")
                .load();
        // load returns null when no photo was saved, and then the layout's own image stays.
        // Otherwise getImageUri copies the bitmap into a cache file and returns a Uri for it.
        if (bitmap != null) {
            themeImage.setImageURI(ImageSaver.getImageUri(context, bitmap));
        }
    }


    /**
     * The ringing ends with the screen, also when it closes without a swipe.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ringtone.stop();
    }

    /**
     * Back does nothing here, so from the user's side only the two swipes close the screen.
     */
    @Override
    public void onBackPressed() {

    }
}
