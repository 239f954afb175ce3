/*
 * Stand-in for MVPArms (com.jess.arms, not served by a registry): an app's configuration, named in
 * the manifest by a meta-data entry whose value is "ConfigModule".
 */
package com.jess.arms.integration;

import android.content.Context;

import com.jess.arms.di.module.GlobalConfigModule;

public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule.Builder builder);
}
