/*
 * Dagger wiring for PictureGalleryActivity; @ActivityScope bindings here exist once per built
 * component instance.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.PictureGalleryModule;
import com.obraria.brickcoltd.mvp.contract.PictureGalleryContract;
import com.obraria.brickcoltd.mvp.ui.activity.PictureGalleryActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the PictureGallery screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = PictureGalleryModule.class, dependencies = AppComponent.class)
public interface PictureGalleryComponent {
    void inject(PictureGalleryActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        PictureGalleryComponent.Builder view(PictureGalleryContract.View view);

        /**
         * Supplies the parent whose exposed bindings this graph may use.
         */
        PictureGalleryComponent.Builder appComponent(AppComponent appComponent);

        /**
         * Fails with IllegalStateException unless view and appComponent were both set.
         */
        PictureGalleryComponent build();
    }
}
