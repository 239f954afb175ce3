/*
 * Connects SearchResultFragment and SearchResultModel. Fragment actions such as search, refresh,
 * load-more and item taps go to the model. Model callbacks come back as view updates run through
 * runOnView. Every search uses the UGC video type. A tap opens JGLittleVideoActivity with the
 * keyword, the current page, the whole result list and the tapped position.
 */
package cn.jiguang.vaas.content.ui.search.result;

import cn.jiguang.vaas.content.common.ui.mvp.BasePresenter2;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.ui.little.JGLittleType;
import cn.jiguang.vaas.content.ui.little.JGLittleVideoActivity;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter extends BasePresenter2<SearchResultFragment, SearchResultModel> {

    private String getKeyword(){
        return model.getKeyword();
    }

    public void onItemClick(final MediaInfo info, final int index) {
        runOnView(new Runnable() {
            @Override
            public void run() {
                // The config carries the paging state, so the opened screen gets the list and page
                // number the model holds at tap time.
                LittlePageConfig config = new LittlePageConfig()
                        .setKeyword(getKeyword())
                        .setVideoType(VideoType.TYPE_UGC)
                        .setNowPage(model.getPage())
                        .setMediaList(getMediaList())
                        .setNowPosition(index)
                        .setLittleType(JGLittleType.SEARCH)
                        .setNowVideoId(info.getVideo_id());
                JGLittleVideoActivity.start(view.get().getContext(), config);
            }
        });
    }

    public void showResults(final List<MediaInfo> mediaInfoList) {
        runOnView(new Runnable() {
            @Override
            public void run() {
                view.get().showResults(mediaInfoList);
            }
        });
    }

    public void search(String keyword) {
        model.search(keyword, VideoType.TYPE_UGC);
    }

    /**
     * Unlike showResults, this also scrolls the list forward after the update.
     */
    public void appendResults(final List<MediaInfo> mediaInfoList){
        runOnView(new Runnable() {
            @Override
            public void run() {
                view.get().showResults(mediaInfoList);
                view.get().scrollForward();
            }
        });
    }

    /**
     * Shows the message, then stops the indicator so a failed load does not leave it running.
     */
    public void showError(String message) {
        showMessage(message);
        runOnView(new Runnable() {
            @Override
            public void run() {
                view.get().stopRefreshing();
            }
        });
    }

    public void refresh() {
        model.refresh();
    }

    public void loadMore(){
        model.loadMore();
    }

    public void onRefreshComplete() {
        runOnView(new Runnable() {
            @Override
            public void run() {
                view.get().onLoadFinished();
            }
        });
    }

    public ArrayList<MediaInfo> getMediaList(){
        return model.getMediaList();
    }

    public boolean hasMore() {
        return model.hasMore();
    }
}
