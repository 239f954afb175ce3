/*
 * Manages the AlbumDataModel for LittleAlbumActivity. On create it fetches the model scoped to the
 * activity, then in a later posted step selects the video from the "data" extra and calls load;
 * the AlbumPresenter of the popup gets the same instance from the same activity. On destroy it
 * clears and drops the list, nulls the current video and calls release. The accessors use
 * dataModel directly, so they need the posted setup to have run and onDestroy not to have run yet.
 */
package cn.jiguang.vaas.content.ui.album;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.jiguang.vaas.content.common.ui.mvp.BasePresenter2;
import cn.jiguang.vaas.content.data.entity.MediaInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LittleAlbumPresenter extends BasePresenter2<LittleAlbumActivity, Object> {
    AlbumDataModel dataModel;

    @Override
    protected void onCreate() {
        super.onCreate();
        initViewModel();
        post(new Runnable() {
            @Override
            public void run() {
                Intent intent = view.get().getIntent();
                if (intent != null) {
                    // This runnable is posted after the one in initViewModel and relies on it
                    // having set dataModel; a missing extra passes null to selectMedia.
                    dataModel.selectMedia((MediaInfo) intent.getSerializableExtra("data"));
                    dataModel.load();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataModel != null) {
            // Clearing before dropping the reference also empties the list for any other holder of
            // the same list object.
            if (dataModel.mediaList != null) {
                dataModel.mediaList.clear();
                dataModel.mediaList = null;
            }
            dataModel.currentMedia = null;
            dataModel.release();
        }
        dataModel = null;
    }

    protected void initViewModel() {
        super.onStart();
        post(new Runnable() {
            @Override
            public void run() {
                ViewModelProvider viewModelProvider = new ViewModelProvider((ViewModelStoreOwner) view.get(),
                        ViewModelProvider.AndroidViewModelFactory.getInstance(view.get().getApplication()));
                dataModel = viewModelProvider.get(AlbumDataModel.class);
            }
        });
    }

    List<MediaInfo> getMediaList() {
        return dataModel.getMediaList();
    }

    List<MediaInfo> copyMediaList() {
        List<MediaInfo> list = getMediaList();
        try {
            if (list != null && !list.isEmpty()) {
                // The Gson round trip builds new objects with the same fields, for example three
                // entries become three new MediaInfo instances; a null or empty list, or a
                // failure, returns the original list.
                String json = new Gson().toJson(list);
                list = new Gson().fromJson(json, new TypeToken<List<MediaInfo>>() {
                }.getType());
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查找一个不是当前视频的视频
     */
    MediaInfo findAlternateMedia() {
        List<MediaInfo> mediaList = getMediaList();
        if (mediaList != null && !mediaList.isEmpty()) {
            for (MediaInfo info : mediaList) {
                // Compares by reference, so an equal copy of the current video still counts as an
                // alternate; a list holding only the current object gives null.
                if (getCurrentMedia() != info) {
                    return info;
                }
            }
        }
        return null;
    }

    MediaInfo getCurrentMedia() {
        return dataModel.currentMedia;
    }
}
