/*
 * Extends LittleVideoModel and overrides its page-result dispatch with an empty body.
 */
package cn.jiguang.vaas.content.relate;

import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;
import cn.jiguang.vaas.content.ui.little.LittleVideoModel;

/**
 * 相关视频列表的 Model，不做分页加载
 */
public class RelateListLoader extends LittleVideoModel {
    /**
     * pageNo, listener and config are all ignored, and the listener is never called.
     */
    @Override
    protected void dispatchPageResult(final int pageNo, ErrorReportingResponse<MediaList> mListener,
                                      LittlePageConfig config) {
    }

}
