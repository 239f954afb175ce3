/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by a registry): turns the
 * video screen between portrait and landscape. resolveByClick toggles (portrait -> landscape ->
 * portrait), backToProtVideo returns to portrait, getIsLand is 0 in portrait, 1 in landscape and
 * 2 in reverse landscape. When the player was built with setRotateViewAuto(true) and the system's
 * auto-rotate is on, it also follows the device's orientation sensor; after a click it waits until
 * the device is held the way the click turned the screen before following the sensor again, and
 * with setLockLand(true) it does not go back to portrait by itself. It stops listening once its
 * activity is finishing, or at releaseListener(). */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private static final int PORTRAIT = 0;
    private static final int LANDSCAPE = 1;
    private static final int REVERSE_LANDSCAPE = 2;

    private final Activity activity;
    private final StandardGSYVideoPlayer player;
    private int isLand = PORTRAIT;
    private boolean clicked;
    private OrientationEventListener sensorListener;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
        if (player != null && player.isRotateViewAuto()) {
            sensorListener = new OrientationEventListener(activity.getApplicationContext()) {
                @Override
                public void onOrientationChanged(int rotation) {
                    onSensor(rotation);
                }
            };
            if (sensorListener.canDetectOrientation()) {
                sensorListener.enable();
            }
        }
    }

    public int getIsLand() {
        return isLand;
    }

    public void resolveByClick() {
        clicked = true;
        if (isLand == PORTRAIT) {
            apply(LANDSCAPE);
        } else {
            apply(PORTRAIT);
        }
    }

    public void backToProtVideo() {
        if (isLand != PORTRAIT) {
            clicked = true;
            apply(PORTRAIT);
        }
    }

    public void releaseListener() {
        if (sensorListener != null) {
            sensorListener.disable();
        }
    }

    private void onSensor(int rotation) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            sensorListener.disable();
            return;
        }
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN || !systemAutoRotate()) {
            return;
        }
        int held;
        if (rotation <= 30 || rotation >= 330) {
            held = PORTRAIT;
        } else if (rotation >= 240 && rotation <= 300) {
            held = LANDSCAPE;
        } else if (rotation >= 60 && rotation <= 120) {
            held = REVERSE_LANDSCAPE;
        } else {
            return;
        }
        if (clicked) {
            // Follow the sensor again only once the device is held as the click set the screen.
            if ((held == PORTRAIT) == (isLand == PORTRAIT)) {
                clicked = false;
            }
            return;
        }
        if (held == isLand) {
            return;
        }
        if (held == PORTRAIT && player.isLockLand()) {
            return;
        }
        apply(held);
    }

    private boolean systemAutoRotate() {
        return Settings.System.getInt(activity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    private void apply(int orientation) {
        isLand = orientation;
        switch (orientation) {
            case LANDSCAPE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case REVERSE_LANDSCAPE:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            default:
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
        }
    }
}
