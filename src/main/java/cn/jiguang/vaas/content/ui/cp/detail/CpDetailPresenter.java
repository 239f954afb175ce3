/*
 * Sits between CpDetailFragment and CpDetailModel. It reads the fragment arguments into the model,
 * and once the view exists it binds the header, applies the style and starts three requests. Model
 * callbacks go through runOnUiThread before touching the fragment through viewRef. listStyle is
 * the current display style. It starts equal to videoType and flips between 1 and 2 when the
 * header's style icon is tapped.
 */
package cn.jiguang.vaas.content.ui.cp.detail;

import android.os.Bundle;
import android.view.View;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.ui.mvp.BasePresenter2;
import cn.jiguang.vaas.content.common.util.MediaCache;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.media.MediaInfoHolder;
import cn.jiguang.vaas.content.provider.ProviderHolder;
import cn.jiguang.vaas.content.provider.ProviderTag;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.UserEvent;

import java.util.List;

public class CpDetailPresenter extends BasePresenter2<CpDetailFragment, CpDetailModel> {
    int listStyle;

    private void requestLoadMore(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // -1 from updateMediaLike means no item matched, so no row is refreshed.
                if (position < 0) return;
                viewRef.get().loadMore(position);
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle arguments = viewRef.get().getArguments();
                if (arguments != null) {
                    model.provider = (Provider) arguments.getSerializable("Provider");
                    // Defaults to video type 1 when the argument is absent. The display style
                    // starts from the same value.
                    model.videoType = arguments.getInt("VideoType", 1);
                    listStyle = model.videoType;
                }
            }
        });
    }


    public void onNetworkError(String description) {
        showToast("网络连接错误");
    }

    public void showProvider(Provider provider) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewRef.get().bindHeader(provider);
            }
        });
    }

    public void showMediaInserted(final int start, final int count) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sets the footer's style from the model's hasMore before announcing the newly
                // inserted range.
                viewRef.get().setFooterLoading(model.hasMore);
                viewRef.get().adapter.notifyRangeInserted(start, count);
            }
        });
    }

    public void toggleFollow(final Provider provider) {
        if (provider == null)  return;
        // Flips the follow flag first, then moves the fan count by +1 when now followed or -1 when
        // not, never going below 0. For example, 0 fans after an unfollow stays 0. The provider is
        // then cached, broadcast as ProviderHolder and ProviderTag events, and reported with 1 or
        // 0.
        provider.setFollowd(!provider.isFollowd());
        provider.setFans(Math.max(provider.getFans() + (!provider.isFollowd() ? -1 : 1), 0));
        showToast(provider.isFollowd() ? "关注成功" : "取消关注");
        MediaCache.getInstance().putProvider(provider.getId(), provider);
        EventBus2.getInstance().post(new ProviderHolder(provider));
        EventBus2.getInstance().post(new ProviderTag());
        ReportManager.getInstance()
                .reportUser(UserEvent.CLICK_FOLLOW, provider.getId(), "", provider.isFollowd() ? 1: 0);
    }

    public void updateProvider(final Provider provider) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewRef.get().updateProvider(provider);
            }
        });
    }

    void loadMedia() {
        model.loadMediaPage();
    }


    public void onViewClick(final View view) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The style icon swaps style 1 and 2 and leaves other values unchanged, but
                // applies the style either way. The follow button starts a follow request for the
                // current provider.
                if (view.getId() == R.id.im_list_style) {
                    if (listStyle == 1) {
                        listStyle = 2;
                    } else if (listStyle == 2) {
                        listStyle = 1;
                    }
                    viewRef.get().setListStyle(listStyle);
                } else if (view.getId() == R.id.tv_follow) {
                    followProvider(getProvider());
                }
            }
        });

    }

    private void followProvider(Provider provider) {
        if (provider == null) return;
        model.followCp(provider);
    }

    void onLikeChanged(MediaInfoHolder mediaInfoHolder){
        if(mediaInfoHolder == null || mediaInfoHolder.getMediaInfo() == null){
            return;
        }

        MediaInfo mediaInfo = mediaInfoHolder.getMediaInfo();
        requestLoadMore(model.updateMediaLike(mediaInfo));
    }

    public List<MediaInfo> getMediaList(){
        return model.mediaList;
    }

    /**
     * UGC mode is fixed by the video type from the arguments, while grid style follows the toggle.
     */
    public boolean isUgcMode(){
        return model.videoType == 2;
    }

    public boolean isGridStyle(){
        return listStyle == 2;
    }

    public int getVideoType(){
        return model.videoType;
    }

    public void onNoMore() {

    }

    public boolean hasMore() {
         return model.hasMore;
    }

    public Provider getProvider(){
        return model.provider;
    }

    public int getPage(){
        return model.page;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Shows the argument provider at once, copies its follow state onto itself to style the
        // button, and applies the initial style. It then requests provider info, the first media
        // page and the follow state.
        viewRef.get().bindHeader(model.provider);
        viewRef.get().updateProvider(model.provider);
        viewRef.get().setListStyle(model.videoType);

        model.loadCpInfo();
        loadMedia();
        model.loadFollowState();
    }

}
