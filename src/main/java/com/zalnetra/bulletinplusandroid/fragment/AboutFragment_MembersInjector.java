/*
 * Holds a DataManager provider and, for each AboutFragment handed to injectMembers, stores the
 * provider's current value in its field; the static injectMDataManager takes the provider per call
 * instead.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import com.zalnetra.bulletinplusandroid.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mDataManager on a AboutFragment for Dagger. The field must stay non-private for this
 * direct assignment to compile.
 */
@SuppressWarnings("all")
public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {

    private final Provider<DataManager> mDataManagerProvider;

    public AboutFragment_MembersInjector(Provider<DataManager> dataManagerProvider
    ) {
        assert dataManagerProvider != null;
        this.mDataManagerProvider = dataManagerProvider;

    }

    public static MembersInjector<AboutFragment> create(Provider<DataManager> dataManagerProvider) {

        return new AboutFragment_MembersInjector(
                dataManagerProvider);

    }

    @Override
    public void injectMembers(AboutFragment instance) {

        // A null fragment is refused up front with a message, before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.mDataManager = mDataManagerProvider.get();

    }

    public static void injectMDataManager(
            AboutFragment instance, Provider<DataManager> dataManagerProvider) {
        // Unlike injectMembers there is no null check, so a null instance fails with a plain
        // NullPointerException on this write.
        instance.mDataManager = dataManagerProvider.get();
    }
}
