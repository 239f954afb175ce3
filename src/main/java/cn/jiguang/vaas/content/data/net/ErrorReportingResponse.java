package cn.jiguang.vaas.content.data.net;

import android.net.Uri;

import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.common.net.ResponseCallback;
import cn.jiguang.vaas.content.control.ControlManage;
import cn.jiguang.vaas.content.reprotlib.ReportManager;

/**
 * A response callback of the content API that reports every failed call (API state report:
 * HTTP code, the server's code, path, log id). Callers give the parse type as the type argument,
 * e.g. new ErrorReportingResponse&lt;MediaList&gt;() {...}; NetRequest delivers the parsed reply
 * to onSuccess(T). onSuccess(BaseEntity) is a hook for callers that take any reply.
 */
public abstract class ErrorReportingResponse<T> implements ResponseCallback<T> {

    public void onSuccess(BaseEntity entity) {
    }

    @Override
    public void onErrorWithInfo(int errorCode, String url, String ylCode, String logid, String errorMessage) {
        String path = url;
        String host = "";
        if (url != null) {
            Uri uri = Uri.parse(url);
            path = uri.getPath();
            host = uri.getHost();
        }
        ReportManager.getInstance().reportApiState(errorCode, ylCode, path, host, logid, ControlManage.getServiceName());
    }
}
