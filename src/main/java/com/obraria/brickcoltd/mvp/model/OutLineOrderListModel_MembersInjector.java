/*
 * Sets the Gson and Application fields of an OutLineOrderListModel from two providers, separately
 * from its constructor. injectMembers takes one value from each provider and passes it to the
 * static setters, which other code can also call on a model that already exists.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutLineOrderListModel_MembersInjector implements MembersInjector<OutLineOrderListModel> {

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public OutLineOrderListModel_MembersInjector(
        Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<OutLineOrderListModel> create(
        Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

        return new OutLineOrderListModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(OutLineOrderListModel instance) {

        // Gson is set before Application, and each provider's get() is called once for every
        // instance injected.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * Writes the field directly, so mGson in the model cannot be private to it; a null argument is
     * stored unchanged.
     */
    public static void injectMGson(OutLineOrderListModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(
        OutLineOrderListModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
