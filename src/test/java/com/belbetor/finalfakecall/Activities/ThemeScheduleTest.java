/*
 * Robolectric tests that join ThemeActivity and ScheduleActivity to CallActivity. A chosen look
 * must be stored and then opened by CallActivity. A chosen delay must set an alarm whose
 * PendingIntent starts CallActivity.
 */
package com.belbetor.finalfakecall.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;

import com.belbetor.finalfakecall.R;
import com.belbetor.finalfakecall.Themes.GoogleActivity;
import com.belbetor.finalfakecall.Themes.MiActivity;
import com.belbetor.finalfakecall.Themes.SumsungNewActivity;
import com.belbetor.finalfakecall.Themes.SumsungOldActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemeScheduleTest {

    @Test
    public void eachChosenLookIsStoredAndTheCallCardOpensIt() {
        int[] looks = {R.id.theme_sumsung_new, R.id.theme_sumsung_old, R.id.theme_google, R.id.theme_mi};
        // Paired with looks by index, in the order ThemeActivity numbers them.
        Class<?>[] screens = {SumsungNewActivity.class, SumsungOldActivity.class, GoogleActivity.class, MiActivity.class};
        for (int i = 0; i < looks.length; i++) {
            // A fresh ThemeActivity is built for each pick, since every click finishes the one
            // before.
            ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
            theme.findViewById(looks[i]).performClick();
            assertTrue(theme.isFinishing());
            // With a default of 0, which is no theme, a missing key fails the check.
            assertEquals(i + 1, (int) Hawk.get("theme", 0));
            // CallActivity, built right after the pick, starts the screen for the stored number at
            // once.
            CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
            assertEquals(screens[i].getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void chosenDelayRingsThroughCallActivityOnceItHasPassed() throws Exception {
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        schedule.findViewById(R.id.schedule_thirty_seconds).performClick();
        assertTrue(schedule.isFinishing());
        assertEquals("Call in 30 seconds", ShadowToast.getTextOfLatestToast());

        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Robolectric's clock does not move between the click and this line, so the trigger time
        // equals elapsedRealtime plus exactly 30000 ms.
        assertEquals(SystemClock.elapsedRealtime() + 30000, alarm.getTriggerAtMs());
        // Sending the PendingIntent does what the alarm does when it fires. The start is read from
        // the application, because the schedule screen has already finished.
        alarm.operation.send();
        assertEquals(CallActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
