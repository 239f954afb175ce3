/*
 * Process-wide holder of the signed-in user, persisted as JSON through DomainSettings and read
 * back lazily. login first looks for a stored token belonging to the same user hash and asks the
 * server to validate it; only when there is none, the check fails or the token is reported invalid
 * does it send a login request. A successful login or a logout updates the stored JSON and
 * notifies registered listeners, which are held weakly and pruned once collected.
 */
package cn.jiguang.vaas.content.data.user;

import android.text.TextUtils;

import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.common.util.FSDevice;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.config.ConfigManager;
import cn.jiguang.vaas.content.config.DomainSettings;
import cn.jiguang.vaas.content.data.entity.user.TokenValidWrapper;
import cn.jiguang.vaas.content.data.entity.user.UserEntity;
import cn.jiguang.vaas.content.data.entity.user.UserWrapper;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ListIterator;

public class JGUser {
    private final String TAG = "JGUser";

    /**
     * Cached user; null until loaded from storage or set by a login, and reset to null by logout.
     */
    private UserEntity mUserEntity;

    private static volatile JGUser mInstance;

    /**
     * Weak references, so a listener with no other strong reference may be collected before it is
     * notified.
     */
    private ArrayList<WeakReference<LoginStateChange>> listeners = new ArrayList<>();
    public interface LoginStateChange{
        void onStateChange(boolean isLogin);
    }

    private JGUser() {

    }

    public static JGUser getInstance() {
        if (mInstance == null) {
            // Double-checked locking; the volatile field makes the finished instance visible to
            // other threads once set.
            synchronized (ConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new JGUser();
                }
            }
        }
        return mInstance;
    }

    /**
     * Marks a login request in flight, unlike isLogin(), which checks for a token.
     */
    private boolean isLogin = false;

    /**
     * 登录
     * userHash 用户唯一标识
     */
    public void login(String nickname, String avatar, String phone, final String userHash) {
        //1.获取本地logintoken
        String localToken = getTokenLocal(userHash);
        //2.校验
        if (!TextUtils.isEmpty(localToken)) {
            // When the server confirms the token nothing more happens, because getTokenLocal has
            // already cached the stored user.
            checkToken(localToken, nickname, avatar, phone, userHash);
        } else {//本来没token 重新登录获取
            loginNow(nickname, avatar, phone, userHash);
        }
    }

    public void logout(){
        mUserEntity =null;
        DomainSettings.setUser("");
        // A ListIterator lets cleared references be removed during the loop.
        ListIterator<WeakReference<LoginStateChange>> it = listeners.listIterator();
        while (it.hasNext()){
            LoginStateChange next = it.next().get();
            if (next!=null){
                next.onStateChange(false);
            }else {
                it.remove();
            }
        }
    }

    public void addListener(LoginStateChange listener){
        listeners.add(new WeakReference<>( listener));
    }

    private void loginNow(String nickname, String avatar, String phone, final String userHash) {
        if (TextUtils.isEmpty(FSDevice.SdkCredentials.getAccessKey())) {
            Logger.logError(TAG, "must call init first");
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            Logger.logError(TAG, "nick name is empty");
            return;
        }
        if (TextUtils.isEmpty(userHash)) {
            Logger.logError(TAG, "you must pass userId");
            return;
        }

        // A second call while a request is pending returns without queuing; the flag clears on
        // success or error.
        if (isLogin) {
            return;
        }
        isLogin = true;

        DataRequestFacade.loginUser(nickname, avatar, phone, userHash, new ErrorReportingResponse<UserWrapper>() {


            @Override
            public void onSuccess(UserWrapper data) {
                isLogin = false;
                mUserEntity = data.getData();
                // Stamps the caller's hash as userId, which getTokenLocal later compares to reuse
                // this stored user.
                mUserEntity.setUserId(userHash);
                mUserEntity.setPhone(phone);

                Logger.logError(TAG, "login success " + mUserEntity.toString());
                // Stored before notifying, so listeners find the persisted JSON already updated.
                DomainSettings.setUser(new Gson().toJson(mUserEntity));
                ListIterator<WeakReference<LoginStateChange>> it = listeners.listIterator();
                while (it.hasNext()){
                    LoginStateChange next = it.next().get();
                    if (next!=null){
                        next.onStateChange(true);
                    }else {
                        it.remove();
                    }
                }
            }

            @Override
            public void onError(int statusCode, String text, String errorBody) {
                isLogin = false;
            }
        });
    }

    /**
     * 获取本地token
     */
    private String getTokenLocal(String userHash) {
        String userInfo = DomainSettings.getUser();
        if (!TextUtils.isEmpty(userInfo)) {
            try {
                UserEntity entity = new Gson().fromJson(userInfo, UserEntity.class);
                // A stored user with a different hash, or an empty hash, yields an empty token,
                // which sends login to a fresh request.
                if (!TextUtils.isEmpty(userHash) && TextUtils.equals(userHash, entity.getUserId())) {
                    // Side effect: caches the stored user so getUser returns it at once.
                    mUserEntity = entity;
                    return mUserEntity.getYltoken();
                }
            } catch (Throwable e) {
                // Unparseable JSON is treated like no stored user.
                e.printStackTrace();
            }

        }
        return "";
    }


    private void checkToken(String token, final String nickname, final String avatar, final String phone, final String userId) {
        DataRequestFacade.validateToken(token, new ErrorReportingResponse<TokenValidWrapper>() {
            @Override
            public void onError(int statusCode, String text, String errorBody) {
                // Any request failure is treated like an invalid token.
                loginNow(nickname, avatar, phone, userId);
            }

            @Override
            public void onSuccess(TokenValidWrapper data) {
                if (!data.isValid()) {
                    loginNow(nickname, avatar, phone, userId);
                }
            }
        });
    }

    public boolean isValid() {
        // getUser cannot be null here, because getToken returns a non-empty token only when a user
        // exists.
        return isLogin() && getUser().isValid();
    }

    public boolean isLogin() {
        // True when a user with a non-empty token is cached or stored, whether or not the server
        // has checked it.
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        UserEntity user = getUser();
        if (user != null) {
            return user.getYltoken();
        } else {
            return "";
        }
    }

    public String getUserHash() {
        UserEntity user = getUser();
        if (user != null) {
            return user.getUser_hash();
        } else {
            return "";
        }
    }

    public String getUserJson() {
        UserEntity user = getUser();
        if (user != null) {
            return new Gson().toJson(user);
        } else {
            return "";
        }
    }

    public UserEntity getUser() {
        if (mUserEntity == null) {
            String userInfo = DomainSettings.getUser();
            try {
                // If parsing throws or yields null, the cache stays null and the next call tries
                // again.
                mUserEntity = new Gson().fromJson(userInfo, UserEntity.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        return mUserEntity;
    }
}
