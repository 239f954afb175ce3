/* Stand-in for the QQ open SDK (com.tencent.tauth, not served by a registry): the error the SDK
 * hands to IUiListener.onError. Callers only receive it; the three fields carry the report. */
package com.tencent.tauth;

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
