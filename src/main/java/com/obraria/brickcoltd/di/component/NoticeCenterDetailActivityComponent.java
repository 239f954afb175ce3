/*
 * Dagger component for NoticeCenterDetailActivityActivity: the builder binds its view and takes
 * AppComponent, build() checks both were set, and inject() fills the activity's @Inject fields.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.NoticeCenterDetailActivityModule;
import com.obraria.brickcoltd.mvp.contract.NoticeCenterDetailActivityContract;
import com.obraria.brickcoltd.mvp.ui.user.NoticeCenterDetailActivityActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the NoticeCenterDetailActivity screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = NoticeCenterDetailActivityModule.class, dependencies = AppComponent.class)
public interface NoticeCenterDetailActivityComponent {
    void inject(NoticeCenterDetailActivityActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Once bound, NoticeCenterDetailActivityModule's providers can request this view; null
         * throws NullPointerException immediately.
         */
        @BindsInstance
        NoticeCenterDetailActivityComponent.Builder view(NoticeCenterDetailActivityContract.View view);

        NoticeCenterDetailActivityComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Returns a new component on each call, so scoped instances are not shared between builds.
         */
        NoticeCenterDetailActivityComponent build();
    }
}
