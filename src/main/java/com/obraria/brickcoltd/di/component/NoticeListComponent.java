/*
 * Wires NoticeListActivity via Dagger, joining the view bound on the builder with NoticeListModule
 * and the AppComponent dependency.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.NoticeListModule;
import com.obraria.brickcoltd.mvp.contract.NoticeListContract;
import com.obraria.brickcoltd.mvp.ui.user.NoticeListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the NoticeList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = NoticeListModule.class, dependencies = AppComponent.class)
public interface NoticeListComponent {
    void inject(NoticeListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        NoticeListComponent.Builder view(NoticeListContract.View view);

        /**
         * Mandatory, because build() throws IllegalStateException without it.
         */
        NoticeListComponent.Builder appComponent(AppComponent appComponent);

        NoticeListComponent build();
    }
}
