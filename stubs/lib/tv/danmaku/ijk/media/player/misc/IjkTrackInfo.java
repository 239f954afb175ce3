/* Stand-in for ijkplayer (tv.danmaku.ijk.media.player, native library, not fetched here): one
 * track of the current source, as IjkMediaPlayer.getTrackInfo lists them from
 * android.media.MediaPlayer's tracks. The type codes are MediaPlayer.TrackInfo's (video = 1).
 * MediaPlayerWrapper reads the private field mStreamMeta by reflection, so it keeps that name. */
package tv.danmaku.ijk.media.player.misc;

import tv.danmaku.ijk.media.player.IjkMediaMeta;

public class IjkTrackInfo {
    public static final int MEDIA_TRACK_TYPE_VIDEO = 1;

    private final int mTrackType;
    private final IjkMediaMeta.IjkStreamMeta mStreamMeta;

    public IjkTrackInfo(int trackType, IjkMediaMeta.IjkStreamMeta streamMeta) {
        this.mTrackType = trackType;
        this.mStreamMeta = streamMeta;
    }

    public int getTrackType() {
        return mTrackType;
    }

    @Override
    public String toString() {
        return "IjkTrackInfo{type=" + mTrackType + ", " + mStreamMeta.mWidth + "x" + mStreamMeta.mHeight + "}";
    }
}
