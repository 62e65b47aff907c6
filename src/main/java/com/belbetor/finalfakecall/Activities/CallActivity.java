/*
 * Reads the saved theme number from Hawk and opens the matching incoming-call screen, then reports
 * the call to analytics with that number and the screen's name.
 */
package com.belbetor.finalfakecall.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.orhanobut.hawk.Hawk;
import com.belbetor.finalfakecall.Helper.FirebaseAnalyticsHelper;
import com.belbetor.finalfakecall.R;
import com.belbetor.finalfakecall.Themes.GoogleActivity;
import com.belbetor.finalfakecall.Themes.MiActivity;
import com.belbetor.finalfakecall.Themes.SumsungNewActivity;
import com.belbetor.finalfakecall.Themes.SumsungOldActivity;

public class CallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);

        // If the stored number is outside 1 to 4, no case matches, so no screen starts and
        // analytics still gets the number with an empty name.
        String theme = "";
        // Defaults to 1 when nothing is saved, so a fresh install opens SumsungNewActivity.
        Integer checkTheme = Hawk.get("theme", 1);
        switch (checkTheme) {
            case 1:
                theme = "SumsungNewActivity";
                this.startActivity(new Intent(this, SumsungNewActivity.class));
                break;
            case 2:
                theme = "SumsungOldActivity";
                this.startActivity(new Intent(this, SumsungOldActivity.class));
                break;
            case 3:
                theme = "GoogleActivity";
                this.startActivity(new Intent(this, GoogleActivity.class));
                break;
            case 4:
                theme = "MiActivity";
                this.startActivity(new Intent(this, MiActivity.class));
                break;
        }
        FirebaseAnalyticsHelper.callOccurred(checkTheme, theme);
    }
}
