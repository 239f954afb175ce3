/*
 * Dagger component under ActivityScope that injects AddressManagerNewActivity. It combines
 * AddressManagerNewModule with the MVPArms AppComponent dependency and the screen's contract view,
 * which is bound as an instance when the component is built.
 */
package com.obraria.brickcoltd.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.obraria.brickcoltd.di.module.AddressManagerNewModule;
import com.obraria.brickcoltd.mvp.contract.AddressManagerNewContract;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Builds the AddressManagerNew screen's presenter from its view and the app component.
 */
@ActivityScope
@Component(modules = AddressManagerNewModule.class, dependencies = AppComponent.class)
public interface AddressManagerNewComponent {
    void inject(AddressManagerNewActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The bound view must be the same object that the presenter reports to, which is normally
         * the activity itself.
         */
        @BindsInstance
        AddressManagerNewComponent.Builder view(AddressManagerNewContract.View view);

        AddressManagerNewComponent.Builder appComponent(AppComponent appComponent);

        AddressManagerNewComponent build();
    }
}
