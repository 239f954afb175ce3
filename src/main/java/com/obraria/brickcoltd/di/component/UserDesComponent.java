/*
 * Dagger component for one UserDes activity: the builder takes the view and AppComponent, build()
 * creates the graph, and inject() then fills the activity's injected fields.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.UserDesModule;
import com.obraria.brickcoltd.mvp.contract.UserDesContract;
import com.obraria.brickcoltd.mvp.ui.user.UserDesActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the UserDes screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = UserDesModule.class, dependencies = AppComponent.class)
public interface UserDesComponent {
    void inject(UserDesActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Any object in this graph that asks for UserDesContract.View gets this same view.
         */
        @BindsInstance
        UserDesComponent.Builder view(UserDesContract.View view);

        UserDesComponent.Builder appComponent(AppComponent appComponent);

        UserDesComponent build();
    }
}
