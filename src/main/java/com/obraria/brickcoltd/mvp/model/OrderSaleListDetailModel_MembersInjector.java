/*
 * Assigns Gson and Application to an OrderSaleListDetailModel after construction. The injector
 * keeps the two providers given to create. injectMembers fetches one value from each and calls the
 * static setters. OrderSaleListDetailModel_Factory uses those setters directly instead of going
 * through an injector instance.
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
public final class OrderSaleListDetailModel_MembersInjector implements MembersInjector<OrderSaleListDetailModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OrderSaleListDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<OrderSaleListDetailModel> create(Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new OrderSaleListDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(OrderSaleListDetailModel instance) {
        // Gson is written before Application. An exception from the second provider leaves mGson
        // set and mApplication unchanged.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    // A direct field write, so the field must be reachable from this package. A null instance
    // throws NullPointerException.
    public static void injectMGson(OrderSaleListDetailModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(OrderSaleListDetailModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
