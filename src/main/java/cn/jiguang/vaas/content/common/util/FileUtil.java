/*
 * Two file helpers. One launches the system package installer for an APK on disk, using a
 * FileProvider content URI on Android 7.0 and later and a world-readable file URI before that. The
 * other copies a file through NIO channels, replacing the target. Both print their own exceptions
 * instead of reporting failure to the caller.
 */
package cn.jiguang.vaas.content.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtil {
    /**
     * apk文件安装
     *
     * @param context
     * @param pathname
     */
    public static void installApk(Context context, String pathname) {
        File file = new File(pathname);
        // Returns silently when the APK file is missing.
        if (!file.exists()) {
            return;
        }
        try {
            Intent intent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //判读版本是否在7.0以上
                intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the context passed in may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a FileProvider declared as package name plus
                // ".fileprovider", and the file must lie under one of its configured paths;
                // otherwise getUriForFile throws, and the outer catch swallows that.
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                try {
                    // Before Android 7.0 the installer reads the file through its path, so chmod
                    // 644 makes it readable to other apps. The process is started but not waited
                    // on.
                    String[] command = {"chmod", "644", file.getAbsolutePath()};
                    new ProcessBuilder(command).start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文件
     *
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     */
    public static void copyFile(File sourceFile, File targetFile) {
        // A null targetFile throws; an existing target is replaced, and copy errors are logged
        // and remove the target file.
        if (sourceFile == null || !sourceFile.exists()) {
            // A missing or null source leaves the target untouched.
            return;
        }
        if (targetFile.exists()) {
            targetFile.delete();
        }
        try {
            // If the empty target cannot be created, the copy is abandoned; any earlier target has
            // already been deleted.
            targetFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {//使用NIO的getChannel方法
            inChannel = new FileInputStream(sourceFile).getChannel();
            outChannel = new FileOutputStream(targetFile).getChannel();
            // Copies from target position 0 up to the source's size in bytes.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } catch (Exception e) {
            e.printStackTrace();
            // Deleting on failure removes a partly written target.
            targetFile.delete();
        } finally {
            // Closing in finally releases the channels and their underlying streams whether or not
            // the copy succeeded.
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
