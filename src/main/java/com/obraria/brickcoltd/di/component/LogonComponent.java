package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.LogonModule;
import com.obraria.brickcoltd.mvp.contract.LogonContract;
import com.obraria.brickcoltd.mvp.ui.login.LogonActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the Logon screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = LogonModule.class, dependencies = AppComponent.class)
public interface LogonComponent {
    void inject(LogonActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        LogonComponent.Builder view(LogonContract.View view);

        LogonComponent.Builder appComponent(AppComponent appComponent);

        LogonComponent build();
    }
}
