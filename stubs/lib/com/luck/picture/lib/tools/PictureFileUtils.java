/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by a registry): clears the
 * picker's cache, the folder in the app's own storage where PictureSelectorActivity copies picked
 * files on Android 10 and later (Pictures for images, Movies for videos, both for other types).
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context, int type) {
        if (type != PictureMimeType.ofVideo()) {
            deleteFilesIn(cacheDir(context, Environment.DIRECTORY_PICTURES));
        }
        if (type != PictureMimeType.ofImage()) {
            deleteFilesIn(cacheDir(context, Environment.DIRECTORY_MOVIES));
        }
    }

    /** Same folder choice as PictureSelectorActivity's copies. */
    private static File cacheDir(Context context, String kind) {
        File dir = context.getExternalFilesDir(kind);
        return dir != null ? dir : new File(context.getCacheDir(), kind);
    }

    private static void deleteFilesIn(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
