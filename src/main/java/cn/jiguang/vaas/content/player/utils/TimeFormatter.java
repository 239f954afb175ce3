/*
 * Formats a millisecond duration as two-digit minutes and seconds.
 */
package cn.jiguang.vaas.content.player.utils;

import java.util.concurrent.TimeUnit;

public class TimeFormatter {
    public static String formatDuration(int duration) {
        // For example, 125000 ms gives "02:05". Minutes never wrap at 60, so 3900000 ms gives
        // "65:00".
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1L));
    }
}
