/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by a registry): one picked
 * (or caller-built) media item. path is the file's path; androidQToPath is the copy the picker
 * makes in the app's own storage on Android 10 and later (null before); size is in bytes.
 * Parcelable, so lists of it travel in intents.
 */
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    private String path;
    private String androidQToPath;
    private long size;

    public LocalMedia() {
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        androidQToPath = in.readString();
        size = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(androidQToPath);
        dest.writeLong(size);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
