/*
 * Builds an ACTION_MAIN launcher intent for the package and asks the package manager which
 * activity the manifest declares for it. It loads that class by name and sets it up with the same
 * intent. It then prints the application class and activity names, and walks the window's view
 * tree through print().
 */
package com.belbetor.finalfakecall;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: under Robolectric, the host, it opens the launcher activity that the
 * manifest names, inside the application class G, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.belbetor.finalfakecall");
        ResolveInfo home = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> activity = Class.forName(home.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, so the layout is inflated and attached
        // before any text is read.
        Activity screen = Robolectric.buildActivity(activity, launcher).setup().get();
        System.out.println(screen.getApplication().getClass().getName() + " started " + activity.getName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first in child order, printing each shown TextView in brackets (Buttons
     * count, being TextViews). Views that are hidden or have a hidden ancestor are skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
