/*
 * Injects the Gson and Application fields into a FreeDrawModel that already exists. injectMembers
 * pulls one value from each provider and delegates to the static setters. FreeDrawModel_Factory
 * also calls those setters directly after construction, which keeps both injection paths
 * identical.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeDrawModel_MembersInjector implements MembersInjector<FreeDrawModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public FreeDrawModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<FreeDrawModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new FreeDrawModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(FreeDrawModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * This is a direct write to a package-visible field with no checks. A null argument is stored
     * as is.
     */
    public static void injectMGson(FreeDrawModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(FreeDrawModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
