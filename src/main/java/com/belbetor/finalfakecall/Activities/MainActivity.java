/*
 * Home screen with four cards. Each card logs a numbered selection to analytics and opens the
 * call, theme, caller or schedule screen. The screen also loads a banner ad, and leaving with the
 * back button needs two presses within two seconds.
 */
package com.belbetor.finalfakecall.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.belbetor.finalfakecall.Helper.FirebaseAnalyticsHelper;
import com.belbetor.finalfakecall.R;

public class MainActivity extends AppCompatActivity {

    private CardView crdSchedule, crdTheme, crdCaller,crdCall;
    /**
     * Set by the first back press and cleared by a delayed task after 2000 ms. A second press
     * while it is true exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // mAdView must be found before initialize, because setListener attaches the ad listener to
        // it.
        mAdView = findViewById(R.id.adView);
        initialize();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void initialize() {
        findViews();
        setListener();
    }

    public void findViews() {
        crdCall = findViewById(R.id.crd_call);
        crdCaller=findViewById(R.id.crd_caller);
        crdSchedule=findViewById(R.id.crd_schedule);
        crdTheme=findViewById(R.id.crd_theme);


    }

    public void setListener() {
        crdSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection numbers are 1 call, 2 theme, 3 caller and 4 schedule, each sent
                // with the card's name.
                FirebaseAnalyticsHelper.selectContent(4,"crdSchedule");
                startActivity(new Intent(MainActivity.this,ScheduleActivity.class));
            }
        });
        crdCaller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalyticsHelper.selectContent(3,"crdCaller");
                startActivity(new Intent(MainActivity.this,CallerActivity.class));
            }
        });
        crdTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalyticsHelper.selectContent(2,"crdTheme");
                startActivity(new Intent(MainActivity.this,ThemeActivity.class));
            }
        });
        crdCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirebaseAnalyticsHelper.selectContent(1,"crdCall");
                // CallActivity itself then starts the themed call screen saved in Hawk.
                startActivity(new Intent(MainActivity.this,CallActivity.class));
            }
        });
        // Every callback is empty, so ad events change nothing here.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

    }

    /**
     * For example, a press at 0 ms sets the flag and shows the toast. A press at 1500 ms sees true
     * and exits, while one at 2500 ms finds the flag already reset and starts over.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Posts to the looper of the thread that creates it, here the main thread, and resets the
        // flag 2000 ms after the first press.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);

    }
}
