/*
 * Holds one HLS variant's width, height and URL, filled in by PlayPreloader and read through
 * getters.
 */
package cn.jiguang.vaas.content.playback;

public class ResolutionInfo {

    /**
     * Package-private so the parser sets them directly; url stays empty until a URI line matches.
     */
    int width;
    int height;
    String url;

    {
        width = 0;
        height = 0;
        url = "";
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "ResolutionInfo{" +
                "with=" + width +
                ", height=" + height +
                ", url='" + url + '\'' +
                '}';
    }
}
