/*
 * Presenter for the follow screen. It loads the followed-provider list and pages of media, and
 * appends results to lists held on the model. It also drives the fragment's empty state, refresh
 * spinner, footer style and adapter inserts. Paging state lives on the model: page rises by one
 * per delivered page and clearData resets it to 1, while noMoreData is set by a short page. Clicks
 * go either to detail screens or to like, share and report actions.
 */
package cn.jiguang.vaas.content.ui.follow;

import android.view.View;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.ui.mvp.BasePresenter2;
import cn.jiguang.vaas.content.data.entity.FollowCpListEntity;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.UserEvent;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.ui.cp.CpDetailActivity;
import cn.jiguang.vaas.content.ui.feed.LoadingFooterHolder;
import cn.jiguang.vaas.content.ui.little.JGLittleType;
import cn.jiguang.vaas.content.ui.little.JGLittleVideoActivity;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * All view updates go through messageAsync and touch the fragment through a weak reference, after
 * the model's callbacks return.
 */
public class FollowPresenter extends BasePresenter2<FollowFragment, FollowModel> {

    public void showCpList(FollowCpListEntity result) {
        messageAsync(new Runnable() {
            @Override
            public void run() {
                // Only a non-empty list clears the empty state; a null result, null data, null cp
                // or empty list shows it instead. Each provider is flagged followed before being
                // appended, and the head range is notified from the old size: 3 existing plus 2
                // new gives updateHeadRange(3, 2).
                if (result != null && result.getData() != null && result.getData().cp != null && !result.getData().cp.isEmpty()) {
                    view.get().setEmptyState(false, "您还没有关注任何人");
                    for (Provider provider : result.getData().cp) {
                        provider.setFollowd(true);
                    }
                    int startIndex = model.cpList.size();
                    model.cpList.addAll(result.getData().cp);
                    view.get().updateHeadRange(startIndex, result.getData().cp.size());
                } else {
                    view.get().setEmptyState(true, "您还没有关注任何人");
                }
            }
        });
    }

    public void showMediaList(MediaList result) {
        messageAsync(new Runnable() {
            @Override
            public void run() {
                view.get().refreshLayout.setRefreshing(false);
                if (result != null && result.getData() != null) {
                    // Adapter positions run one ahead of mediaList indices: with 20 items held and
                    // 10 arriving, the insert is notified at 21 for 10 items.
                    int startIndex = model.mediaList.size() + 1;
                    model.mediaList.addAll(result.getData());
                    model.page++;
                    // A page of fewer than 10 items is taken as the last: 7 items sets noMoreData
                    // and shows NO_DATA, while exactly 10 leaves paging open.
                    if (result.getData().size() < 10) {
                        model.noMoreData = true;
                        view.get().footerHolder.setStyle(LoadingFooterHolder.Style.NO_DATA);
                    }
                    view.get().adapter.notifyItemRangeInserted(startIndex, result.getData().size());
                } else {
                    view.get().footerHolder.setStyle(LoadingFooterHolder.Style.NO_DATA);
                }
            }
        });
    }

    /**
     * Returns true when the clicked view id is handled here and false otherwise, leaving other ids
     * to the caller.
     */
    public boolean onChildClick(View view, int position, MediaInfo item) {
        if (view.getId() == R.id.layout_cp_header){
            if (item != null && item.getProvider() != null) {
                CpDetailActivity.start(view.getContext(), item.getProvider(), item.getProvider().getType());
                ReportManager.getInstance().reportUser(UserEvent.CLICK_CP, item.getProvider().getId(), item.getVideo_id(), 0);
            }
            return true;
        }
        if (view.getId() == R.id.rl_comment){
            FeedConfig.jump(view.getContext(), item);
            return true;
        }
        if (view.getId() == R.id.rl_like){
            // Reports the state after the toggle: 0 becomes 1 and 1 becomes 0. item is used
            // without a null check here; the report is sent only when a provider is present.
            if (item.getProvider() != null) {
                ReportManager.getInstance().reportUser(UserEvent.CLICK_LIKE, item.getProvider().getId(), item.getVideo_id(), (item.getIsLike() + 1) % 2);
            }
            model.toggleLike(item);
            return true;
        }
        if (view.getId() == R.id.ic_share){
            if (item.getProvider() != null) {
                ReportManager.getInstance().reportUser(UserEvent.CLICK_SHARE, item.getProvider().getId(), item.getVideo_id(), 0);
            }
            FeedConfig.getInstance().onShare(view.getContext(), item);
            return true;
        }

        return false;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Loads both the provider list and a media page; refresh later reloads only the media.
        model.loadCpList();
        model.loadMediaList();
    }


    public void onItemClick(View view, int position, MediaInfo item) {
        if (item == null) return;
        // Providers of type 1 open through FeedConfig.jump. Any other item, including one without
        // a provider, opens the little-video screen with a one-item list in KS mode. The config is
        // built with new rather than DefaultConfig, so showTopContainer stays false.
        if (item.getProvider() != null && item.getProvider().getType() == 1){
            FeedConfig.jump(view.getContext(), item);
        } else {
            List<MediaInfo> mediaList = new ArrayList<>();
            mediaList.add(item);
            LittlePageConfig config = new LittlePageConfig()
                    .setLittleType(JGLittleType.KS)
                    .setMediaList(mediaList);
            JGLittleVideoActivity.start(view.getContext(), config);
        }
    }

    public void showNetError(final String message) {
        messageAsync(new Runnable() {
            @Override
            public void run() {
                showToast(message);
                view.get().refreshLayout.setRefreshing(false);
                view.get().setEmptyState(true, message);
                view.get().footerHolder.setStyle(LoadingFooterHolder.Style.NO_NET);
            }
        });
    }

    /**
     * Reloads only the media list, not the provider list; page is not reset here, and only
     * clearData sets it back to 1.
     */
    public void refresh() {
        model.loadMediaList();
    }

    public boolean hasMoreData() {
        return !model.noMoreData;
    }

    /**
     * Returns the model's own list, not a copy, so changes made through it change the presenter's
     * data.
     */
    public List<Provider> getCpList(){
        return model.cpList;
    }

    /**
     * Empties both lists and resets page without notifying the adapter or clearing noMoreData, so
     * the view must be refreshed separately.
     */
    public void clearData() {
        model.cpList.clear();
        model.mediaList.clear();
        model.page = 1;
    }

    public List<MediaInfo> getMediaList() {
        return model.mediaList;
    }
}
