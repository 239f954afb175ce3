/*
 * Stand-in for RxPermissions 0.x (com.tbruyelle.rxpermissions2, not served by a registry):
 * request emits, once per subscription, whether every listed permission is granted to the app
 * at that moment (ContextCompat.checkSelfPermission). It shows no system dialog: a permission not
 * already granted counts as refused. Under Robolectric, permissions granted through the shadow
 * application count as granted.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
