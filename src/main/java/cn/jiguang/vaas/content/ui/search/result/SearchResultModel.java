/*
 * Holds the paging state of one search: keyword, video type, page number, the accumulated results
 * and whether more pages exist. It fetches pages of 8 through DataRequestFacade. search stores the
 * query and then refreshes. refresh resets to page 1, empties the list and shows it before
 * fetching, while loadMore fetches the next page and appends to it. Each page is added into
 * mediaList, which is passed whole to the presenter, and hasMore is recomputed from each page's
 * size.
 */
package cn.jiguang.vaas.content.ui.search.result;

import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.common.ui.mvp.BaseModel2;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;

import java.util.ArrayList;

public class SearchResultModel extends BaseModel2<SearchResultPresenter> {

    private int page = 1;
    private ArrayList<MediaInfo> mediaList = new ArrayList<>();
    private String keyword;
    private int videoType;
    private boolean hasMore = true;

    private void requestSearchPage(String keyword, int videoType, int page, ErrorReportingResponse<MediaList> callback) {
        // The page size of 8 here must match the size checks in both result handlers.
        DataRequestFacade.getInstance().searchMedia(keyword, videoType, null, page, 8, callback);
    }

    public void search(String keyword, int videoType) {
        this.keyword = keyword;
        this.videoType = videoType;
        refresh();
    }

    public void refresh() {
        page = 1;
        hasMore = true;
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        } else {
            mediaList.clear();
        }
        // Showing the emptied list first clears old rows at once and makes the fragment re-enable
        // load-more, since hasMore is now true.
        presenter.showResults(mediaList);
        requestSearchPage(keyword, videoType, page, new ErrorReportingResponse<MediaList>() {
            @Override
            public void onError(int code, String url, String msg) {
                presenter.showError(msg);
            }

            @Override
            public void onSuccess(MediaList data) {
                handleResult(data);
            }

            // Both success overloads end in handleResult. This one casts, so the entity it gets
            // must be a MediaList.
            @Override
            public void onSuccess(BaseEntity data) {
                handleResult((MediaList) data);
            }

            public void handleResult(MediaList data) {
                if (data != null && data.getData() != null) {
                    // An empty first page leaves the list empty and only stops the indicator,
                    // without calling showResults again.
                    if (data.getData().isEmpty()) {
                        hasMore = false;
                        presenter.onRefreshComplete();
                    } else {
                        // Example: 8 items give hasMore true, and 5 items give false, so a short
                        // page counts as the last one.
                        hasMore = data.getData().size() >= 8;
                        mediaList.addAll(data.getData());
                        presenter.showResults(mediaList);
                    }
                } else {
                    presenter.showError("数据返回异常");
                }
            }
        });
    }

    public void loadMore() {
        // page is advanced before the request and rolled back when it fails.
        page++;
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        requestSearchPage(keyword, videoType, page, new ErrorReportingResponse<MediaList>() {
            @Override
            public void onError(int code, String url, String msg) {
                page--;
                presenter.showError(msg);
            }

            @Override
            public void onSuccess(MediaList data) {
                handleResult(data);
            }

            @Override
            public void onSuccess(BaseEntity data) {
                handleResult((MediaList) data);
            }

            public void handleResult(MediaList data) {
                if (data != null && data.getData() != null) {
                    if (!data.getData().isEmpty()) {
                        // A page shorter than 8 means it was the last one; an empty page ends
                        // paging.
                        hasMore = data.getData().size() >= 8;
                        mediaList.addAll(data.getData());
                        presenter.appendResults(mediaList);
                    } else {
                        hasMore = false;
                        // The unchanged list is still sent, so the fragment re-reads hasMore, now
                        // false, and turns load-more off.
                        presenter.appendResults(mediaList);
                    }
                } else {
                    presenter.showError("数据返回异常");
                }
            }
        });
    }

    public boolean hasMore() {
        return hasMore;
    }

    public ArrayList<MediaInfo> getMediaList() {
        return mediaList;
    }

    /**
     * Passed into the player config on item click.
     */
    public int getPage(){
        return page;
    }

    public String getKeyword() {
        return keyword;
    }
}
