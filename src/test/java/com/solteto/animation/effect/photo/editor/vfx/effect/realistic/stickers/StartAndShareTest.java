/*
 * Robolectric tests of MainActivity's photo pick, ImageEditingActivity's save and back navigation,
 * and ImageShareActivity's display and send. Activities come from Editor.start, Editor.open and
 * Editor.show. The tests check the intents each screen starts: the image_path extra set by the
 * save is what the share screen, the creations grid and the send intent all carry. Tests that need
 * the save to fail put a file where the output folder should be.
 */
package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.activity.ImageEditingActivity;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.activity.ImageShareActivity;
import com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start screen, the save, the share screen, the creations grid and the way back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndShareTest {

    @Test
    public void pickedPhotoOpensInTheEditorAndACancelledPickStays() throws Exception {
        MainActivity main = Editor.start();
        // With RESULT_CANCELED, Editor.pick must give null.
        assertNull(Editor.pick(main, Activity.RESULT_CANCELED, null));

        // A 30 by 20 photo. The editor must show it at width 30 with PHOTO_COLOR at (10, 10).
        Intent editor = Editor.pick(main, Activity.RESULT_OK, Editor.photo(30, 20));
        ImageView shown = (ImageView) Editor.show(ImageEditingActivity.class, editor).findViewById(R.id.selectedimage);
        Bitmap photo = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertEquals(30, photo.getWidth());
        assertEquals(Editor.PHOTO_COLOR, photo.getPixel(10, 10));
    }

    @Test
    public void saveWritesTheFramesContentAndOpensTheShareScreen() throws Exception {
        ImageEditingActivity editor = Editor.open();
        int frameWidth = editor.findViewById(R.id.framelayout).getWidth();
        final ImageView photo = (ImageView) editor.findViewById(R.id.selectedimage);

        // The image is the frame as it was at the tap, not as it is drawn later.
        Intent share = Editor.save(editor, new Runnable() {
            @Override
            public void run() {
                // Tints the photo blue after the save tap. The red-channel check below shows this
                // later change is not in the file.
                photo.setColorFilter(Color.BLUE);
            }
        });

        assertEquals(ImageShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("image_path");
        // The path must be a file URI in a Photo Effects folder with a .jpeg name; the path itself
        // is the assertion message.
        assertTrue(path, path.startsWith("file://") && path.contains("/Photo Effects/") && path.endsWith(".jpeg"));
        // The 3:2 photo fills the frame's width, so the crop keeps every column and drops the rest.
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(path).getPath());
        assertEquals(frameWidth, saved.getWidth());
        // For a 1080-wide frame the expected height is 1080 * 2 / 3 = 720, within 1 pixel.
        assertEquals(frameWidth * 2 / 3, saved.getHeight(), 1);
        assertEquals(Color.red(Editor.PHOTO_COLOR), Color.red(saved.getPixel(frameWidth / 2, frameWidth / 3)), 3);
        // The first broadcast asks the media scanner to index the saved file's path.
        Intent scan = shadowOf(editor).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.parse(path).getPath(), scan.getData().getPath());
        // A successful save finishes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aFailedSaveStaysInTheEditorAndSaysSo() throws Exception {
        ImageEditingActivity editor = Editor.open();
        // A file where the folder should be: the image can't be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Photo Effects").createNewFile());

        // When the write fails, Editor.save gives null and the editor stays open.
        assertNull(Editor.save(editor));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void shareScreenShowsTheImageAndSendsIt() throws Exception {
        Intent intent = Editor.save(Editor.open());
        ImageShareActivity share = Editor.show(ImageShareActivity.class, intent);
        // The share screen must show the saved image as a BitmapDrawable.
        assertTrue(((ImageView) share.findViewById(R.id.iv_share_image)).getDrawable() instanceof BitmapDrawable);

        share.findViewById(R.id.btn_share).performClick();

        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream sent is the saved path parsed back into a Uri.
        assertEquals(Uri.parse(intent.getStringExtra("image_path")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savedImagesAreListedOnTheStartScreenAndOpenForSharing() throws Exception {
        String path = Editor.save(Editor.open()).getStringExtra("image_path");
        MainActivity main = Editor.start();
        shadowOf(getMainLooper()).idle();
        GridView grid = (GridView) main.findViewById(R.id.gv_creation);
        // The one image saved above is the only item in the creations grid.
        assertEquals(1, grid.getAdapter().getCount());

        // Tapping it opens the share screen with the same path, and the file must still exist.
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(path, share.getStringExtra("image_path"));
        assertTrue(new File(Uri.parse(path).getPath()).isFile());
    }

    @Test
    public void backButtonAndBackKeyReturnToTheStartScreen() throws Exception {
        ImageEditingActivity byButton = Editor.open();
        byButton.findViewById(R.id.iv_back).performClick();
        ImageEditingActivity byKey = Editor.open();
        // Both exits, the back view and the system back key, are checked the same way in the loop
        // below.
        byKey.onBackPressed();

        for (ImageEditingActivity editor : new ImageEditingActivity[]{byButton, byKey}) {
            Intent back = shadowOf(editor).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
            // Both flags must be set; the mask ignores any others.
            int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            assertEquals(flags, back.getFlags() & flags);
            assertTrue(editor.isFinishing());
        }
    }
}
