/*
 * Dagger component for NoticeMessageActivity: build() assembles NoticeMessageModule's providers,
 * the bound NoticeMessageContract.View and AppComponent's exposed types, and inject() hands them
 * to the activity.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.NoticeMessageModule;
import com.obraria.brickcoltd.mvp.contract.NoticeMessageContract;
import com.obraria.brickcoltd.mvp.ui.user.NoticeMessageActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the NoticeMessage screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = NoticeMessageModule.class, dependencies = AppComponent.class)
public interface NoticeMessageComponent {
    void inject(NoticeMessageActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * A null view is refused here rather than failing later inside a provider.
         */
        @BindsInstance
        NoticeMessageComponent.Builder view(NoticeMessageContract.View view);

        NoticeMessageComponent.Builder appComponent(AppComponent appComponent);

        NoticeMessageComponent build();
    }
}
