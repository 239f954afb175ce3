/* Stand-in for the QQ open SDK (com.tencent.tauth, not served by a registry): the result listener
 * LoginActivity implements (and the app's BaseUIListener), with the three methods they override. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
