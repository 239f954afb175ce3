/*
 * Connects the little-video fragment to its model. It reads arguments in onCreate and triggers the
 * first load in onStart. It relays model callbacks to the view through runOnView, and it decides
 * what item and avatar clicks open. The media list it exposes is the model's own list, which the
 * fragment's adapter and span lookup both read.
 */
package cn.jiguang.vaas.content.ui.littlevideo;

import android.view.View;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.ui.mvp.BasePresenter2;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.media.MediaInfoHolder;
import cn.jiguang.vaas.content.ui.cp.CpDetailActivity;
import cn.jiguang.vaas.content.ui.little.JGLittleType;
import cn.jiguang.vaas.content.ui.little.JGLittleVideoActivity;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class LittleVideoPresenter extends BasePresenter2<KSLittleVideoFragment, LittleVideoModel> {

    /**
     * Read by the fragment's initTopContainer. It stays false when the fragment has no arguments.
     */
    boolean showSearch;

    private void notifyItemChanged(final int index) {
        runOnView(new Runnable() {
            @Override
            public void run() {
                // updateItem returns -1 when no video matches, and that case leaves the adapter
                // untouched.
                if (index < 0) return;
                viewRef.get().adapter.notifyItemChangedAt(index);

            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        runOnView(new Runnable() {
            @Override
            public void run() {
                if (viewRef.get().getArguments() != null) {
                    showSearch = viewRef.get().getArguments().getBoolean("show_search");
                    // Missing "channel_id" falls back to an empty string, the model's own default.
                    model.setChannelId(viewRef.get().getArguments().getString("channel_id", ""));
                }
            }
        });

    }

    public void showError(int code, String status, final String message) {
        runOnView(new Runnable() {
            @Override
            public void run() {
                // An empty list gets the NONET state with its retry screen. With items already
                // shown, DISMISS is used and the message only appears as a toast. The code and
                // status values are not passed on.
                if (model.getMediaList().size() == 0) {
                    viewRef.get().onError(LoadingView.Type.NONET, message);
                } else {
                    viewRef.get().onError(LoadingView.Type.DISMISS, message);
                }
            }
        });
    }

    public void updateLike(MediaInfoHolder holder) {
        if (holder != null && holder.getMediaInfo() != null) {
            MediaInfo mediaInfo = holder.getMediaInfo();
            notifyItemChanged(model.updateItem(mediaInfo));
        }
    }

    public void onDataLoaded(final boolean reset, final int index, final int count) {
        runOnView(new Runnable() {
            @Override
            public void run() {
                // Clears the loading indicators before the adapter is told about the new data.
                viewRef.get().stopRefresh();
                if (reset) {
                    viewRef.get().adapter.notifyDataChanged();
                } else {
                    viewRef.get().adapter.notifyRangeInserted(index, count);
                }
            }
        });
    }

    public boolean onHeadClick(View view, int position, MediaInfo model) {
        // Only the avatar, whose id is ic_head, opens the provider page (with 2 as the last
        // argument) and consumes the click.
        if (view.getId() == R.id.ic_head) {
            CpDetailActivity.start(view.getContext(), model.getProvider(), 2);
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first load happens on start while the list is still empty and uses page 2, the
        // first-load type; handleResult treats page 2 into an empty list as a reset.
        if (getMediaList().size() == 0) {
            loadMore();
        }
    }

    public void openPlayer(View view, int position, MediaInfo model) {
        // The bounds check also rejects clicks on the footer row, whose position equals the list
        // size.
        if (position < 0 || position >= getMediaList().size()) return;
        List<MediaInfo> mediaList = getMediaList();
        List<MediaInfo> pageList = new ArrayList<>();
        // Copies the items from the clicked one to the end. For example, a click on position 3 in
        // a list of 10 passes 7 items, starting with the clicked video.
        for (int i = 0; i < mediaList.size(); i++) {
            if (i >= position) {
                pageList.add(mediaList.get(i));
            }
        }

        LittlePageConfig config = new LittlePageConfig()
                .setLittleType(JGLittleType.KS)
                .setMediaList(pageList);
        JGLittleVideoActivity.start(view.getContext(), config);
    }

    public void showMessage(final String message) {
        runOnView(new Runnable() {
            @Override
            public void run() {
                // Also reached when a page comes back empty, so the spinners are cleared and no
                // adapter update follows.
                viewRef.get().stopRefresh();
                showToast(message);
            }
        });
    }


    void loadMore() {
        model.loadMore();
    }


    void refresh() {
        model.refresh();
    }

    void loadFirst() {
        model.loadFirst();
    }


    public List<MediaInfo> getMediaList() {
        return model.getMediaList();
    }


}
