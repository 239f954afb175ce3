/*
 * Dagger component under ActivityScope for AddressAddNewActivity. It combines AddressAddNewModule
 * with the app-wide MVPArms AppComponent and the screen's contract view, which is bound through
 * the builder.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.AddressAddNewModule;
import com.obraria.brickcoltd.mvp.contract.AddressAddNewContract;
import com.obraria.brickcoltd.mvp.ui.address.AddressAddNewActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the AddressAddNew screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = AddressAddNewModule.class, dependencies = AppComponent.class)
public interface AddressAddNewComponent {
    void inject(AddressAddNewActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Every builder method must be called before build(), because Dagger rejects an unset view
         * or app component.
         */
        @BindsInstance
        AddressAddNewComponent.Builder view(AddressAddNewContract.View view);

        AddressAddNewComponent.Builder appComponent(AppComponent appComponent);

        AddressAddNewComponent build();
    }
}
