/*
 * Robolectric tests of the app's start and of MainActivity. They check that the application class
 * G builds Hawk and analytics and that the banner gets a listener. They also check that each of
 * four cards starts its screen, and that back leaves only on a second press within two seconds.
 */
package com.belbetor.finalfakecall.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belbetor.finalfakecall.Application.G;
import com.belbetor.finalfakecall.R;
import com.google.android.gms.ads.AdView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startBuildsHawkAndAnalyticsAndTheHomeBannerListens() {
        // Robolectric builds the manifest's application class, so G's setup has run before any
        // activity here.
        assertTrue(RuntimeEnvironment.getApplication() instanceof G);
        assertTrue(Hawk.isBuilt());
        assertNotNull(G.mFirebaseAnalytics);
        assertNotNull(((AdView) home().findViewById(R.id.adView)).getAdListener());
    }

    @Test
    public void eachCardOpensItsScreen() {
        // Cards and screens are paired by index. One home instance takes all four clicks, and
        // getNextStartedActivity consumes each recorded start, so every check sees the next one.
        int[] cards = {R.id.crd_call, R.id.crd_theme, R.id.crd_caller, R.id.crd_schedule};
        Class<?>[] screens = {CallActivity.class, ThemeActivity.class, CallerActivity.class, ScheduleActivity.class};
        MainActivity home = home();
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backLeavesOnlyWhenPressedAgainWithinTwoSeconds() {
        MainActivity home = home();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Idling 2001 ms lets the two-second window lapse. The next press then counts as a first
        // press again, and only the third press, made straight after it, finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
