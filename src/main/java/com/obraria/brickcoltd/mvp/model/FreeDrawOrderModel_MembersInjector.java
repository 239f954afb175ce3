/*
 * Sets mGson and mApplication on a FreeDrawOrderModel that already exists. injectMembers reads
 * each provider once and passes the values to the static setters. FreeDrawOrderModel_Factory calls
 * the same setters directly after it builds a model, so the fields end up set identically either
 * way.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeDrawOrderModel_MembersInjector implements MembersInjector<FreeDrawOrderModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public FreeDrawOrderModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<FreeDrawOrderModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new FreeDrawOrderModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(FreeDrawOrderModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * This writes straight to the package-visible field with no null check. A null value is stored
     * unchanged.
     */
    public static void injectMGson(FreeDrawOrderModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(FreeDrawOrderModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
