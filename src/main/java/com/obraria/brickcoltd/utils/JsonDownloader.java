/*
 * Downloads a text file over HTTP with OkHttp, writes it under the app's files directory and,
 * after a successful write, stores an integer code in shared preferences under
 * "global_address_code" or "address_code" depending on the global flag. The other methods find
 * that file by name and read it back as one string.
 */
package com.obraria.brickcoltd.utils;

import android.content.Context;

import com.base.baselibrary.rxkit.RxSPTool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JsonDownloader {

    public static void downloadJsonFile(String urlString, final String fileName, final Context context, int code, boolean global) {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url(urlString)
                .build();

        // enqueue runs the call asynchronously; both callbacks run on an OkHttp worker thread, and
        // the method returns before the file is written.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("网络请求失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory. A failed request or a non-2xx
                    // status only prints a message, and no file or code is stored.
                    String jsonData = response.body().string();
                    saveToFile(jsonData, fileName, context, code, global);
                } else {
                    System.out.println("请求失败，状态码：" + response.code());
                    response.close();
                }
            }
        });
    }

    private static void saveToFile(String data, String fileName, Context context, int code, boolean global) {
        try {
            String filePath = new java.io.File(context.getFilesDir(), fileName).getAbsolutePath();
            // Overwrites any earlier file of the same name. Any exception is swallowed and skips
            // the preferences update, so the stored code only changes after a successful write.
            Files.write(Paths.get(filePath), data.getBytes("UTF-8"));
            if (global){
                RxSPTool.putInt(context, "global_address_code", code);
            } else {
                RxSPTool.putInt(context, "address_code", code);
            }
        } catch (Exception e) {
        }
    }

    public static boolean checkFileExists(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        return file.exists();
    }
    /**
     * Returns null when no file with that name exists in the files directory.
     */
    public static File getFileIfExists(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    public static String readJsonFromFile(File jsonFile) {
        String jsonContent = "";
        try {
            // 打开文件输入流
            FileInputStream fis = new FileInputStream(jsonFile);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            BufferedReader br = new BufferedReader(isr);

            // 逐行读取文件内容
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line terminators and lines are appended with no separator, so the
            // text comes back without its line breaks; on an IOException the empty string is
            // returned.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            // 关闭流
            br.close();

            // 将文件内容转换为JSON字符串
            jsonContent = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonContent;
    }
}
