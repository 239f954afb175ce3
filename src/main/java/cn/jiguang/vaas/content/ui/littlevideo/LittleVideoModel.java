/*
 * Holds the little-video list and fetches feed pages for the presenter. loadPage guards against
 * overlapping requests with the loading flag. handleResult merges each response into the shared
 * list and tells the presenter whether to redraw everything or insert a range. The page number
 * chosen by refresh (1), loadMore (2) or loadFirst (0) decides whether the list is cleared and how
 * the change is reported.
 */
package cn.jiguang.vaas.content.ui.littlevideo;

import android.text.TextUtils;

import cn.jiguang.vaas.content.api.DataService;
import cn.jiguang.vaas.content.common.ui.mvp.BaseModel2;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;

import java.util.ArrayList;
import java.util.List;

public class LittleVideoModel extends BaseModel2<LittleVideoPresenter> {

    /**
     * True while a request is in flight. It is reset in both callbacks, so a failed request does
     * not block later loads.
     */
    boolean loading = false;

    private List<MediaInfo> mediaList = new ArrayList<>();


    private void handleResult(MediaList mediaList, final int page) {
        // A null or empty result adds nothing and only shows the "no more videos" message.
        if (mediaList.getData() != null && mediaList.getData().size() > 0) {
            if (page == 1) {
                this.mediaList.clear();
            }
            int index = this.mediaList.size();
            int count = mediaList.getData().size();
            LittleVideoModel.this.mediaList.addAll(mediaList.getData());
            // A full redraw is used for page 1 and for page 2 into an empty list. Otherwise a
            // range insert is reported. For example, 10 items plus 6 from page 0 gives
            // onDataLoaded(false, 10, 6).
            if (page == 1 || (page == 2 && index == 0)) {
                presenter.onDataLoaded(true, index, count);
            } else {
                presenter.onDataLoaded(false, index, count);
            }
        } else {
            presenter.showMessage("没有视频啦～");
        }
    }


    /**
     * Sent with every feed request. The presenter replaces it from the fragment's arguments and
     * falls back to an empty string.
     */
    private String channelId = "";


    public int updateItem(MediaInfo mediaModel) {
        String videoId = mediaModel.getVideo_id();
        List<MediaInfo> modelList = getMediaList();
        for (int i = 0; i < modelList.size(); i++) {
            // TextUtils.equals treats two null ids as equal. Only the first match is updated.
            if (TextUtils.equals(videoId, modelList.get(i).getVideo_id())) {
                modelList.get(i).setIsLike(mediaModel.getIsLike());
                modelList.get(i).setLike_num(mediaModel.getLike_num());
                // The index returned here is what the presenter redraws. A result of -1 is ignored
                // there.
                return i;
            }
        }
        return -1;
    }

    public void loadPage(final int page) {
        // A call made while a request is running is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        DataService.instance.getFeed(channelId, page, new ErrorReportingResponse<MediaList>() {
            @Override
            public void onSuccess(MediaList entity) {
                loading = false;
                handleResult(entity, page);
            }

            @Override
            public void onError(int code, String status, String message) {
                loading = false;
                presenter.showError(code, status, message);
            }

        });
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    void loadMore() {
        loadPage(2);
    }

    void refresh() {
        loadPage(1);
    }

    void loadFirst() {
        loadPage(0);
    }


    public List<MediaInfo> getMediaList() {
        // The field is initialized when declared, so this branch only matters if the field is
        // later set to null.
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        return mediaList;
    }
}
