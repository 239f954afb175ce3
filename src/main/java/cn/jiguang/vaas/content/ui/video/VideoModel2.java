/*
 * Keeps the current video's MediaInfo and its related-video list for the video detail screen,
 * loads them from the server, and hands each result to VideoPresenter2 through its show and change
 * callbacks. setMediaInfo has to run first, because the detail, follow and like callbacks write
 * into or compare against that stored object. A detail load copies server fields into the stored
 * media and then loads the uploader's follow state. Follow and like changes are applied locally
 * first and sent to the server only when the user is logged in.
 */
package cn.jiguang.vaas.content.ui.video;

import android.text.TextUtils;

import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.api.DataService;
import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.common.ui.mvp.BaseModel2;
import cn.jiguang.vaas.content.common.util.MediaCache;
import cn.jiguang.vaas.content.data.entity.CpIsFollowEntity;
import cn.jiguang.vaas.content.data.entity.MediaDetail;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.data.entity.UgcIsLike;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.data.user.JGUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoModel2 extends BaseModel2<VideoPresenter2> {
    private MediaInfo mediaInfo;
    /**
     * The same list instance is returned by getMediaList and handed to the related-ads step, so
     * each successful load refills it in place rather than replacing it.
     */
    private List mediaList = new ArrayList<>();
    /**
     * Set when a follow toggle starts and cleared by the server callback, so a second tap is
     * ignored until the request answers. If the user is logged out no request is sent and it is
     * cleared at once.
     */
    boolean followInProgress = false;

    void setMediaInfo(MediaInfo info) {
        mediaInfo = info;
    }

    /**
     * When logged out, the follow flag comes from MediaCache and is shown straight away. When
     * logged in, only the server's first cp entry is used, and an error or empty answer leaves the
     * provider unchanged and shows nothing.
     */
    void loadFollowState(Provider provider) {
        if (provider == null || TextUtils.isEmpty(provider.getId())) {
            return;
        }
        if (!JGUser.getInstance().isLogin()) {
            provider.setFollowd(MediaCache.getInstance().isFollowed(provider.getId()));
            presenter.showProvider(provider);
        } else {
            DataService.instance.checkCpFollow(provider.getId(), new ErrorReportingResponse<CpIsFollowEntity>() {
                @Override
                public void onError(int reqCode, String errMsg, String data) {

                }

                @Override
                public void onSuccess(CpIsFollowEntity checkCpFollowEntity) {
                    if (checkCpFollowEntity.isOk()) {
                        if (checkCpFollowEntity.getData().cp.size() > 0) {
                            //false : 0x00.(未关注)   true : 0x01.(已关注)
                            Integer isFollow = checkCpFollowEntity.getData().cp.get(0).islike;
                            // An islike of 1 marks the provider as followed, and any other value
                            // marks it as not followed.
                            provider.setFollowd(isFollow == 1);
                            presenter.showProvider(provider);
                        }
                    }
                }
            });
        }
    }

    MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    void loadMediaDetail(MediaInfo info) {
        if (info == null) {
            return;
        }
        DataService.instance.getVideoDetail(info.getVideo_id(), 0, new ErrorReportingResponse<MediaDetail>() {
            @Override
            public void onError(int reqCode, String errMsg, String data) {
                presenter.showToast(data);
            }

            @Override
            public void onSuccess(MediaDetail mediaDetail) {
                // The fields are copied into the stored mediaInfo, not into the info argument, so
                // the detail lands on whatever media setMediaInfo last set.
                mediaInfo.setProvider(mediaDetail.getProvider());
                mediaInfo.setTitle(mediaDetail.getTitle());
                mediaInfo.setImage(mediaDetail.getImage());
                mediaInfo.setCreate_time(mediaDetail.getCreate_time());
                mediaInfo.setShare_url(mediaDetail.getShare_url());
                presenter.showMediaInfo(mediaInfo);
                // Follow state is loaded only after the detail arrives, because the provider id
                // comes from the detail response.
                loadFollowState(mediaInfo.getProvider());
            }
        });
    }

    /**
     * Lazily recreates the list if it was nulled, and returns the live list rather than a copy.
     */
    List getMediaList() {
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        return mediaList;
    }

    void loadRelatedVideos(MediaInfo info) {
        if (info == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", info.getVideo_id());
        DataRequestFacade.getInstance().getRelatedVideos(info.getVideo_id(), new ErrorReportingResponse<MediaList>() {
            @Override
            public void onError(int reqCode, String errMsg, String data) {
                presenter.showNetError(data);
            }

            @Override
            public void onSuccess(MediaList mediaList) {
                // A null or empty response reports no data and leaves the previous related list as
                // it was.
                if (mediaList == null || mediaList.getData() == null || mediaList.getData().isEmpty()) {
                    presenter.showNoData();
                    return;
                }
                // Refilling the same instance keeps holders of it current. For example, 10 old
                // items and 6 new ones leave exactly those 6 in the list.
                if (!VideoModel2.this.mediaList.isEmpty()) {
                    VideoModel2.this.mediaList.clear();
                }
                VideoModel2.this.mediaList.addAll(mediaList.getData());
                presenter.showRelateAds(VideoModel2.this.mediaList);
                presenter.showRelated();
            }
        });
    }


    /**
     * isOne records the state before the toggle. A followed provider sends 1 while its local flag
     * becomes false, and an unfollowed one sends 0. The flipped flag is cached and shown before
     * any server answer, and onError only clears followInProgress.
     */
    void toggleFollow() {
        if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.getProvider().getId())) {
            return;
        }
        if (followInProgress) {
            return;
        }
        followInProgress = true;
        Provider provider = mediaInfo.getProvider();
        // 0 - 未关注  ~  1 - 已关注
        int isOne = 0;
        if (provider.isFollowd()) {
            isOne = 1;
        }
        provider.setFollowd(!provider.isFollowd());
        MediaCache.getInstance().putProvider(provider.getId(), provider);
        presenter.showProvider(provider);

        if (JGUser.getInstance().isLogin()) {
            DataService.instance.followUser(provider.getId(), isOne, new ErrorReportingResponse<BaseEntity>() {
                @Override
                public void onError(int reqCode, String errMsg, String data) {
                    followInProgress = false;
                }

                @Override
                public void onSuccess(BaseEntity result) {
                    followInProgress = false;
                    presenter.onFollowChanged(provider);
                }
            });
        } else {
            followInProgress = false;
        }
    }

    /**
     * Sends the media's isLike value as it is now, and both callbacks ignore the result. The
     * presenter calls this before it flips the like locally.
     */
    void syncLike(MediaInfo info) {
        if (JGUser.getInstance().isLogin()) {
            DataService.instance.likeUgcVideo(info.getVideo_id(), info.getIsLike(), new ErrorReportingResponse<BaseEntity>() {
                @Override
                public void onSuccess(BaseEntity result) {

                }

                @Override
                public void onError(int reqCode, String errMsg, String data) {

                }
            });
        }
    }

    /**
     * Does nothing when logged out, and the like flag is then left as the arguments supplied it.
     */
    void loadLikeState(MediaInfo mediaInfo) {
        if (!JGUser.getInstance().isLogin()) {
            return;
        }
        DataService.instance.checkUgcLike(mediaInfo.getVideo_id(), new ErrorReportingResponse<UgcIsLike>() {
            @Override
            public void onError(int reqCode, String errMsg, String data) {

            }

            @Override
            public void onSuccess(UgcIsLike ugcIsLike) {
                if (!ugcIsLike.getData().video.isEmpty()) {
                    // Applies the answer only if the media asked about still equals the current
                    // media, so a late reply for a previous video does not overwrite the one on
                    // screen.
                    if (mediaInfo.equals(VideoModel2.this.mediaInfo)) {
                        mediaInfo.setIsLike(ugcIsLike.getData().video.get(0).islike);
                        presenter.showMediaInfo(mediaInfo);
                    }
                }
            }
        });
    }
}
