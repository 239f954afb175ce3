/*
 * Bottom dialog listing videos related to a source id in a two-column grid. initView builds the
 * adapter over the mediaItems list and then requests related videos. A successful response
 * replaces that list's contents and refreshes the adapter, while failures only show a toast.
 * Tapping a cell opens the little-video screen with the list rotated to start at that cell and
 * reports a related-play event. Dismissing notifies the optional dismiss listener first.
 */
package cn.jiguang.vaas.content.relate;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.api.DataService;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.common.util.ToastUtils;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.dialog.BaseBottomDialog;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.UserEvent;
import cn.jiguang.vaas.content.ui.little.JGLittleType;
import cn.jiguang.vaas.content.ui.little.JGLittleVideoActivity;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;

import java.util.ArrayList;
import java.util.List;

public class RelateDialog extends BaseBottomDialog {

    /**
     * This same instance is given to the adapter in initViews; loadRelated clears and refills it
     * in place and then calls notifyDataChanged.
     */
    private final List<MediaInfo> mediaItems = new ArrayList<>();
    private String sourceId;
    MultiTypeAdapter2<MediaInfo> adapter;
    private DialogInterface.OnDismissListener dismissListener;

    public RelateDialog(Context context, String sourceId) {
        super(context);
        this.sourceId = sourceId;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_relate_fragment, null);
    }


    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    protected void initView(View view) {
        // Views must come first: the response callback calls adapter.notifyDataChanged, and the
        // adapter is created in initViews.
        initViews(view);
        loadRelated(sourceId);
    }

    private void playItem(int position, MediaInfo m) {
        // Does nothing without loaded items or a context.
        if (mediaItems.isEmpty() || getContext() == null) {
            return;
        }
        // Out-of-range positions are clamped to the first or last item.
        if (position < 0) {
            position = 0;
        }
        if (position > mediaItems.size() - 1) {
            position = mediaItems.size() - 1;
        }
        // Rotates the list so the tapped item leads and the items before it move to the end; with
        // five items and position 2 the order becomes 2, 3, 4, 0, 1. The screen plays this list as
        // a related list with ads off.
        List<MediaInfo> list = new ArrayList<>();
        list.addAll(mediaItems.subList(position, mediaItems.size()));
        list.addAll(mediaItems.subList(0, position));

        LittlePageConfig config = new LittlePageConfig().setLittleType(JGLittleType.RELATE).setAdEnable(false).setMediaList(list);
        JGLittleVideoActivity.start(getContext(), config);
        if (m != null) {
            ReportManager.getInstance().reportRelate(UserEvent.REC_PLAY, m.getVideo_id(), sourceId);
        }
    }

    private void loadRelated(String id) {
        // An empty or null id sends no request, which leaves the grid empty.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DataService.instance.getRelatedVideos(id, new ErrorReportingResponse<MediaList>() {
            @Override
            public void onSuccess(MediaList mediaList) {
                // A missing list or missing data shows the failure toast and keeps the current
                // items.
                if (mediaList == null || mediaList.getData() == null) {
                    ToastUtils.showToast(getContext(), "数据获取失败");
                    return;
                }
                mediaItems.clear();
                mediaItems.addAll(mediaList.getData());
                adapter.notifyDataChanged();
            }

            // The untyped overload casts to MediaList and passes the result to the typed one.
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                onSuccess((MediaList) baseEntity);
            }

            @Override
            public void onError(int errorCode, String errorMessage, String moduleCode) {
                // Errors only show a toast; the items already shown stay.
                ToastUtils.showToast(getContext(), "数据获取失败");
            }
        });
    }

    private void initViews(View view) {
        RecyclerView rvContent = view.findViewById(R.id.recycle_view);

        ImageView imgClose = view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        adapter = new MultiTypeAdapter2<>();
        adapter.setItemFactory(new ViewHolderCreator<MediaInfo>() {
                    @Override
                    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        return new RelateItemHolder(context, parent);
                    }
                })
                .setItemClickListener(new OnItemClickListener<MediaInfo>() {
                    @Override
                    public void onItemClick(View view, int position, MediaInfo item) {
                        if (item == null) {
                            return;
                        }
                        playItem(position, item);
                    }
                });
        rvContent.setAdapter(adapter);
        rvContent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The shared list is set after the adapter is attached; it is still empty at this point
        // until the response arrives.
        adapter.setItems(mediaItems);
    }


    @Override
    public void dismiss() {
        // The listener fires on every dismiss call, including the one from the close icon, before
        // super.dismiss closes the dialog.
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
        super.dismiss();
    }
}
