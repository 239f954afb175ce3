package com.obraria.brickcoltd.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a view (share poster, page capture) into a bitmap and stores bitmaps: in the device's
 * pictures (the gallery) or as a file the app hands to other apps when sharing.
 */
public class SavePhotoFromViewUtil {
    private static final String TAG = "SavePhotoFromViewUtil";
    private final Context context;

    public SavePhotoFromViewUtil(Context context) {
        this.context = context;
    }

    /**
     * Draws the view on white at its laid-out size; a scroll view is drawn with its whole content,
     * not only the part on screen. A view not laid out yet gives null. Nothing here parses dates:
     * ParseException is declared because the callers catch it.
     */
    public Bitmap getBitmap(View view) throws ParseException {
        if (view == null) {
            return null;
        }
        View content = view;
        int width = view.getWidth();
        int height = view.getHeight();
        if ((view instanceof ScrollView || view instanceof NestedScrollView)
                && ((ViewGroup) view).getChildCount() > 0) {
            content = ((ViewGroup) view).getChildAt(0);
            height = Math.max(height, content.getHeight());
        }
        if (width <= 0 || height <= 0) {
            Log.w(TAG, "getBitmap: view not laid out yet");
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (content != view && view.getBackground() != null) {
            view.getBackground().setBounds(0, 0, width, height);
            view.getBackground().draw(canvas);
        }
        content.draw(canvas);
        return bitmap;
    }

    /**
     * Saves the bitmap to the device's pictures as a PNG named and dated by the time of saving:
     * through MediaStore on Android 10 and later, otherwise into the public Pictures directory
     * followed by a media scan. Failures are logged.
     */
    public void saveBitWithData(Bitmap bitmap) {
        if (bitmap == null) {
            Log.w(TAG, "saveBitWithData: no picture to save");
            return;
        }
        long now = System.currentTimeMillis();
        String name = fileName(now);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, now);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                Log.w(TAG, "saveBitWithData: MediaStore insert failed");
                return;
            }
            OutputStream out = null;
            try {
                out = resolver.openOutputStream(uri);
                if (out == null) {
                    throw new IOException("no output stream for " + uri);
                }
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            } catch (IOException e) {
                Log.w(TAG, "saveBitWithData failed", e);
                resolver.delete(uri, null, null);
            } finally {
                closeQuietly(out);
            }
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "saveBitWithData: cannot create " + dir);
            return;
        }
        File target = new File(dir, name);
        if (writeFile(bitmap, target)) {
            MediaScannerConnection.scanFile(context.getApplicationContext(),
                    new String[]{target.getAbsolutePath()}, new String[]{"image/png"}, null);
        }
    }

    /**
     * Writes the bitmap to a PNG in the app's cache (a FileProvider path) for handing to another
     * app, and returns that file. Without a bitmap the returned file does not exist.
     */
    public File saveSingleFile(Bitmap bitmap) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File target = new File(new File(dir, "share"), fileName(System.currentTimeMillis()));
        if (bitmap == null) {
            Log.w(TAG, "saveSingleFile: no picture to save");
            return target;
        }
        File parent = target.getParentFile();
        if (!parent.exists() && !parent.mkdirs()) {
            Log.w(TAG, "saveSingleFile: cannot create " + parent);
            return target;
        }
        writeFile(bitmap, target);
        return target;
    }

    /**
     * The picture at a local path (e.g. a screenshot), or null if it cannot be read.
     */
    public Bitmap returnLocalBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    private static String fileName(long time) {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(time)) + ".png";
    }

    private static boolean writeFile(Bitmap bitmap, File target) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + target, e);
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
