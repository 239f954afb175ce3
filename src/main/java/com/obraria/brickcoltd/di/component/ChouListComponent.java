/*
 * Wires ChouListActivity through Dagger: the generated builder takes the view, bound as
 * ChouListContract.View, plus an AppComponent, and ChouListModule's bindings draw on both.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.ChouListModule;
import com.obraria.brickcoltd.mvp.contract.ChouListContract;
import com.obraria.brickcoltd.mvp.ui.chou.ChouListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the ChouList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = ChouListModule.class, dependencies = AppComponent.class)
public interface ChouListComponent {
    void inject(ChouListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        ChouListComponent.Builder view(ChouListContract.View view);

        ChouListComponent.Builder appComponent(AppComponent appComponent);

        ChouListComponent build();
    }
}
