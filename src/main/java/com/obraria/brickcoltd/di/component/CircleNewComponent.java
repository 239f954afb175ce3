/*
 * Dagger graph for CircleNewFragment under FragmentScope, so any CircleNewModule binding marked
 * with that scope is created once per component instance; the builder supplies the view and the
 * AppComponent.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.obraria.brickcoltd.di.module.CircleNewModule;
import com.obraria.brickcoltd.mvp.contract.CircleNewContract;
import com.obraria.brickcoltd.mvp.ui.fragment.CircleNewFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the CircleNew screen's presenter from its view and the app component.
 */
@FragmentScope
@Component(modules = CircleNewModule.class, dependencies = AppComponent.class)
public interface CircleNewComponent {
    void inject(CircleNewFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        CircleNewComponent.Builder view(CircleNewContract.View view);

        CircleNewComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if either setter was skipped.
         */
        CircleNewComponent build();
    }
}
