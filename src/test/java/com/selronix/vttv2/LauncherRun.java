/*
 * Starts the test backend, grants the permissions the app's first screens ask for, and resolves
 * the package's launcher intent to an activity class, which it builds. It then builds whatever
 * activity that first screen starts and prints the visible views of that second screen. Nothing is
 * asserted. The output is the class names, plus one indented line for each visible view that has
 * an app id or non-empty text.
 */
package com.selronix.vttv2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Launches the app's launcher activity against the stand-in backend and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {

    @Test
    public void launch() throws Exception {
        TestBackend.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The launcher intent names the entry activity from the manifest, so no splash class is
        // written into the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(cls, launch).setup().get();
        System.out.println("app=" + app.getClass().getName() + " launcher=" + cls.getName());
        // Waits until the splash has either started its successor or finished; the next step needs
        // a started intent to build the main screen from.
        TestBackend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        TestBackend.waitFor(() -> true);
        // The sleep between the two waitFor calls gives replies the main screen asked for time to
        // arrive before the dump.
        Thread.sleep(1500);
        TestBackend.waitFor(() -> true);
        System.out.println("screen " + main.getClass().getName() + ":");
        dump(main.getWindow().getDecorView(), "  ");
        TestBackend.tearDown();
    }

    /**
     * Walks the view tree depth first and adds two spaces of indent per level. An invisible view
     * returns before recursing, so its whole subtree is left out.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resource package, are named, so
        // getResourceEntryName is never asked about framework or generated ids.
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        // A view with neither an app id nor text prints no line, but its children are still
        // visited one level deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
