/*
 * Launches the app's launcher activity under Robolectric and saves a screenshot of its window. The
 * launcher intent names the activity class, which is loaded by name, built through setup and drawn
 * once the main looper is idle.
 */
package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher intent and writes what its screen shows to target/start.png:
 * mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        // Runs the tasks posted during setup, so the capture shows their effect.
        shadowOf(getMainLooper()).idle();
        Bitmap bitmap = Editor.capture(activity.getWindow().getDecorView());
        // A relative path, resolved against the working directory the test runs in.
        File png = new File("target/start.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Start screen of " + start.getSimpleName() + " written to " + png.getAbsolutePath());
    }
}
