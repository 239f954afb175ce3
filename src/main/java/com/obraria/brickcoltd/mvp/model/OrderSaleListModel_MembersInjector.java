/*
 * Fills mGson and mApplication on an existing OrderSaleListModel. create stores two providers.
 * injectMembers takes one value from each and hands it to the static setters.
 * OrderSaleListModel_Factory also calls those setters directly right after it constructs a model.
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
public final class OrderSaleListModel_MembersInjector implements MembersInjector<OrderSaleListModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OrderSaleListModel_MembersInjector(Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<OrderSaleListModel> create(Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new OrderSaleListModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(OrderSaleListModel instance) {
        // Gson goes in first. If the Application provider throws, mGson is already updated and
        // mApplication is not.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    // A direct assignment to a package-visible field. A null instance throws NullPointerException.
    public static void injectMGson(OrderSaleListModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(OrderSaleListModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
