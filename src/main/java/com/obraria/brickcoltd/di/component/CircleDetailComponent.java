/*
 * Wires CircleDetailActivity through Dagger: CircleDetailModule's bindings combine with the view
 * instance given to the builder and with the AppComponent's exposed objects.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.CircleDetailModule;
import com.obraria.brickcoltd.mvp.contract.CircleDetailContract;
import com.obraria.brickcoltd.mvp.ui.circlenew.CircleDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CircleDetail screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = CircleDetailModule.class, dependencies = AppComponent.class)
public interface CircleDetailComponent {
    void inject(CircleDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CircleDetailComponent.Builder view(CircleDetailContract.View view);

        CircleDetailComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Checks that view and appComponent were both set, throwing IllegalStateException
         * otherwise, and returns a new graph instance.
         */
        CircleDetailComponent build();
    }
}
