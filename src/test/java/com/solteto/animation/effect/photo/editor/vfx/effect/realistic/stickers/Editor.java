package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.activity.ImageEditingActivity;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would, for the tests: start, pick a photo, touch, save.
 */
final class Editor {

    /** The colour of the photo that {@link #photo} writes. */
    static final int PHOTO_COLOR = 0xFFC83C1E;

    private Editor() {
    }

    /** Starts the app from its launcher intent. */
    static MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Writes a one-colour PNG of the given size and returns its Uri, as a gallery would. */
    static Uri photo(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO_COLOR);
        File file = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /** Taps the pick button and answers the pick with the given result; returns what started next. */
    static Intent pick(MainActivity main, int resultCode, Uri photo) {
        main.findViewById(R.id.btn_pick).performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.getNextStartedActivity();
        shadow.receiveResult(pick, resultCode, photo == null ? null : new Intent().setData(photo));
        return shadow.getNextStartedActivity();
    }

    /** Starts the app, picks a 300 x 200 photo and returns the editor the app opened, laid out. */
    static ImageEditingActivity open() throws IOException {
        return show(ImageEditingActivity.class, pick(start(), Activity.RESULT_OK, photo(300, 200)));
    }

    /** Starts the activity the app asked for, and lets it lay out. */
    static <T extends Activity> T show(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Taps the editor's save button, runs the save to its end and returns what started next. */
    static Intent save(ImageEditingActivity editor) {
        return save(editor, null);
    }

    /** As {@link #save(ImageEditingActivity)}, running meanwhile on the UI thread before the save's background work. */
    static Intent save(ImageEditingActivity editor, Runnable meanwhile) {
        final List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(Runnable command) {
                background.add(command);
            }
        });
        editor.findViewById(R.id.iv_save).performClick();
        if (meanwhile != null) {
            meanwhile.run();
        }
        for (Runnable command : background) {
            command.run();
        }
        shadowOf(getMainLooper()).idle();
        return shadowOf(editor).getNextStartedActivity();
    }

    /** Draws the view as it shows now. */
    static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Sends a finger press at the points in order: down at the first, moves, up at the last. */
    static void drag(View view, float... xy) {
        long time = SystemClock.uptimeMillis();
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, xy[i], xy[i + 1], 0));
        }
    }
}
