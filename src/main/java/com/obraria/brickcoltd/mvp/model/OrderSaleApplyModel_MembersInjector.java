/*
 * Sets the Gson and Application fields on an existing OrderSaleApplyModel.
 * OrderSaleApplyModel_Factory calls the two static setters right after it constructs the model.
 * injectMembers serves callers that hold only the instance, reading one value from each stored
 * provider.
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
public final class OrderSaleApplyModel_MembersInjector implements MembersInjector<OrderSaleApplyModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OrderSaleApplyModel_MembersInjector(Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<OrderSaleApplyModel> create(Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new OrderSaleApplyModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(OrderSaleApplyModel instance) {
        // The order is fixed: Gson, then Application. If the second provider throws, mGson stays
        // assigned while mApplication keeps its earlier value.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    // A plain assignment to a package-visible field. Passing a null instance throws
    // NullPointerException, while a null Gson is simply stored.
    public static void injectMGson(OrderSaleApplyModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(OrderSaleApplyModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
