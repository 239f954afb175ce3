/*
 * Dagger graph for a UserWeChat activity: it merges UserWeChatModule with the bindings
 * AppComponent exposes and is built once per activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.UserWeChatModule;
import com.obraria.brickcoltd.mvp.contract.UserWeChatContract;
import com.obraria.brickcoltd.mvp.ui.user.UserWeChatActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the UserWeChat screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = UserWeChatModule.class, dependencies = AppComponent.class)
public interface UserWeChatComponent {
    /**
     * Call this after build() and before the activity uses any injected field, because those
     * fields stay unset until then.
     */
    void inject(UserWeChatActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        UserWeChatComponent.Builder view(UserWeChatContract.View view);

        UserWeChatComponent.Builder appComponent(AppComponent appComponent);

        UserWeChatComponent build();
    }
}
