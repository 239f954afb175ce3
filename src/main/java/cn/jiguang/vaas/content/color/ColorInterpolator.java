/*
 * Blends two ARGB colors channel by channel over a fixed number of steps; the constructor splits
 * both colors once and interpolate rebuilds a color for a given step.
 */
package cn.jiguang.vaas.content.color;

import android.graphics.Color;

/**
 * 颜色值插值器
 */
public class ColorInterpolator {
    private int startColor;
    private int endColor;
    private int steps;

    private int[] startChannels;
    private int[] endChannels;

    public ColorInterpolator(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
        startChannels = splitChannels(startColor);
        endChannels = splitChannels(endColor);
    }

    private int[] splitChannels(int color) {
        return new int[]{
                Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)
        };
    }

    public int interpolate(int position) {

        int interpolatedArgb[] = new int[4];

        for (int i = 0; i < endChannels.length; i++) {
            int startChannel = startChannels[i];
            int endChannel = endChannels[i];
            // Linear blend truncated toward zero: with start 0, end 255, steps 10 and position 5
            // the channel is 0 + 255 / 10 * 5 = 127.5, stored as 127; position 0 gives the start
            // value.
            int interpolatedChannel = (int) (startChannel + (endChannel - startChannel) * 1.0 / steps * position);
            interpolatedArgb[i] = interpolatedChannel;
        }

        return Color.argb(interpolatedArgb[0], interpolatedArgb[1], interpolatedArgb[2], interpolatedArgb[3]);
    }

}
