/*
 * Requests feed pages for the keyword from setKeyword, one at a time through the loading2 flag,
 * which both callbacks clear. Calls are skipped when config is null or config.onlyUseExternalData
 * is true.
 */
package cn.jiguang.vaas.content.loader;

import cn.jiguang.vaas.content.api.DataService;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;
import cn.jiguang.vaas.content.ui.little.LittleVideoModel;

public class ExternalDataLoader extends LittleVideoModel {

    private boolean loading2 = false;

    private String keyword;

    @Override
    protected void dispatchPageResult(final int page, final ErrorReportingResponse<MediaList> callback, LittlePageConfig config) {
        // A call made while a request is in flight returns without ever invoking its callback.
        if (loading2) {
            return;
        }
        if (config == null || config.onlyUseExternalData == true) {
            return;
        }
        loading2 = true;
        // Page 2 also starts loadTopics before the feed request.
        if (page == 2) {
            loadTopics(config);
        }

        DataService.instance.getFeed(keyword, page, new ErrorReportingResponse<MediaList>() {
            @Override
            public void onSuccess(MediaList result) {
                loading2 = false;
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int code, String id, String msg) {
                loading2 = false;
                callback.onError(code, id, msg);
            }
        });

    }

    /**
     * Read when each request is sent; a null keyword is passed as is.
     */
    public void setKeyword(String key) {
        this.keyword = key;
    }
}
