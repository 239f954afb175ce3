/*
 * Fragment-scoped Dagger component: the builder takes a MessageContract.View and AppComponent,
 * build() makes the graph, and inject() fills MineFragment's @Inject fields from MessageModule.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.obraria.brickcoltd.di.module.MessageModule;
import com.obraria.brickcoltd.mvp.contract.MessageContract;
import com.obraria.brickcoltd.mvp.ui.fragment.MineFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the Message screen's presenter from its view and the app component.
 */
@FragmentScope
@Component(modules = MessageModule.class, dependencies = AppComponent.class)
public interface MessageComponent {
    void inject(MineFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        MessageComponent.Builder view(MessageContract.View view);

        MessageComponent.Builder appComponent(AppComponent appComponent);

        MessageComponent build();
    }
}
