/*
 * Holds the detail page's state and makes its network calls through DataService. The state is the
 * provider, the video type, the accumulated media list, and the paging flags and counter. Media is
 * fetched 20 at a time. Each non-null page is appended to the shared list, and the presenter is
 * told which adapter range to insert. Provider info, follow state and follow requests update the
 * same provider object and report it back to the presenter. Follow checks and follow requests
 * return early when no user is logged in.
 */
package cn.jiguang.vaas.content.ui.cp.detail;

import android.text.TextUtils;

import cn.jiguang.vaas.content.api.DataService;
import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.common.ui.mvp.BaseModel2;
import cn.jiguang.vaas.content.common.util.MediaCache;
import cn.jiguang.vaas.content.data.entity.CpInfo;
import cn.jiguang.vaas.content.data.entity.CpIsFollowEntity;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.data.user.JGUser;

import java.util.ArrayList;
import java.util.List;

public class CpDetailModel extends BaseModel2<CpDetailPresenter> {
    Provider provider;
    int videoType;

    /**
     * Set while a media page request is open and cleared on both the success and error paths, so
     * overlapping load-more calls are skipped.
     */
    boolean loading;
    boolean hasMore;
    List<MediaInfo> mediaList = new ArrayList<>();
    /**
     * The next page to request, counting from 1. It advances only when a response carries data.
     */
    int page = 1;

    private List<MediaInfo> getMediaList(){
        if (mediaList == null){
            mediaList = new ArrayList<>();
        }
        return mediaList;
    }

    /**
     * Finds the first item with the same video id and copies its like flag and like count. It
     * returns that item's list index, or -1 when nothing matches, which the presenter then
     * ignores.
     */
    int updateMediaLike(MediaInfo mediaInfo){
        String videoId = mediaInfo.getVideo_id();
        List<MediaInfo> mediaList = getMediaList();
        for(int i=0;i<mediaList.size();i++){
            if (TextUtils.equals(videoId, mediaList.get(i).getVideo_id())) {
               mediaList.get(i).setIsLike(mediaInfo.getIsLike());
               mediaList.get(i).setLike_num(mediaInfo.getLike_num());
               return i;
            }
        }
        return -1;
    }

    /**
     * 关注Cp
     */
    void followCp(final Provider provider) {
        if(!JGUser.getInstance().isLogin()){
            return;
        }

        // Sends the current follow state: 1 if already followed. The local flag is flipped only
        // after the server reports success.
        int isLike = provider.isFollowd() ? 1 : 0;

        DataService.instance.followUser(provider.getId(), isLike, new ErrorReportingResponse<BaseEntity>() {
            @Override
            public void onError(int code, String message, String description) {
                presenter.onNoMore();
            }

            @Override
            public void onSuccess(BaseEntity mediaList) {
                // On success the presenter flips the follow flag and adjusts the fans, and the
                // updated provider is then stored in MediaCache.
                presenter.toggleFollow(provider);
                MediaCache.getInstance().putProvider(provider.getId(), provider);
            }
        });
    }

    void loadMediaPage() {
        if (loading) return;
        loading = true;

        // Loading the first page clears hasMore until the response says otherwise.
        if (page == 1){
            hasMore = false;
        }
        DataService.instance.getCpVideos(provider.getId(), videoType, 0, page, 20, new ErrorReportingResponse<MediaList>() {

            public void handleMediaList(MediaList mediaList){
                loading = false;
                if (mediaList != null && mediaList.getData() != null) {
                    //1.是否有更多数据
                    hasMore = mediaList.getData().size() >= 20 ? true : false;
                    //2.page++
                    page++;

                    // The insert position is the old size plus one for the header. For example,
                    // with 20 items already loaded, new items start at adapter position 21.
                    int position = CpDetailModel.this.mediaList.size() + 1; // 1 是headHolder 的一个item的位置
                    CpDetailModel.this.mediaList.addAll(mediaList.getData());

                    presenter.showMediaInserted(position, mediaList.getData().size());
                }
            }

            @Override
            public void onError(int code, String message, String description) {
                loading = false;
                presenter.onNetworkError(description);
            }

            // The BaseEntity overload casts and shares the same handling as the typed overload.
            @Override
            public void onSuccess(BaseEntity mediaList) {
                handleMediaList((MediaList)mediaList);
            }

            @Override
            public void onSuccess(MediaList response) {
                handleMediaList(response);
            }
        });
    }

    void loadCpInfo() {
        if (provider == null) return;
        DataService.instance.getCpInfo(provider.getId(), 0, new ErrorReportingResponse<CpInfo>() {
            public void handleCpInfo(CpInfo cpInfo){
                // Copies the server fields into the existing provider object. The fan count from
                // MediaCache is preferred when one is cached, so a follow done during this session
                // keeps its adjusted count. Errors are ignored.
                if (cpInfo.getData() != null && provider != null) {
                    provider.setAvatar(cpInfo.getData().getAvatar());
                    provider.setName(cpInfo.getData().getName());
                    Provider p =MediaCache.getInstance().getProvider(provider.getId());
                    if (p != null) {
                        provider.setFans(p.getFans());
                    } else {
                        provider.setFans(cpInfo.getData().getFans());
                    }
                    provider.setVideos(cpInfo.getData().getVideos());
                    provider.setAword(cpInfo.getData().getAword());
                    provider.setType(cpInfo.getData().getType());
                    presenter.showProvider(provider);
                }
            }

            @Override
            public void onError(int code, String message, String description) {
            }

            @Override
            public void onSuccess(BaseEntity cpInfo) {
                handleCpInfo((CpInfo)cpInfo);
            }

            @Override
            public void onSuccess(CpInfo response) {
                handleCpInfo(response);
            }
        });
    }

    /**
     * 查询cp是否已经关注
     */
    void loadFollowState() {
        if(!JGUser.getInstance().isLogin()){
            return;
        }
        if (provider == null) return;
        DataService.instance.checkCpFollow(provider.getId(), new ErrorReportingResponse<CpIsFollowEntity>() {
            public void handleFollowState(CpIsFollowEntity response){
                // Only the first entry in the response's cp list is read. Its islike equal to 1
                // means followed. An empty list leaves the flag unchanged.
                if (response.isOk()
                        && response.getData().cp.size() > 0) {
                    provider.setFollowd(response.getData().cp.get(0).islike == 1);
                    presenter.updateProvider(provider);
                }
            }

            @Override
            public void onError(int code, String message, String description) {
            }

            @Override
            public void onSuccess(BaseEntity r) {
                handleFollowState((CpIsFollowEntity)r);
            }

            @Override
            public void onSuccess(CpIsFollowEntity response) {
                handleFollowState(response);
            }

        });
    }
}
