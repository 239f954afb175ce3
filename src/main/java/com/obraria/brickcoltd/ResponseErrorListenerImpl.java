/*
 * Turns every request error into a snackbar message, using the tip from UserBean when it is
 * non-empty and a fixed Chinese fallback otherwise; the throwable does not affect the text.
 */
package com.obraria.brickcoltd;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.utils.ArmsUtils;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import retrofit2.HttpException;

public class ResponseErrorListenerImpl implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {

        if (t.getCause() != null) {
            t.getCause().getMessage();
        }


        String responseMsg = "";
        if (TextUtils.isEmpty(UserBean.getApi_error_tip_msg()))
            responseMsg = "当前加载较慢，请尝试切换网络或稍后重试。";
        else
            responseMsg = UserBean.getApi_error_tip_msg();


        // Both branches above leave a non-empty message, so this check passes for every error.
        if (!TextUtils.isEmpty(responseMsg))
            ArmsUtils.snackbarText(responseMsg);
    }


    /**
     * Chooses the text by the same rule as handleResponseError; the status code of httpException
     * plays no part.
     */
    private String convertStatusCode(HttpException httpException) {
        String responseMsg = "";
        if (TextUtils.isEmpty(UserBean.getApi_error_tip_msg()))
            responseMsg = "当前加载较慢，请尝试切换网络或稍后重试。";
        else
            responseMsg = UserBean.getApi_error_tip_msg();

        return responseMsg;
    }
}
