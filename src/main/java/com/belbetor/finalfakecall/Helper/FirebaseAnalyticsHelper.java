/*
 * Static wrappers that log Firebase Analytics events through the instance G keeps. Each call
 * builds a fresh Bundle, fills the item id and content type when the method takes them, and passes
 * it to logEvent under either a built-in Firebase event name or one of the custom names below.
 * Every method dereferences G.mFirebaseAnalytics, which is assigned in G.onCreate, so they can
 * only be called after that has run.
 */
package com.belbetor.finalfakecall.Helper;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belbetor.finalfakecall.Application.G;

public class FirebaseAnalyticsHelper {



    /**
     * Custom event names passed directly to logEvent by the methods below.
     */
    private static final String SELECT_THEME = "select_theme";
    private static final String SELECT_DURATION = "select_duration";
    private static final String CALL_OCCURRED = "call_occurred";
    private static final String SET_CALLER = "set_caller";
    private static final String READ_COMPLETELY = "read_completely";
    private static final String BOOKMARK = "bookmark";


    public static void selectContent(int itemId, String name) {
        Bundle bundle = new Bundle();
        // Concatenation turns the int id into its decimal text, so itemId 7 is logged as "7". The
        // name goes under the content-type parameter.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId + "");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, name);
        G.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public static void selectTheme(int itemId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId + "");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, name);
        G.mFirebaseAnalytics.logEvent(SELECT_THEME, bundle);
    }

    public static void selectDuration(int itemId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId + "");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, name);
        G.mFirebaseAnalytics.logEvent(SELECT_DURATION, bundle);
    }

    public static void callOccurred(int itemId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId + "");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, name);
        G.mFirebaseAnalytics.logEvent(CALL_OCCURRED, bundle);
    }

    /**
     * Logs the event with an empty bundle, so only the event name is recorded.
     */
    public static void setCaller() {
        Bundle bundle = new Bundle();
        G.mFirebaseAnalytics.logEvent(SET_CALLER, bundle);
    }

    public static void appOpen() {
        Bundle bundle = new Bundle();
        G.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
    }

}
