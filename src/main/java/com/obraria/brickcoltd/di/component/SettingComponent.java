/*
 * Dagger wiring for SettingActivity; @ActivityScope bindings here exist once per built component
 * instance.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.SettingModule;
import com.obraria.brickcoltd.mvp.contract.SettingContract;
import com.obraria.brickcoltd.mvp.ui.user.SettingActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the Setting screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = SettingModule.class, dependencies = AppComponent.class)
public interface SettingComponent {
    void inject(SettingActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        SettingComponent.Builder view(SettingContract.View view);

        /**
         * Supplies the parent whose exposed bindings this graph may use.
         */
        SettingComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless view and appComponent were both set.
         */
        SettingComponent build();
    }
}
