/*
 * Builds the main pager's pages once, when the adapter is constructed. With church data it makes
 * one fragment per button through FragmentFactory; without data it makes five placeholder
 * fragments. getItem returns those stored instances and getCount gives their number.
 */
package com.zalnetra.bulletinplusandroid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.zalnetra.bulletinplusandroid.fragment.StubFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.FragmentFactory;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.retrofit.model.ChurchData;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm, ChurchData churchData) {
        super(fm);
        // Button order sets page order, and an empty button list gives zero pages.
        for (Button button : churchData.buttons) {
            Fragment fragment = FragmentFactory.createFragment(button);
            mFragments.add(fragment);
        }
    }

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        for (int i = 0; i < 5; i++) {
            Fragment fragment = new StubFragment();
            mFragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than a new one, so the list built in the constructor
        // decides what every page shows.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the fragments to be recreated when the data set changes
        return PagerAdapter.POSITION_NONE;
    }
}
