/*
 * Loads, for a logged-in user only, the providers the user follows and the paged videos of the
 * follow page, and sends likes; results go to view. When no user is logged in, each method returns
 * with no request and no callback. Each load has its own flag (loadingCp, loadingMedia), set
 * before the request and cleared on success or error. A second call while that load is in flight
 * returns at once, with nothing queued.
 */
package cn.jiguang.vaas.content.ui.follow;

import cn.jiguang.vaas.content.api.DataService;
import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.common.ui.mvp.BaseModel2;
import cn.jiguang.vaas.content.common.util.MediaCache;
import cn.jiguang.vaas.content.data.entity.FollowCpListEntity;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.data.user.JGUser;

import java.util.ArrayList;
import java.util.List;

public class FollowModel extends BaseModel2<FollowPresenter>{
    //目前正在loading关注信息
    boolean loadingCp = false;
    /**
     * Next page of videos to request, counted from 1.
     */
    int page = 1;
    boolean loadingMedia = false;
    boolean noMoreData = false;
    List<MediaInfo> mediaList = new ArrayList<>();
    List<Provider> cpList = new ArrayList<>();


    /**
     * Sends the like state as item.getIsLike() holds it. On success the item is cached under its
     * video id; errors are dropped.
     */
    void toggleLike(MediaInfo item) {
        if (!JGUser.getInstance().isLogin()){
            return;
        }
        DataService.instance.likeUgcVideo(item.getVideo_id(), item.getIsLike(), new ErrorReportingResponse<BaseEntity>() {
            @Override
            public void onError(int code, String message, String errorMsg) {

            }

            @Override
            public void onSuccess(BaseEntity result) {
                MediaCache.getInstance().putMediaInfo(item.getVideo_id(), item);
            }
        });
    }

    void loadCpList(){
        if (!JGUser.getInstance().isLogin()){
            return;
        }
        if (loadingCp){
            return;
        }
        loadingCp = true;
        // Asks for page 1 with 5 providers. loadingCp is cleared only after view.showCpList
        // returns, so a reload started from inside it is ignored.
        DataService.instance.getFollowCpList(1, 5, new ErrorReportingResponse<FollowCpListEntity>() {
            @Override
            public void onError(int code, String message, String errorMsg) {
                loadingCp = false;
            }

            @Override
            public void onSuccess(FollowCpListEntity result) {
                onCpListLoaded(result);
            }

            void onCpListLoaded(FollowCpListEntity result) {
                view.showCpList(result);
                loadingCp = false;
            }
        });
    }

    public void loadMediaList(){
        if (!JGUser.getInstance().isLogin()){
            return;
        }
        if (loadingMedia){
            return;
        }
        loadingMedia = true;
        // A load from page 1 is a fresh start, so noMoreData is reset.
        if (page == 1){
            noMoreData = false;
        }
        // page is only advanced in FollowPresenter.showMediaList, after a successful result, so a
        // failed load retries the same page.
        DataService.instance.getPagedVideos(page, 20, new ErrorReportingResponse<MediaList>() {
            @Override
            public void onError(int code, String message, String errorMsg) {
                loadingMedia = false;
                view.showNetError("网络错误，请稍后再试");
            }

            @Override
            public void onSuccess(MediaList result) {
                onMediaListLoaded(result);
            }

            void onMediaListLoaded(MediaList result) {
                // Cleared before view.showMediaList, so a next-page load started from inside it is
                // not dropped.
                loadingMedia = false;
                view.showMediaList(result);
            }
        });

    }
}
