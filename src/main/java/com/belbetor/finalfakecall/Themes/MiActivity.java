/*
 * Incoming-call screen in the Mi style. It shows the stored caller name and number and plays the
 * default ringtone. It has two icons, each reacting only to a swipe to the right. On the answer
 * icon that swipe opens AnswerMiActivity; on the reject icon it returns to MainActivity. Either
 * way the ringtone is stopped and this activity finishes. onDestroy stops the ringtone as well.
 */
package com.belbetor.finalfakecall.Themes;

import android.content.Context;
import android.content.Intent;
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
import com.belbetor.finalfakecall.Utils.OnSwipeTouchListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class MiActivity extends AppCompatActivity {


    private AppCompatTextView themeName;
    private AppCompatTextView themePhoneNumber;
    private AppCompatTextView operator;
    private CircleImageView miAnswer, miReject;
    Context context = this;
    /**
     * Default ringtone, playing from the end of onCreate until one of the stop calls.
     */
    Ringtone ringtone;

    String name;
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi);
        initialize();
        Window window = getWindow();
        // Shows the ringing screen over the lock screen, dismisses a non-secure keyguard, and
        // turns the display on and keeps it on.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Plays the device's default ringtone, looked up by type and bound to the application
        // context.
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

        themeName = findViewById(R.id.mi_name);
        themePhoneNumber = findViewById(R.id.mi_phone);
        operator = findViewById(R.id.mi_operator);
        miAnswer = findViewById(R.id.mi_answer);
        miReject = findViewById(R.id.mi_reject);

    }

    public void setListener() {
        // Only a swipe to the right on the answer icon answers the call.
        miAnswer.setOnTouchListener(new OnSwipeTouchListener(context) {
            @Override
            public void onSwipeRight() {
                // Starts the in-call screen, silences the ringtone, then finishes so this screen
                // is not returned to.
                Intent intent = new Intent(MiActivity.this, AnswerMiActivity.class);
                startActivity(intent);
                ringtone.stop();
                finish();
            }
        });
        // Rejecting also needs a swipe to the right, this time on the reject icon.
        miReject.setOnTouchListener(new OnSwipeTouchListener(context) {
            @Override
            public void onSwipeRight() {
                ringtone.stop();
                startActivity(new Intent(MiActivity.this, MainActivity.class));
                finish();
            }
        });

    }

    public void setUpActivity() {


        // Hawk defaults stand in for a missing name or number.
        name = Hawk.get("Name", "unknown");
        phone = Hawk.get("Phone", "0900-555-0123");
        themeName.setText(name);
        // Shows the number with a "Mobile: " label, for example "Mobile: 5550" for a stored 5550.
        themePhoneNumber.setText("Mobile: " + phone);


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
     * Does nothing, so the back key cannot close the ringing screen.
     */
    @Override
    public void onBackPressed() {

    }
}
