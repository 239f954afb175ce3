/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by a registry): entry point.
 * create(activity).openGallery(mode)...forResult(code) starts PictureSelectorActivity for a
 * result; obtainMultipleResult reads the picked media back from the result intent.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mode: PictureMimeType.ofImage() or ofVideo(); any other value offers both. */
    public PictureSelectionModel openGallery(int mode) {
        return new PictureSelectionModel(mActivity, mode);
    }

    /** The media in a result intent from PictureSelectorActivity; empty when there is none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data == null) {
            return new ArrayList<>();
        }
        List<LocalMedia> result = data.getParcelableArrayListExtra(PictureSelectorActivity.EXTRA_RESULT);
        return result != null ? result : new ArrayList<LocalMedia>();
    }
}
