package cn.jiguang.vaas.content.ui.album;

import androidx.lifecycle.ViewModel;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.data.entity.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one album shown in an activity, shared by the components on it (album pop-up,
 * short-video pager): the list loaded so far, the video being played, and whether pages before
 * and after remain. Pages come in from the loaders; listeners hear about each page and selection.
 */
public class AlbumDataModel extends ViewModel {
    public List<MediaInfo> mediaList = new ArrayList<>();
    public MediaInfo currentMedia;
    public boolean hasPrevious = true;
    public boolean hasNext = true;
    private final List<AlbumListener> listeners = new ArrayList<>();
    /** Videos of pages whose insert is posted but has not run yet. */
    private int waiting;

    public void setListener(AlbumListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public List<MediaInfo> getMediaList() {
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        return mediaList;
    }

    public void setCurrentMedia(MediaInfo media) {
        currentMedia = media;
    }

    /**
     * Makes the video the current one, adding it to the list when it is not there yet.
     */
    public void selectMedia(MediaInfo media) {
        if (media == null) {
            return;
        }
        currentMedia = media;
        if (!getMediaList().contains(media)) {
            getMediaList().add(media);
        }
        for (AlbumListener listener : new ArrayList<>(listeners)) {
            listener.onMediaSelected(media);
        }
    }

    /**
     * Shows what is loaded: the list, seeded with the current video when empty, as a full refresh.
     */
    public void load() {
        if (getMediaList().isEmpty() && currentMedia != null) {
            getMediaList().add(currentMedia);
        }
        for (AlbumListener listener : new ArrayList<>(listeners)) {
            listener.onListUpdated(-1, getMediaList(), 0, 0);
        }
    }

    /**
     * A page before (direction 0) or after (direction 1) the list; an empty page means there is
     * nothing more that way.
     */
    public void addPage(final int direction, List<MediaInfo> page) {
        // Appends start after the inserts still waiting (see below).
        int start = direction == 0 ? 0 : getMediaList().size() + waiting;
        if (page == null || page.isEmpty()) {
            if (direction == 0) {
                hasPrevious = false;
            } else {
                hasNext = false;
            }
            page = new ArrayList<>();
        } else {
            // The lists that show this list hear of the insert in a task they post; the insert is
            // posted just before that task, so no layout in between meets the list changed but
            // not told.
            final List<MediaInfo> inserted = page;
            waiting += inserted.size();
            WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    waiting -= inserted.size();
                    getMediaList().addAll(direction == 0 ? 0 : getMediaList().size(), inserted);
                }
            });
        }
        for (AlbumListener listener : new ArrayList<>(listeners)) {
            listener.onListUpdated(direction, page, start, page.size());
        }
    }

    public void onPageLoaded(int direction, List<MediaInfo> page) {
        addPage(direction, page);
    }

    public MediaInfo getFirstMedia() {
        return getMediaList().isEmpty() ? currentMedia : getMediaList().get(0);
    }

    public MediaInfo getLastMedia() {
        return getMediaList().isEmpty() ? currentMedia : getMediaList().get(getMediaList().size() - 1);
    }

    public void release() {
        listeners.clear();
    }

    @Override
    protected void onCleared() {
        release();
    }
}
