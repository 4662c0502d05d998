package com.daltador.report;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start example (not part of the test suite): Robolectric, as the Android host, creates
 * MileageApp from the manifest and launches the launcher activity; this prints what shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Showing: " + shown.getClass().getName());
        if (shown instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) shown).getSupportFragmentManager().getFragments()) {
                System.out.println("  with: " + f.getClass().getName());
            }
        }
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        if (next != null) System.out.println("Next: " + next.getComponent().getClassName());
    }
}
