/*
 * Fills a SettingsFragment's DataManager field from a provider kept since construction;
 * injectMembers does the null check and the write, while injectMDataManager writes straight from a
 * provider given by the caller.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import com.zalnetra.bulletinplusandroid.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mDataManager on a SettingsFragment for Dagger. The field must stay non-private for this
 * direct assignment to compile.
 */
@SuppressWarnings("all")
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {

    private final Provider<DataManager> mDataManagerProvider;

    public SettingsFragment_MembersInjector(Provider<DataManager> dataManagerProvider
    ) {
        // With assertions off a null provider is accepted here and fails only when an injection
        // calls get().
        assert dataManagerProvider != null;
        this.mDataManagerProvider = dataManagerProvider;

    }

    public static MembersInjector<SettingsFragment> create(Provider<DataManager> dataManagerProvider) {

        return new SettingsFragment_MembersInjector(
                dataManagerProvider);

    }

    @Override
    public void injectMembers(SettingsFragment instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Calling injectMembers again on the same fragment replaces the field with a fresh get()
        // result.
        instance.mDataManager = mDataManagerProvider.get();

    }

    public static void injectMDataManager(
            SettingsFragment instance, Provider<DataManager> dataManagerProvider) {
        instance.mDataManager = dataManagerProvider.get();
    }
}
