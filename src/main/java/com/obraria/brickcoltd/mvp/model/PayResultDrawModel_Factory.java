/*
 * Creates PayResultDrawModel instances. get() constructs one with the repository manager, then
 * fills its Gson and Application fields through the static setters of
 * PayResultDrawModel_MembersInjector. The providers are held for the factory's lifetime and read
 * again on each get(), so each call yields a new model.
 */
package com.obraria.brickcoltd.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayResultDrawModel_Factory implements Factory<PayResultDrawModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public PayResultDrawModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public PayResultDrawModel get() {
        // Field setters run only after construction, so both fields are null while the constructor
        // executes.
        PayResultDrawModel instance = newInstance(repositoryManagerProvider.get());
        PayResultDrawModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        PayResultDrawModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static PayResultDrawModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new PayResultDrawModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Builds the model with its repository manager only; callers must inject the two fields
     * themselves.
     */
    public static PayResultDrawModel newInstance(IRepositoryManager repositoryManager) {
        return new PayResultDrawModel(repositoryManager);
    }
}
