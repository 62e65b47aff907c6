/*
 * Tests the incoming-call themes: each test stores a theme number and optional caller with Hawk,
 * then calls call(), which sets up CallActivity and follows the intent it starts to the themed
 * ringing screen. Swipes through Host.swipe and clicks then decide the outcome, checked through
 * the ringtone field, isFinishing(), and the next started activity. That activity is either an
 * answered screen opened through next() or MainActivity. Hawk puts precede call() because
 * CallActivity has already started its screen by the time setup() returns.
 */
package com.belbetor.finalfakecall.Themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belbetor.finalfakecall.Activities.CallActivity;
import com.belbetor.finalfakecall.Activities.MainActivity;
import com.belbetor.finalfakecall.Host;
import com.belbetor.finalfakecall.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {

    /**
     * Runs before every test; each test's ringtone assertions depend on it.
     */
    @Before
    public void setUp() {
        Host.addDefaultRingtone();
    }

    /**
     * Opens the screen that the activity started last, as the system would.
     */
    static <T extends Activity> T next(Activity activity) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so a started intent
        // can be read only once; a later check on the same activity sees the next one or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Reusing the intent carries its extras into the new screen, and setup() takes it through
        // the full launch lifecycle.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The incoming-call screen that the Call card's CallActivity opens for the stored theme.
     */
    static <T extends Activity> T call() throws Exception {
        // Builds a new CallActivity on every call, so a second call() in one test reads the theme
        // stored at that moment.
        return next(Robolectric.buildActivity(CallActivity.class).setup().get());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertOpened(Class<?> screen, Activity from) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingStoredRingsNewSumsungWhoseAnswerRunsTheTimerUntilEndCall() throws Exception {
        SumsungNewActivity call = call();
        assertEquals("unknown", text(call, R.id.sumsung_new_name));
        assertEquals("Mobile: 0900-555-0123", text(call, R.id.sumsung_new_phone));
        assertTrue((call.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertTrue(call.ringtone.isPlaying());
        call.onBackPressed();
        assertFalse(call.isFinishing());

        // A 300 px swipe right on the answer view answers: ringing stops, the screen finishes and
        // starts the in-call screen.
        Host.swipe(call.findViewById(R.id.sumsung_new_answer), 300, 0);
        assertFalse(call.ringtone.isPlaying());
        assertTrue(call.isFinishing());
        AnswerNewSumsungActivity answered = next(call);
        // The host tells no view that its window is shown, as the system does; a running
        // Chronometer waits for that.
        answered.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        assertEquals("00:00", text(answered, R.id.samsung_timer));
        // 5500 ms passes five whole seconds; the Chronometer shows whole elapsed seconds, so 5.5 s
        // reads 00:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("00:05", text(answered, R.id.samsung_timer));
        answered.findViewById(R.id.end_call_new).performClick();
        assertOpened(MainActivity.class, answered);
        assertTrue(answered.isFinishing());
    }

    @Test
    public void themeTwoRingsOldSumsungWithTheStoredCallerAndRejectGoesHome() throws Exception {
        // Stored values replace the defaults; the phone keeps the Mobile: prefix, so 0912 shows as
        // Mobile: 0912.
        Hawk.put("theme", 2);
        Hawk.put("Name", "Mom");
        Hawk.put("Phone", "0912");
        SumsungOldActivity call = call();
        assertEquals("Mom", text(call, R.id.sumsung_old_name));
        assertEquals("Mobile: 0912", text(call, R.id.sumsung_old_phone));

        // A 300 px swipe left on reject returns straight to MainActivity without an in-call
        // screen.
        Host.swipe(call.findViewById(R.id.sumsung_old_reject), -300, 0);
        assertFalse(call.ringtone.isPlaying());
        assertOpened(MainActivity.class, call);
        assertTrue(call.isFinishing());
    }

    @Test
    public void oldSumsungAnswerOpensItsInCallScreen() throws Exception {
        Hawk.put("theme", 2);
        SumsungOldActivity call = call();
        Host.swipe(call.findViewById(R.id.sumsung_old_answer), 300, 0);
        AnswerOldSumsungActivity answered = next(call);
        // With no Phone put here, the old in-call screen shows the default number with a plus
        // prefix instead of the Mobile: label.
        assertEquals("+0900-555-0123", text(answered, R.id.answer_old_phone));
        answered.findViewById(R.id.end_call_old).performClick();
        assertTrue(answered.isFinishing());
    }

    @Test
    public void googleAnswersOnSwipeUpAndRejectsOnSwipeDown() throws Exception {
        Hawk.put("theme", 3);
        GoogleActivity call = call();
        // One view serves both outcomes; the sign of dy decides: -300 (up) answers, +300 (down)
        // rejects.
        Host.swipe(call.findViewById(R.id.calling_button), 0, -300);
        assertFalse(call.ringtone.isPlaying());
        assertTrue(call.isFinishing());
        AnswerGoogleActivity answered = next(call);
        answered.findViewById(R.id.google_reject).performClick();
        assertOpened(MainActivity.class, answered);
        assertTrue(answered.isFinishing());

        call = call();
        Host.swipe(call.findViewById(R.id.calling_button), 0, 300);
        assertFalse(call.ringtone.isPlaying());
        assertOpened(MainActivity.class, call);
        assertTrue(call.isFinishing());

        // Leaving the screen without a swipe ends the ringing with it.
        ActivityController<GoogleActivity> left = Robolectric.buildActivity(GoogleActivity.class).setup();
        left.destroy();
        assertFalse(left.get().ringtone.isPlaying());
    }

    @Test
    public void miAnswersAndRejectsOnlyOnASwipeMostlyToTheRight() throws Exception {
        Hawk.put("theme", 4);
        MiActivity call = call();
        // dx 60 against dy 300 is mostly vertical, so nothing starts and the ringtone keeps
        // playing.
        Host.swipe(call.findViewById(R.id.mi_answer), 60, 300);
        assertNull(shadowOf(call).getNextStartedActivity());
        assertTrue(call.ringtone.isPlaying());
        // Swapped to dx 300, dy 60, the swipe is mostly rightward and answers.
        Host.swipe(call.findViewById(R.id.mi_answer), 300, 60);
        assertFalse(call.ringtone.isPlaying());
        assertTrue(call.isFinishing());
        AnswerMiActivity answered = next(call);
        answered.findViewById(R.id.end_call_mi).performClick();
        assertOpened(MainActivity.class, answered);
        assertTrue(answered.isFinishing());

        call = call();
        Host.swipe(call.findViewById(R.id.mi_reject), 300, 0);
        assertOpened(MainActivity.class, call);
        assertTrue(call.isFinishing());

        ActivityController<MiActivity> left = Robolectric.buildActivity(MiActivity.class).setup();
        left.destroy();
        assertFalse(left.get().ringtone.isPlaying());
    }
}
