/*
 * Presenter that keeps the DataManager a caller passes to setDataManager.
 */
package com.zalnetra.bulletinplusandroid.mvp.presenter;

import com.zalnetra.bulletinplusandroid.DataManager;

public class MainFragmentPresenter {

    private DataManager mDataManager;

    public void setDataManager(DataManager dataManager) {
        this.mDataManager = dataManager;
    }
}
