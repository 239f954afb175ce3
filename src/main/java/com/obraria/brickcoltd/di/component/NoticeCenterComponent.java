/*
 * Activity-scoped Dagger component that feeds NoticeCenterActivity from NoticeCenterModule and
 * AppComponent, with the screen's view bound into the graph through the builder.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.NoticeCenterModule;
import com.obraria.brickcoltd.mvp.contract.NoticeCenterContract;
import com.obraria.brickcoltd.mvp.ui.user.NoticeCenterActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the NoticeCenter screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = NoticeCenterModule.class, dependencies = AppComponent.class)
public interface NoticeCenterComponent {
    void inject(NoticeCenterActivity activity);

    /**
     * Call view() and appComponent() in any order, both before build().
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        NoticeCenterComponent.Builder view(NoticeCenterContract.View view);

        NoticeCenterComponent.Builder appComponent(AppComponent appComponent);

        NoticeCenterComponent build();
    }
}
