/*
 * Dagger graph for a UserNick activity that combines UserNickModule with what AppComponent
 * exposes; callers build it first and then call inject() on the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.UserNickModule;
import com.obraria.brickcoltd.mvp.contract.UserNickContract;
import com.obraria.brickcoltd.mvp.ui.user.UserNickActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the UserNick screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = UserNickModule.class, dependencies = AppComponent.class)
public interface UserNickComponent {
    void inject(UserNickActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        UserNickComponent.Builder view(UserNickContract.View view);

        /**
         * Required: the generated build() throws IllegalStateException if this was never set.
         */
        UserNickComponent.Builder appComponent(AppComponent appComponent);

        UserNickComponent build();
    }
}
