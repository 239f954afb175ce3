package cn.jiguang.vaas.content.loader;

import android.text.TextUtils;

import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;
import cn.jiguang.vaas.content.ui.little.LittleVideoModel;

public class KeywordLittleLoader extends LittleVideoModel {


    /**
     * Pages 1 and 2 are rejected; other values run a keyword search in pages of 8.
     */
    @Override
    protected void dispatchPageResult(int page, ErrorReportingResponse<MediaList> callback, LittlePageConfig config) {
        if (page == 2) {
            callback.onError(0, "0", "");
            return;
        }
        if (page == 1) {
            callback.onError(0, "0", "");
            return;
        }
        if (config != null && !TextUtils.isEmpty(config.keyword)) {
            // nowPage is pre-incremented, so the first request asks for nowPage + 1, and rolled
            // back when the request fails, so the next load asks for the same page again.
            DataRequestFacade.getInstance().searchMedia(config.keyword, config.videoType, null, ++config.nowPage, 8,
                    rollingBackPage(config, callback));
        } else {
            callback.onError(0, "0", "请求非法！");
        }
    }


}
