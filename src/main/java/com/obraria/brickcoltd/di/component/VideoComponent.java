/*
 * Dagger component for a Video activity: the builder collects the view and AppComponent, build()
 * creates the graph, and inject() fills the activity's fields.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.VideoModule;
import com.obraria.brickcoltd.mvp.contract.VideoContract;
import com.obraria.brickcoltd.mvp.ui.order.VideoActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the Video screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = VideoModule.class, dependencies = AppComponent.class)
public interface VideoComponent {
    void inject(VideoActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        VideoComponent.Builder view(VideoContract.View view);

        VideoComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless both view() and appComponent() were called
         * first.
         */
        VideoComponent build();
    }
}
