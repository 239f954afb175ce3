/*
 * Hooks run by the HTTP layer around each call: before sending, the saved login token is added to
 * the outgoing request in two headers, and after receiving, a JSON body is checked for the result
 * code 40101, which calls getJustToLogin. The two getIsVisibleFragment overloads look up the first
 * visible fragment under a fragment or an activity.
 */
package com.obraria.brickcoltd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.baselibrary.rxkit.RxSPTool;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;
import com.obraria.brickcoltd.app.MyApplication;
import com.obraria.brickcoltd.utils.CommonUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private Context mContext;

    public GlobalHttpHandlerImpl(Context context) {
        this.mContext = context;
    }

    /**
     * 检查服务器返回的 Json 结果, 返回码为 40101 时调用 {@link #getJustToLogin(Handler)}
     *
     * @param httpResult 服务器返回的结果 (已被框架自动转换为字符串)
     * @param chain      {@link Interceptor.Chain}
     * @param response   {@link Response}
     * @return 原参数中的 {@link Response}
     */
    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        response.headers();
        // Only non-empty JSON bodies are checked; any parse error is printed and swallowed, and
        // the original response is returned unchanged in every case.
        if (!TextUtils.isEmpty(httpResult) && RequestInterceptor.isJson(response.body().contentType())) {
            try {
                String codeStr = CommonUtils.parseCommonJson(httpResult);
                if (codeStr.equals("40101")) {
                    // The handler is bound to the main thread's looper, so anything posted to it
                    // runs on the UI thread.
                    getJustToLogin(new Handler(Looper.getMainLooper()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }


    /**
     * 给每个请求统一添加 token 和 Authorization 请求头
     *
     * @param chain   {@link Interceptor.Chain}
     * @param request {@link Request}
     * @return 添加请求头后的 {@link Request}
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        String token = RxSPTool.getString(MyApplication.getContext(), "token");
        // The headers go onto a copy of chain.request(); addHeader appends, so a token header
        // already present stays next to the new one.
        return chain.request()
                .newBuilder()
                .addHeader("token", token)
                .addHeader("Authorization", "Bearer " + token)
                .build();
    }

    private synchronized void getJustToLogin(Handler handler) {
    }

    private Fragment getIsVisibleFragment(Fragment fragment) {
        // Returns the first non-null child that reports itself visible, or null when none does.
        for (Fragment fragment2 : fragment.getChildFragmentManager().getFragments()) {
            if (fragment2 != null && fragment2.isVisible()) {
                return fragment2;
            }
        }
        return null;
    }

    private Fragment getIsVisibleFragment(FragmentActivity fragmentActivity) {
        for (Fragment fragment : fragmentActivity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
