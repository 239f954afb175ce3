/*
 * Builds DrawRecordModel objects for dependency injection. get() first constructs the model with
 * the repository manager, then sets its Gson and Application fields through the static setters of
 * DrawRecordModel_MembersInjector. The three providers are stored when the factory is made, and
 * each one is asked for a value once per get(). As a result, every call returns a new, fully
 * populated model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawRecordModel_Factory implements Factory<DrawRecordModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public DrawRecordModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public DrawRecordModel get() {
        // Constructor injection has to come first because the field setters need an instance to
        // write into. Until the two lines below run, mGson and mApplication are still null.
        DrawRecordModel instance = newInstance(repositoryManagerProvider.get());
        DrawRecordModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        DrawRecordModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static DrawRecordModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new DrawRecordModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * This is static, so code that already holds a repository manager can build the model without
     * providers. The object it returns has no injected fields until the injector setters are
     * applied.
     */
    public static DrawRecordModel newInstance(IRepositoryManager repositoryManager) {
        return new DrawRecordModel(repositoryManager);
    }
}
