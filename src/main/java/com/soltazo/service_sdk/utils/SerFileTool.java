/*
 * Saves pictures and videos into the device's media store and reports the outcome with a toast.
 * getBitmapFromNet downloads and decodes the picture on a new thread, inserts it as an image, then
 * shows its toast. saveVideo runs on the caller's thread: it creates an empty video entry, then
 * streams the file's bytes into it. Both end in toast, which posts to the main looper, so it can
 * be called from any thread.
 */
package com.soltazo.service_sdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves chat media to the user's gallery: a picture fetched from its URL, a downloaded video.
 */
public class SerFileTool {

    /**
     * Fetches the picture on a worker thread and adds it to the gallery; a toast tells the result.
     */
    public static void getBitmapFromNet(final Context context, final String url) {
        new Thread() {
            @Override
            public void run() {
                // Stays false unless insertImage returned a non-null URI, so a failed download, an
                // undecodable body (decodeStream returns null) or a failed insert all reach the
                // failure toast.
                boolean saved = false;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // This limits only connecting, to 15 seconds; no read timeout is set here.
                    connection.setConnectTimeout(15 * 1000);
                    Bitmap bitmap;
                    // try-with-resources closes the stream even when decoding throws.
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap != null) {
                        saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                                "ser_" + System.currentTimeMillis(), null) != null;
                    }
                } catch (Exception e) {
                    // The exception is only logged, so the toast below still runs.
                    e.printStackTrace();
                }
                toast(context, saved ? "图片已保存到相册" : "图片保存失败");
            }
        }.start();
    }

    /**
     * Copies the file into the gallery's videos; a toast tells the result.
     */
    public static void saveVideo(Context context, File file) {
        boolean saved = false;
        Uri uri = null;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        try {
            // insert creates the gallery row before any bytes are written; a null URI leaves saved
            // false.
            uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the file, so stopping at anything not above 0
                    // ends the copy.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                // Reached only after both streams closed without an exception.
                saved = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Deletes the half-written entry, so a failed copy leaves no broken video in the
            // gallery.
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
        }
        toast(context, saved ? "视频已保存到相册" : "视频保存失败");
    }

    private static void toast(final Context context, final String text) {
        // A Toast needs a looper thread; posting to the main looper lets the worker thread in
        // getBitmapFromNet report too.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
