/*
 * Incoming-call screen in the Google style. It shows the stored caller name, number and photo, and
 * plays the device's default ringtone until the call is answered, rejected or the screen is
 * destroyed. A swipe up on the animated button opens AnswerGoogleActivity, and a swipe down goes
 * back to MainActivity. Each path stops the ringtone before finishing. The ringtone is created
 * after initialize, but the swipe handlers only run after onCreate returns, so it is set by then.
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

import com.airbnb.lottie.LottieAnimationView;
import com.orhanobut.hawk.Hawk;
import com.belbetor.finalfakecall.Activities.MainActivity;
import com.belbetor.finalfakecall.R;
import com.belbetor.finalfakecall.Utils.ImageSaver;
import com.belbetor.finalfakecall.Utils.OnSwipeTouchListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoogleActivity extends AppCompatActivity {


    private LottieAnimationView callingButton;
    private AppCompatTextView googleName;
    private AppCompatTextView googlePhone;
    Context context = this;
    String name;
    String phone;
    CircleImageView themeImage;
    /**
     * Default ringtone started in onCreate. The swipe handlers and onDestroy stop it.
     */
    Ringtone ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google);
        initialize();
        Window window = getWindow();
        // Lets the ringing screen show over the lock screen, dismiss a non-secure keyguard, wake
        // the display and keep it on.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Looks up the user's default ringtone URI and plays it through a Ringtone object tied to
        // the application context.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
        ringtone.play();

    }

    public void initialize() {
        findViews();
        setUpActivity();
        setListener();
    }

    public void findViews() {


        googleName = findViewById(R.id.google_name);
        googlePhone = findViewById(R.id.google_phone);
        callingButton = findViewById(R.id.calling_button);
        themeImage = findViewById(R.id.google_image_calling);

    }


    public void setUpActivity() {

        name = Hawk.get("Name", "unknown");
        phone = Hawk.get("Phone", "0900-555-0123");
        googleName.setText(name);
        // The number gets a "Mobile: " label, so a stored 5550 reads "Mobile: 5550".
        googlePhone.setText("Mobile: " + phone);

        ImageSaver imageSaver = new ImageSaver(context);
        Bitmap bitmap = imageSaver
                .setFileName("myImage.png")
                .setDirectoryName("images")
                .load();

        // A missing image file leaves the layout's default picture in place.
        if (bitmap != null) {
            Uri selectedImage = ImageSaver.getImageUri(context, bitmap);
            themeImage.setImageURI(selectedImage);

        }

    }

    public void setListener() {
        // Answering and rejecting both use this one view; the swipe direction decides which
        // happens.
        callingButton.setOnTouchListener(new OnSwipeTouchListener(GoogleActivity.this) {
            @Override
            public void onSwipeTop() {
                // Swipe up answers: the in-call screen opens, the ringing stops and this screen
                // finishes.
                Intent intent = new Intent(GoogleActivity.this, AnswerGoogleActivity.class);
                startActivity(intent);
                ringtone.stop();
                finish();
            }


            @Override
            public void onSwipeBottom() {
                // Swipe down rejects: ringing stops and MainActivity is opened.
                ringtone.stop();
                startActivity(new Intent(GoogleActivity.this, MainActivity.class));
                finish();
            }




        });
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
     * Empty so the back key cannot dismiss the ringing call.
     */
    @Override
    public void onBackPressed() {

    }
}
