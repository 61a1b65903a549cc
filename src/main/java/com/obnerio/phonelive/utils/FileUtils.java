/*
 * Writes a bitmap as a JPEG file into a folder on external storage, creating the folder first.
 */
package com.obnerio.phonelive.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Saves the picture as a JPEG in the external storage's SXZG folder.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String fileName) {
        File folder = new File(Environment.getExternalStorageDirectory(), "SXZG");
        // The result of mkdirs is ignored, so an existing folder is fine.
        folder.mkdirs();
        // A file of the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // Write errors are only printed; the caller is not told the save failed.
            e.printStackTrace();
        }
    }
}
