package com.solteto.animation.effect.photo.editor.vfx.effect.realistic.stickers.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to external storage.
 */
public class FileManager {

    /**
     * Saves the bitmap as a PNG in the root of external storage, named by the current time, and
     * returns its file Uri, or null if the file could not be written.
     */
    public static Uri saveBitmap(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory(),
                "drawing_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
