/*
 * Dagger component for MainActivity whose builder collects the MainContract.View and AppComponent;
 * build() then creates the graph that inject() uses to populate the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.MainModule;
import com.obraria.brickcoltd.mvp.contract.MainContract;
import com.obraria.brickcoltd.mvp.ui.activity.MainActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the Main screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = MainModule.class, dependencies = AppComponent.class)
public interface MainComponent {
    /**
     * Must run on a built instance; fields come from MainModule or from provision methods
     * AppComponent declares.
     */
    void inject(MainActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MainComponent.Builder view(MainContract.View view);

        MainComponent.Builder appComponent(AppComponent appComponent);

        MainComponent build();
    }
}
