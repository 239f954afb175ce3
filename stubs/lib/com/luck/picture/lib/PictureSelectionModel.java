/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by a registry): the picker's
 * settings, then forResult. The stand-in picker has no gallery screen, camera, preview, cropper,
 * compressor or video filter, so only the gallery mode, maxSelectNum, minSelectNum,
 * selectionMode and isGif change what it returns; the other settings are accepted and have no
 * effect.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;

public final class PictureSelectionModel {
    private final Activity mActivity;
    private final int mMode;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum = 0;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private boolean mGif = false;

    PictureSelectionModel(Activity activity, int mode) {
        mActivity = activity;
        mMode = mode;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE returns at most one item. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /** Whether GIF images may be picked. */
    public PictureSelectionModel isGif(boolean enable) {
        mGif = enable;
        return this;
    }

    /** Starts PictureSelectorActivity; its result comes back to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MODE, mMode);
        // With PictureConfig.SINGLE this sends a cap of min(1, maxSelectNum): the default 9
        // becomes 1, but a maxSelectNum of 0 stays 0, whereas PictureSelector's single mode lets
        // one item be picked whatever maxSelectNum is.
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, mSelectionMode == PictureConfig.SINGLE ? Math.min(1, mMaxSelectNum) : mMaxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN, mMinSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_GIF, mGif);
        mActivity.startActivityForResult(intent, requestCode);
    }

    // Settings of the real picker's screen, camera, preview, cropper and compressor, which the
    // stand-in does not have.

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel compressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int sizeKb) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enable) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }
}
