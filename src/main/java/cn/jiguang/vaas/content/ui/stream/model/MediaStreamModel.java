/*
 * Serves media items one at a time from a local buffer and fetches more from the network only when
 * the buffer is empty. load either dispatches from the buffer or calls requestData, whose success
 * handler appends the response and then dispatches. Dispatching hands the buffer to an ItemPicker
 * chosen by the obtain mode, and the refresh mode decides whether the picked item is removed.
 * setOption sets both modes, and requestData reads the stored option for the count and channel.
 */
package cn.jiguang.vaas.content.ui.stream.model;

import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.ui.stream.ResultListener;
import cn.jiguang.vaas.content.ui.stream.StreamOption;

import java.util.LinkedList;
import java.util.List;

public final class MediaStreamModel implements StreamModel<MediaInfo> {

    /**
     * 刷新方式
     */
    private int refreshMode;
    /**
     * 数据获取方式
     */
    private int dataObtainMode;
    /**
     * 请求的类型
     */
    private int type;
    /**
     * Created lazily on first dispatch and rebuilt on the next dispatch after setOption changes
     * the obtain mode.
     */
    private ItemPicker<MediaInfo> picker;
    /**
     * Shared buffer: requestData and addItems append to it, and pickers read from it or, in
     * refresh mode 1, remove from it.
     */
    private LinkedList<MediaInfo> items;

    private StreamOption option;

    public MediaStreamModel(int type) {
        items = new LinkedList<>();
        // With these defaults, refresh mode 2 keeps picked items in place and obtain mode 3 falls
        // to the sequential picker, so repeated loads return the same head item.
        refreshMode = 2;
        dataObtainMode = 3;
        this.type = type;
    }

    // 4：轮询取数据，5：随机取数据，其它：顺序取数据
    private ItemPicker<MediaInfo> createPicker(int dataObtainMode) {
        switch (dataObtainMode) {
            case 4:
                return new RotatingItemPicker<>();
            case 5:
                return new RandomItemPicker();
            default:
                return new SequentialItemPicker<>();
        }
    }

    private void dispatchItems(int refreshMode, int dataObtainMode, LinkedList<MediaInfo> items, ResultListener<MediaInfo> listener) {
        if (picker == null) {
            picker = createPicker(dataObtainMode);
        }

        // The listener gets the picked item plus the whole buffer. With refresh mode 1 and
        // sequential picking, three buffered items come out head first over three loads, and the
        // fourth load finds the buffer empty and requests more.
        MediaInfo selected = picker.pick(items, refreshMode);

        listener.accept(selected, items);
    }

    private void applyOption(StreamOption option) {
        if (option == null) {
            return;
        }

        this.refreshMode = option.getRefreshMode();
        // Only a changed obtain mode drops the picker, so a rotating picker keeps its counter
        // across updates that leave the mode alone.
        if (option.getDataObtainMode() != this.dataObtainMode) {
            picker = null;
        }
        this.dataObtainMode = option.getDataObtainMode();
    }

    @Override
    public void setOption(StreamOption option) {
        this.option = option;
        applyOption(option);
    }

    @Override
    public void load(ResultListener<MediaInfo> listener) {
        if (items == null || items.isEmpty()) {
            //items为空，请求新数据
            requestData(listener);
        } else {
            //items不为空，分发items
            dispatchItems(refreshMode, dataObtainMode, items, listener);
        }
    }

    @Override
    public void addItems(List<MediaInfo> items) {
        if (items != null) {
            // Appended items are served by the next load without a network request.
            this.items.addAll(items);
        }
    }

    public void requestData(ResultListener<MediaInfo> listener) {
        // Without an option, one item is requested with no channel; otherwise the count and
        // channel come from the option, with the channel turned into a string.
        int num = 1;
        String channelIdStr = null;
        if (option != null) {
            num = option.getNum();
            channelIdStr = option.getChannel_id() + "";
        }
        DataRequestFacade.getInstance().queryMediaList(type, num, channelIdStr, new ErrorReportingResponse<MediaList>() {
            @Override
            public void onError(int errorCode, String message, String retry) {
            }

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleMediaList((MediaList) baseEntity);
            }

            @Override
            public void onSuccess(MediaList object) {
                handleMediaList(object);
            }

            private void handleMediaList(MediaList mediaList) {
                // A null or empty response returns without calling the listener.
                if (mediaList == null || mediaList.getData() == null || mediaList.getData().isEmpty()) {
                    return;
                }
                // New items go after any still buffered, so sequential order carries on across
                // requests.
                items.addAll(mediaList.getData());

                dispatchItems(refreshMode, dataObtainMode, items, listener);
            }
        });
    }
}
