/*
 * Application subclass whose onCreate runs once per process, before any activity. It initializes
 * Hawk storage first, because the call screens read the caller name and number from it. It then
 * stores the FirebaseAnalytics instance in a static field for FirebaseAnalyticsHelper, tags a
 * market user property and logs an app-open event.
 */
package com.belbetor.finalfakecall.Application;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;
import com.belbetor.finalfakecall.Helper.FirebaseAnalyticsHelper;

public class G extends Application {

    Context context = this;
    public static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(context).build();
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setUserProperty("market", "google play");

        FirebaseAnalyticsHelper.appOpen();
    }


}
