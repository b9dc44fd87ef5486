/*
 * Robolectric tests of how the effect list changes the rendered photo, and of the
 * permission-result path that saves and shares the drawing. The first test taps each effect in
 * turn and samples the frame's centre pixel through Editor.capture. It then checks the saved file
 * against the grey look. The second test calls onRequestPermissionsResult directly with request
 * code 1, covering three cases without a real permission prompt: denied, granted with unwritable
 * storage, and granted.
 */
package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.activity.ImageEditingActivity;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.customview.DrawingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The colour effects on the photo and the sharing of the drawing.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoEffectsTest {

    @Test
    public void eachEffectGivesItsOwnLookAndTheSaveKeepsIt() throws Exception {
        ImageEditingActivity editor = Editor.open();
        AdapterView<?> strip = (AdapterView<?>) editor.findViewById(R.id.effectlist);
        View frame = editor.findViewById(R.id.framelayout);
        // Centre of the frame, for example 540, 480 for a 1080 by 960 frame. Each effect's look is
        // judged by this one pixel.
        int x = frame.getWidth() / 2, y = frame.getHeight() / 2;
        Set<Integer> looks = new HashSet<>();
        for (int position = 0; position < strip.getCount(); position++) {
            ImageView thumbnail = (ImageView) strip.getAdapter().getView(position, null, strip);
            // Only thumbnail 0 lacks a colour filter, matching the photo colour being unchanged at
            // position 0.
            assertEquals(position != 0, thumbnail.getColorFilter() != null);
            strip.performItemClick(null, position, 0);
            looks.add(Editor.capture(frame).getPixel(x, y));
        }
        // All 19 centre pixels must differ, so no two effects give the same colour at that point.
        assertEquals(19, looks.size());

        strip.performItemClick(null, 0, 0);
        assertEquals(Editor.PHOTO_COLOR, Editor.capture(frame).getPixel(x, y));
        strip.performItemClick(null, 1, 0);
        int grey = Editor.capture(frame).getPixel(x, y);
        // Effect 1 must give equal red, green and blue, a grey.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));

        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(Editor.save(editor).getStringExtra("image_path")).getPath());
        int pixel = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // A tolerance of 3 per channel allows for small changes when the image is written to and
        // read back from the file.
        assertEquals(Color.red(grey), Color.red(pixel), 3);
        assertEquals(Color.red(grey), Color.blue(pixel), 3);
    }

    @Test
    public void grantedStorageSharesTheDrawingAndDeniedExplains() throws Exception {
        ImageEditingActivity editor = Editor.open();
        DrawingView drawing = (DrawingView) editor.findViewById(R.id.main_drawing_view);
        drawing.setPaintColor(Color.BLUE);
        // A blue stroke at y = 40 from x = 20 to 120, so (70, 40) lies on it.
        Editor.drag(drawing, 20, 40, 70, 40, 120, 40);

        editor.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to write"));
        assertNull(shadowOf(editor).getNextStartedActivity());

        // Granted, but the storage can't be written: a file stands where its folder should be.
        File storage = Environment.getExternalStorageDirectory();
        // Replaces the external storage directory with a plain file, so writing under it fails.
        assertTrue(storage.delete() && storage.createNewFile());
        editor.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Puts the directory back so the next grant can write.
        assertTrue(storage.delete() && storage.mkdir());

        editor.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The started activity wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri drawingUri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(drawingUri.getPath()).getPixel(70, 40));
    }
}
