/*
 * A LittleVideoModel for the topic feed. It exposes the topic display switch and interval from
 * DomainSettings, and its page-result hook discards every loaded page.
 */
package cn.jiguang.vaas.content.ui.little.topic;

import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.config.DomainSettings;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;
import cn.jiguang.vaas.content.ui.little.LittleVideoModel;

public class TopicLittlePage extends LittleVideoModel {

    public static boolean isTopicEnabled() {
        return DomainSettings.isTopicDisplay();
    }

    public static int getTopicLimit() {
        return DomainSettings.getTopicInterval();
    }

    @Override
    protected void dispatchPageResult(int page, ErrorReportingResponse<MediaList> response, LittlePageConfig config) {
    }

}
