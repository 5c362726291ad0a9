/*
 * Supplies a ViewPager with one fragment per tab. All the fragments are built once in the
 * constructor from each tab's first content item.
 */
package com.zalnetra.bulletinplusandroid.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter

import com.zalnetra.bulletinplusandroid.fragment.build.FragmentFactory
import com.zalnetra.bulletinplusandroid.model.Tab
import com.zalnetra.bulletinplusandroid.retrofit.model.Button

import timber.log.Timber

class HorizontalTabAdapter(fm: FragmentManager, tabWithContentLists: List<Tab>) : FragmentPagerAdapter(fm) {

    private val mFragments: MutableList<Fragment>

    init {
        mFragments = ArrayList()
        for (tab in tabWithContentLists) {
            // Tabs without content are skipped, so page positions can differ from tab indices. For
            // example, tabs [A, empty, C] give two pages, with C at position 1.
            if (!tab.tabContent.isEmpty()) {
                // The first content item must be a Button, or this cast throws ClassCastException.
                val fragment = FragmentFactory.createFragment(tab.tabContent[0] as Button)
                mFragments.add(fragment)
            }
        }
    }

    override fun getItem(position: Int): Fragment {
        Timber.d("getItem Horizontal TAB ADAPTER %s", position)
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    /**
     * Makes the ViewPager drop and re-add every page whenever notifyDataSetChanged is called.
     */
    override fun getItemPosition(`object`: Any?): Int {
        return PagerAdapter.POSITION_NONE
    }
}
