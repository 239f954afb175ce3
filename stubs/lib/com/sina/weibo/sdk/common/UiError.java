/* Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served by a registry): the error the SDK
 * hands to WbShareCallback.onError and WbAuthListener.onError. Callers only receive it; the three
 * fields carry the "not installed" report. */
package com.sina.weibo.sdk.common;

public class UiError {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
