/*
 * Connects AlbumPopFragment, AlbumModel and an AlbumDataModel taken from the host activity's
 * ViewModelProvider. onCreate binds the data model, restores the current video and style from the
 * fragment arguments and seeds an empty list with that video. onStart then requests the page
 * before the first item and the page after the last. As AlbumListener, it turns inserted ranges
 * into load-state and scroll updates, and a selection into a scroll plus a MediaHolder event on
 * EventBus2. Calls that touch the fragment are wrapped in post.
 */
package cn.jiguang.vaas.content.ui.album;

import androidx.lifecycle.ViewModelProvider;

import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.ui.mvp.BasePresenter2;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.media2.MediaHolder;

import java.util.List;

public class AlbumPresenter extends BasePresenter2<AlbumPopFragment, AlbumModel> implements AlbumListener {
    /**
     * Read from the arguments in onCreate; it stays 0 when the fragment has no arguments.
     */
    private int style;
    AlbumDataModel dataModel;

    /**
     * Runs at once on the main thread, so onCreate, initView and onStart find the data model. The
     * model is scoped to the host activity, shared with LittleAlbumPresenter.
     */
    private void initDataModel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewModelProvider vmProvider = new ViewModelProvider(view.get().requireActivity(),
                        ViewModelProvider.AndroidViewModelFactory.getInstance(view.get().requireActivity().getApplication()));
                dataModel = vmProvider.get(AlbumDataModel.class);
                dataModel.setListener(AlbumPresenter.this);
                model.setDataModel(dataModel);
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initDataModel();
        // With arguments, the argument video replaces the data model's current media, even when it
        // is null; without them, the current media and style keep their values.
        if (view.get().getArguments() != null) {
            model.setCurrentMedia((MediaInfo) view.get().getArguments().getSerializable("current_media"));
            style = view.get().getArguments().getInt("style");
        }
        // 列表为空时先放入当前视频
        model.addMediaIfEmpty(model.getCurrentMedia());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    public MediaInfo getCurrentMedia() {
        return model.getCurrentMedia();
    }

    /**
     * 更新列表后刷新加载状态并调整滚动位置
     */
    public void notifyRangeChanged(final int positionStart, final int changeCount) {
        post(new Runnable() {
            @Override
            public void run() {
                view.get().updateLoadState();
                view.get().scrollAfterUpdate(positionStart, changeCount);
            }
        });
    }

    @Override
    public void onListUpdated(int position, List<MediaInfo> models, int positionStart, int itemCount) {
        // Only the inserted range matters here; position and models are ignored.
        notifyRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onMediaSelected(MediaInfo mediaInfo) {
        scrollToCurrent();
        // Schedules the scroll to the new current row, then broadcasts the chosen video wrapped in
        // a MediaHolder.
        EventBus2.getInstance().post(new MediaHolder(mediaInfo));
    }

    public void showError(final Throwable throwable) {
        post(new Runnable() {
            @Override
            public void run() {
                view.get().stopRefresh();
                view.get().showToast(throwable.getMessage());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both directions are requested around the seeded item; for example, a list holding only
        // the video with order number 5 asks for the pages before and after order 5.
        loadPrevious();
        loadNext();
    }

    public void addMedia(MediaInfo mediaInfo) {
        model.addMedia(mediaInfo);
    }

    public int getStyle() {
        return style;
    }

    /**
     * 加载前一页
     */
    public void loadPrevious() {
        List<MediaInfo> mediaList = model.getMediaList();
        // An empty list gives no boundary video, so no request is made.
        if (mediaList != null && mediaList.size() > 0) {
            model.loadPrevious(mediaList.get(0));
        }
    }

    /**
     * 加载下一页
     */
    public void loadNext() {
        List<MediaInfo> mediaList = model.getMediaList();
        if (mediaList != null && mediaList.size() > 0) {
            model.loadNext(mediaList.get(mediaList.size() - 1));
        }
    }

    public List<MediaInfo> getMediaList() {
        return model.getMediaList();
    }

    public boolean hasPrevious() {
        return model.hasPrevious();
    }

    public boolean hasNext() {
        return model.hasNext();
    }

    public int getCurrentIndex() {
        int targetIndex = 0;
        if (model.getCurrentMedia() != null) {
            // indexOf depends on MediaInfo.equals; a current video that is missing from the list
            // gives -1, which is clamped to 0 below, while one at index 3 gives 3.
            targetIndex = getMediaList().indexOf(model.getCurrentMedia());
        }
        return Math.max(targetIndex, 0);
    }

    public void scrollToCurrent() {
        post(new Runnable() {
            @Override
            public void run() {
                view.get().scrollToCurrent();
            }
        });
    }

    public AlbumDataModel getDataModel() {
        return dataModel;
    }
}
