/* Stand-in for ijkplayer (tv.danmaku.ijk.media.player, native library, not fetched here): stream
 * metadata. MediaPlayerWrapper reads IjkStreamMeta.mWidth/mHeight (through IjkTrackInfo's private
 * mStreamMeta field) to list the video resolutions. */
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {
    private IjkMediaMeta() {
    }

    public static class IjkStreamMeta {
        public int mWidth;
        public int mHeight;
    }
}
