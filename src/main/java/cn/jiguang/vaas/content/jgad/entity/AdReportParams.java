/*
 * Holds the times, play values, touch coordinates and sizes of one ad's interaction as public
 * fields with no checks, and turns one of them into text for each report macro index.
 */
package cn.jiguang.vaas.content.jgad.entity;

/**
 * The values an ad's report URLs are filled with: times, play state, touch points and sizes.
 * getValue(i) gives the value of macro JGAdConstants.REPORT_MACROS[i].
 */
public class AdReportParams {
    public long timeStamp;
    public long currentMill;
    public long beginTimeMill;
    public long endTimeMill;
    public long videoTime;
    public long playType;
    public float dScreenX;
    public float dScreenY;
    public float uScreenX;
    public float uScreenY;
    public float dViewX;
    public float dViewY;
    public float uViewX;
    public float uViewY;
    public long downTime;
    public long upTime;
    public int with;
    public int height;
    public int reqWith;
    public int reqHeight;

    /**
     * Any index outside 0 to 20 gives an empty string, so a macro past the end of the switch is
     * filled with nothing.
     */
    public String getValue(int index) {
        switch (index) {
            // Indexes 0 and 1 both give timeStamp, since two macro spellings of the timestamp
            // share one value.
            case 0:
            case 1:
                return String.valueOf(timeStamp);
            case 2:
                return String.valueOf(currentMill);
            case 3:
                return String.valueOf(beginTimeMill);
            case 4:
                return String.valueOf(endTimeMill);
            case 5:
                return String.valueOf(videoTime);
            case 6:
                return String.valueOf(playType);
            // Touch coordinates are cast to int, which drops the fraction: a dScreenX of 12.9
            // gives "12" and -3.7 gives "-3".
            case 7:
                return String.valueOf((int) dScreenX);
            case 8:
                return String.valueOf((int) dScreenY);
            case 9:
                return String.valueOf((int) uScreenX);
            case 10:
                return String.valueOf((int) uScreenY);
            // Indexes 11 to 14, the RE_ macros, take the view coordinates, while 7 to 10 take the
            // screen ones.
            case 11:
                return String.valueOf((int) dViewX);
            case 12:
                return String.valueOf((int) dViewY);
            case 13:
                return String.valueOf((int) uViewX);
            case 14:
                return String.valueOf((int) uViewY);
            case 15:
                return String.valueOf(downTime);
            case 16:
                return String.valueOf(upTime);
            case 17:
                return String.valueOf(with);
            case 18:
                return String.valueOf(height);
            case 19:
                return String.valueOf(reqWith);
            case 20:
                return String.valueOf(reqHeight);
            default:
                return "";
        }
    }
}
