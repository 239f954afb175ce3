/*
 * Dagger component for MyDrawedListActivity combining MyDrawedListModule's providers with the
 * AppComponent dependency and the view handed to the builder; inject() applies them to the
 * activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.MyDrawedListModule;
import com.obraria.brickcoltd.mvp.contract.MyDrawedListContract;
import com.obraria.brickcoltd.mvp.ui.draw.MyDrawedListActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the MyDrawedList screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = MyDrawedListModule.class, dependencies = AppComponent.class)
public interface MyDrawedListComponent {
    void inject(MyDrawedListActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MyDrawedListComponent.Builder view(MyDrawedListContract.View view);

        MyDrawedListComponent.Builder appComponent(AppComponent appComponent);

        MyDrawedListComponent build();
    }
}
