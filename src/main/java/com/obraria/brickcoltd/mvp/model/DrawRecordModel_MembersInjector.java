/*
 * Fills the injected Gson and Application fields of a DrawRecordModel that already exists.
 * injectMembers takes one value from each provider and passes it to the static setters.
 * DrawRecordModel_Factory calls those same setters directly after construction, so both paths set
 * the fields the same way.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawRecordModel_MembersInjector implements MembersInjector<DrawRecordModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public DrawRecordModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<DrawRecordModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new DrawRecordModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(DrawRecordModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * This is a plain assignment with no null check. It can reach the field because the field is
     * package-visible and this class lives in the model's package.
     */
    public static void injectMGson(DrawRecordModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(DrawRecordModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
