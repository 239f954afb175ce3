/*
 * Base for the SDK's screens: onCreate asks the subclass for a layout, inflates it, then calls
 * initView before initData, so views are bound before data is applied. On Android O and later the
 * base context is wrapped with the language saved in preferences. The helpers look up resource ids
 * by name, and showToast shows short messages.
 */
package com.soltazo.service_sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.InflateException;
import android.widget.Toast;

import com.soltazo.service_sdk.utils.MResource;
import com.soltazo.service_sdk.utils.SerRxSPTool;

public abstract class BaseActivity extends Activity {

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        try {
            // A layout id of 0 skips inflation and both init hooks, leaving an empty screen.
            int layoutId = getLayout();
            if (layoutId != 0) {
                setContentView(layoutId);
                initView();
                initData();
            }
        } catch (Exception e) {
            // Inflation errors are rethrown; any other exception from the init hooks is only
            // printed and the activity stays open.
            if (e instanceof InflateException) {
                throw e;
            }
            e.printStackTrace();
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(SerLanguageUtil.initAppLanguage(newBase, SerRxSPTool.getLanguage(newBase)));
        }
    }

    public abstract int getLayout();

    public abstract void initView();

    public abstract void initData();

    public int getLayoutById(String resourceName) {
        return MResource.getLayoutIdByName(activity, resourceName);
    }

    /**
     * Returns the id unchanged, so callers can pass either a resource name or a resolved id.
     */
    public int getLayoutById(int resourceId) {
        return resourceId;
    }

    public int getViewById(String resourceName) {
        return MResource.getViewById(activity, "id", resourceName);
    }


    public int getObjectIdByName(String resourceName) {
        return MResource.getObjectIdByName(activity, resourceName);
    }


    /**
     * 显示吐司信息
     */
    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
