/*
 * Supplies three pages to a view pager: about, information and contact fragments. A new fragment
 * is created whenever the pager asks for one of those positions.
 */
package com.zalnetra.bulletinplusandroid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.zalnetra.bulletinplusandroid.fragment.AboutFragment;
import com.zalnetra.bulletinplusandroid.fragment.ContactFragment;
import com.zalnetra.bulletinplusandroid.fragment.InformationFragment;

public class ChurchInformationPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must match the cases in getItem, where positions 0 to 2 each have a fragment.
     */
    private static final int FRAGMENT_COUNT = 3;

    public ChurchInformationPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position outside 0 to 2 falls through the switch and returns null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new AboutFragment();
                break;
            case 1:
                fragment = new InformationFragment();
                break;
            case 2:
                fragment = new ContactFragment();
        }
        return fragment;
    }


    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException thrown while the base class finishes its update is caught and
        // printed to standard output, so the pager carries on; any other exception still
        // propagates.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the fragments to be recreated when the data set changes
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return FRAGMENT_COUNT;
    }
}
