/*
 * Fragment-scoped Dagger component for NewCircleListFragment: its builder requires the
 * NewCircleListContract.View and AppComponent, and inject() pushes NewCircleListModule's bindings
 * into the fragment.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.obraria.brickcoltd.di.module.NewCircleListModule;
import com.obraria.brickcoltd.mvp.contract.NewCircleListContract;
import com.obraria.brickcoltd.mvp.ui.circlenew.NewCircleListFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the NewCircleList screen's presenter from its view and the app component.
 */
@FragmentScope
@Component(modules = NewCircleListModule.class, dependencies = AppComponent.class)
public interface NewCircleListComponent {
    void inject(NewCircleListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        NewCircleListComponent.Builder view(NewCircleListContract.View view);

        NewCircleListComponent.Builder appComponent(AppComponent appComponent);

        NewCircleListComponent build();
    }
}
