/*
 * Dagger component for the About screen under ActivityScope: it takes the view as a bound instance
 * and the MVPArms AppComponent as a dependency, then fills AboutActivity's injected fields from
 * AboutModule's bindings.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.AboutModule;
import com.obraria.brickcoltd.mvp.contract.AboutContract;
import com.obraria.brickcoltd.mvp.ui.user.AboutActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the About screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = AboutModule.class, dependencies = AppComponent.class)
public interface AboutComponent {
    void inject(AboutActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * view and appComponent must both be supplied before build().
         */
        @BindsInstance
        AboutComponent.Builder view(AboutContract.View view);

        AboutComponent.Builder appComponent(AppComponent appComponent);

        AboutComponent build();
    }
}
