package cn.jiguang.vaas.content.player.ylplayer.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Shows the volume while a gesture changes it, drawn as SunView draws the brightness.
 */
public class SoundView extends SunView {

    public SoundView(Context context) {
        this(context, null);
    }

    public SoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
