/*
 * Writes Gson and Application into an OrderSaleDetailModel after it has been constructed. create
 * wraps the two providers. injectMembers draws one value from each and forwards them to the static
 * setters, which OrderSaleDetailModel_Factory also calls directly.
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
public final class OrderSaleDetailModel_MembersInjector implements MembersInjector<OrderSaleDetailModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OrderSaleDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<OrderSaleDetailModel> create(Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new OrderSaleDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(OrderSaleDetailModel instance) {
        // Each call draws fresh values from both providers. Gson is assigned first, so a failure
        // in the Application provider leaves only mGson updated.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    // Needs mGson to be at least package-visible, because the assignment is direct. A null
    // instance throws NullPointerException.
    public static void injectMGson(OrderSaleDetailModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(OrderSaleDetailModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
