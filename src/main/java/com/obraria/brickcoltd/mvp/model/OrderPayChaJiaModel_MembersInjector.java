/*
 * Fills the Gson and Application fields of an OrderPayChaJiaModel that already exists. One
 * injector is built through create and keeps both providers. Each injectMembers call takes one
 * value from each provider and passes it to the matching static setter. Other code can also call
 * those setters directly to set a single field.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OrderPayChaJiaModel_MembersInjector implements
        MembersInjector<OrderPayChaJiaModel> {
    // Its get is called once on every injectMembers call, so a provider that is not scoped may
    // hand out a new Gson each time.
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OrderPayChaJiaModel_MembersInjector(Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<OrderPayChaJiaModel> create(Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new OrderPayChaJiaModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(OrderPayChaJiaModel instance) {
        // Gson is written before Application. If the Application provider throws, mGson is already
        // set and mApplication keeps whatever it held before.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(OrderPayChaJiaModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(OrderPayChaJiaModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
