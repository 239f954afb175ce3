/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * RxFileTool.saveVideo copies a downloaded video into the public Movies collection so that it
 * shows up in the gallery.
 */
package com.base.baselibrary.rxkit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class RxFileTool {

    private static final String TAG = "RxFileTool";

    /**
     * Copies the file into Movies: through MediaStore on Android 10 and later, otherwise into the
     * public Movies directory followed by a media scan. Runs on the calling thread; failures are
     * logged.
     */
    public static void saveVideo(Context context, File file) {
        if (context == null || file == null || !file.isFile()) {
            Log.w(TAG, "saveVideo: no file " + file);
            return;
        }
        String mimeType = mimeTypeOf(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                Log.w(TAG, "saveVideo: MediaStore insert failed for " + file);
                return;
            }
            OutputStream out = null;
            try {
                out = resolver.openOutputStream(uri);
                if (out == null) {
                    throw new IOException("no output stream for " + uri);
                }
                copy(file, out);
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            } catch (IOException e) {
                Log.w(TAG, "saveVideo failed", e);
                resolver.delete(uri, null, null);
            } finally {
                closeQuietly(out);
            }
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            if (!dir.exists() && !dir.mkdirs()) {
                Log.w(TAG, "saveVideo: cannot create " + dir);
                return;
            }
            File target = new File(dir, file.getName());
            OutputStream out = null;
            try {
                out = new FileOutputStream(target);
                copy(file, out);
            } catch (IOException e) {
                Log.w(TAG, "saveVideo failed", e);
                return;
            } finally {
                closeQuietly(out);
            }
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{target.getAbsolutePath()}, new String[]{mimeType}, null);
        }
    }

    private static String mimeTypeOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null) {
                return type;
            }
        }
        return "video/mp4";
    }

    private static void copy(File file, OutputStream out) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
