/*
 * Assigns the Gson and Application dependencies to a FreeDrawOrderDetailModel that has already
 * been constructed. injectMembers takes one value from each provider and passes it to the static
 * setters. FreeDrawOrderDetailModel_Factory also calls those same setters immediately after
 * construction, so both routes end in the same state.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeDrawOrderDetailModel_MembersInjector implements MembersInjector<FreeDrawOrderDetailModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public FreeDrawOrderDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
                                                    Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<FreeDrawOrderDetailModel> create(Provider<Gson> mGsonProvider,
                                                                   Provider<Application> mApplicationProvider) {
        return new FreeDrawOrderDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(FreeDrawOrderDetailModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * This plain assignment reaches the package-visible field because this class shares the
     * model's package. Nothing checks for null.
     */
    public static void injectMGson(FreeDrawOrderDetailModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    /**
     * This is the same direct write as above, applied to the Application field.
     */
    public static void injectMApplication(FreeDrawOrderDetailModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
