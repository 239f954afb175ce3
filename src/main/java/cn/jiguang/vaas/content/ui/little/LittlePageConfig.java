/*
 * Carries the settings of a little-video page between screens. It is Serializable so it can travel
 * in Intent extras and saved state, which means mediaList, its items and extra must serialize too.
 * Setters return this for chaining, and DefaultConfig gives the usual starting point.
 */
package cn.jiguang.vaas.content.ui.little;

import cn.jiguang.vaas.content.data.entity.MediaInfo;

import java.io.Serializable;
import java.util.List;

public class LittlePageConfig implements Serializable{

    /**
     * Stays null when built with new and no setter; DefaultConfig sets LITTLE_VIDEO.
     */
    public JGLittleType littleType;
    public String cpId;
    /**
     * nowPosition and nowPage start at 0 unless set.
     */
    public int nowPosition;
    /**
     * Held by reference: setMediaList does not copy, so later changes to the caller's list show
     * here until the config is serialized.
     */
    public List<MediaInfo> mediaList;
    public int nowPage ;
    public String keyword;
    //当前播放视频的ID
    public String nowVideoId;//video_id
    //是否只用外部传过来的数据
    public boolean onlyUseExternalData;
    //频道ID
    public String channelID = "";
    //展开、合集的状态
    public  int albumViewState = 2;
    //是否允许广告出现
    public boolean adEnable = true;

    //是否展示上方的信息栏
    public boolean showTopContainer ;

    //其他附加数据
    public Serializable extra;
    /**
     * videoType is 0 unless set.
     */
    public int videoType;
    /**
     * Only the top container and type are set here. adEnable stays true, albumViewState 2,
     * channelID empty and onlyUseExternalData false.
     */
    public static LittlePageConfig DefaultConfig() {
        LittlePageConfig config = new LittlePageConfig()
                .setShowTopContainer(true)
                .setLittleType(JGLittleType.LITTLE_VIDEO);
        return config;
    }

    public LittlePageConfig setShowTopContainer(boolean showTopContainer) {
        this.showTopContainer = showTopContainer;
        return this;
    }


    public LittlePageConfig setAdEnable(boolean adEnable) {
        this.adEnable = adEnable;
        return this;
    }

    public LittlePageConfig setAlbumViewState(int albumViewState) {
        this.albumViewState = albumViewState;
        return this;
    }

    public LittlePageConfig setChannelID(String channelID) {
        this.channelID = channelID;
        return this;
    }

    public LittlePageConfig setCpId(String cpId) {
        this.cpId = cpId;
        return this;
    }

    public LittlePageConfig setExtra(Serializable extra) {
        this.extra = extra;
        return this;
    }

    public LittlePageConfig setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public LittlePageConfig setLittleType(JGLittleType littleType) {
        this.littleType = littleType;
        return this;
    }

    public LittlePageConfig setMediaList(List<MediaInfo> mediaList) {
        this.mediaList = mediaList;
        return this;
    }

    public LittlePageConfig setNowPage(int nowPage) {
        this.nowPage = nowPage;
        return this;
    }

    public LittlePageConfig setNowPosition(int nowPosition) {
        this.nowPosition = nowPosition;
        return this;
    }

    public LittlePageConfig setNowVideoId(String nowVideoId) {
        this.nowVideoId = nowVideoId;
        return this;
    }

    public LittlePageConfig setOnlyUseExternalData(boolean onlyUseExternalData) {
        this.onlyUseExternalData = onlyUseExternalData;
        return this;
    }

    public LittlePageConfig setVideoType(int videoType) {
        this.videoType = videoType;
        return this;
    }
}
