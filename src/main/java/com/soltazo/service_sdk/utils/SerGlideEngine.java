/*
 * Gives PictureSelector one shared Glide-backed image loader. createGlideEngine builds the single
 * instance on first use. Each load method starts a Glide request bound to the given context and
 * writes the result into the view.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The Glide image engine the chat hands to PictureSelector for its album and preview pictures.
 * One shared instance.
 */
public class SerGlideEngine implements ImageEngine {
    /**
     * Created by the first createGlideEngine call and returned by every later one.
     */
    private static SerGlideEngine instance;

    private SerGlideEngine() {
    }

    public static SerGlideEngine createGlideEngine() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (SerGlideEngine.class) {
                if (instance == null) {
                    instance = new SerGlideEngine();
                }
            }
        }
        return instance;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded as a still bitmap at 180x180 and cropped to fill the view.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells load at 200x200 and are cropped to fill the cell.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
