/*
 * Writes an in-memory picture to a new JPEG file, named from the current time, so it can be
 * uploaded.
 */
package com.daltavia.haoyiyong.utils;

import android.graphics.Bitmap;
import android.util.Log;

import com.example.jiangjr.mylibrary.utils.FileUtils;
import com.example.jiangjr.mylibrary.utils.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtil {
    /**
     * Writes the picture to a new JPEG file for upload; null when it cannot be written.
     */
    public static File saveBitmapFile(Bitmap bitmap) {
        File file = FileUtils.saveFileTakePhotoImage(TimeUtil.getTimeFormat());
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 90 on the 0 to 100 scale keeps most detail while making the file
                // smaller.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // Closing in finally releases the stream even if compression throws; an
                // IOException from opening or closing is logged and turns into a null result.
                out.close();
            }
            return file;
        } catch (IOException e) {
            Log.e("ImageFileUtil", "saveBitmapFile", e);
            return null;
        }
    }
}
