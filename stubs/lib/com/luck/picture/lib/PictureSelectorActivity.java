/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by a registry): the picker
 * screen, reduced to a picker without a screen. It takes the files listed in the static `pending`
 * list (set by whoever drives the app, e.g. a test, before the picker opens; it is used once and
 * cleared), keeps those that exist and match the gallery mode (images or videos, GIFs only when
 * allowed), at most the maximum, and finishes with RESULT_OK and the media in the result intent.
 * With no pending list, or fewer matching files than the minimum (or none), it finishes with
 * RESULT_CANCELED, as when the user backs out. On Android 10 and later each picked file is also
 * copied into the app's own storage and the copy is the item's androidQToPath.
 * Not declared in any manifest here.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MODE = "com.luck.picture.lib.mode";
    static final String EXTRA_MAX = "com.luck.picture.lib.max";
    static final String EXTRA_MIN = "com.luck.picture.lib.min";
    static final String EXTRA_GIF = "com.luck.picture.lib.gif";
    static final String EXTRA_RESULT = "com.luck.picture.lib.result";

    private static final List<String> IMAGE_SUFFIXES =
            Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif");
    private static final List<String> VIDEO_SUFFIXES =
            Arrays.asList("mp4", "3gp", "m4v", "mkv", "webm", "mov", "avi", "ts");

    /** Paths of the files the next picker run hands back; consumed by that run. */
    public static volatile List<String> pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> paths = pending;
        pending = null;
        Intent request = getIntent();
        int mode = request.getIntExtra(EXTRA_MODE, PictureMimeType.ofImage());
        int max = request.getIntExtra(EXTRA_MAX, 9);
        int min = request.getIntExtra(EXTRA_MIN, 0);
        boolean gif = request.getBooleanExtra(EXTRA_GIF, false);

        ArrayList<LocalMedia> picked = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                if (picked.size() >= max) {
                    break;
                }
                File file = path == null ? null : new File(path);
                if (file == null || !file.isFile()) {
                    continue;
                }
                String suffix = suffixOf(file.getName());
                boolean image = IMAGE_SUFFIXES.contains(suffix);
                boolean video = VIDEO_SUFFIXES.contains(suffix);
                if (mode == PictureMimeType.ofImage() ? !image
                        : mode == PictureMimeType.ofVideo() ? !video
                        : !(image || video)) {
                    continue;
                }
                if (!gif && "gif".equals(suffix)) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(file.getAbsolutePath());
                media.setSize(file.length());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    media.setAndroidQToPath(copyToAppStorage(file, video, picked.size()));
                }
                picked.add(media);
            }
        }

        if (picked.isEmpty() || picked.size() < min) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_RESULT, picked);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static String suffixOf(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** Copies the file into Pictures (or Movies) of the app's own storage; null if that fails. */
    private String copyToAppStorage(File source, boolean video, int index) {
        // Same folder choice as PictureFileUtils.deleteCacheDirFile.
        String kind = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File dir = getExternalFilesDir(kind);
        if (dir == null) {
            dir = new File(getCacheDir(), kind);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + index + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            target.delete();
            return null;
        }
    }
}
