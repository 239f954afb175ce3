/*
 * Loads little videos by author id, 20 per request of config.videoType. Pages 1 and 2, and a
 * missing cpId, fail at once through the callback.
 */
package cn.jiguang.vaas.content.loader;

import android.text.TextUtils;

import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.api.DataService;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;
import cn.jiguang.vaas.content.ui.little.LittleVideoModel;

public class CpLittleLoader extends LittleVideoModel {


    @Override
    protected void dispatchPageResult(int page, ErrorReportingResponse<MediaList> callback, LittlePageConfig config) {
        // Pages 2 and 1 are refused with an empty message and no request.
        if (page == 2) {
            callback.onError(0, "", "");
            return;
        }
        if (page == 1) {
            callback.onError(0, "", "");
            return;
        }
        if (config != null && !TextUtils.isEmpty(config.cpId)) {
            // nowPage is incremented before the call and rolled back when the request fails, so
            // the next load asks for the same page again.
            DataService.instance.getCpVideos(config.cpId, config.videoType, 0, ++config.nowPage, 20,
                    rollingBackPage(config, callback));
        } else {
            // An empty cpId is reported to the caller and logged.
            callback.onError(0, "", "作者id非法！");
            Logger.logError("JG_LITTLE_MODEL", "cpId 不能为空 ！！！");
        }
    }

}
