/*
 * Shows one button's tabs as a vertical list. newInstance stores the Button in a field.
 * onCreateView inflates the layout, and onViewCreated then finds the RecyclerView and gives it a
 * linear layout manager and a VerticalTabAdapter built from the button's tabs.
 */
package com.zalnetra.bulletinplusandroid.fragment.build

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalnetra.bulletinplusandroid.R
import com.zalnetra.bulletinplusandroid.adapter.VerticalTabAdapter
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment
import com.zalnetra.bulletinplusandroid.retrofit.model.Button

class VerticalTabFragment : BaseFragment() {

    private lateinit var mRecyclerView: RecyclerView

    /**
     * Null unless set by newInstance. While null, initComponent still finds the RecyclerView but
     * gives it no adapter or layout manager, so the list stays empty.
     */
    private var mButton: Button? = null

    companion object {

        fun newInstance(button: Button): VerticalTabFragment {

            val fragment = VerticalTabFragment()

            fragment.mButton = button

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View? = inflater.inflate(
            R.layout.fragment_vertical_tab,
            container,
            false
        )

        // Runs after inflation, but is not given the inflated view.
        prepareOnCreateView(container, savedInstanceState)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initComponent(view)
    }

    private fun initComponent(view: View) {
        // Inside this block a bare this means the view, so the adapter below is given
        // this@VerticalTabFragment.
        with(view) {
            mRecyclerView = findViewById(R.id.vertical_tab_recyclerview) as RecyclerView

            mButton?.let { button ->

                val verticalTabAdapter = VerticalTabAdapter(this@VerticalTabFragment, button.tabs)

                // Here activity is the fragment's host activity, used as the context for the
                // layout manager.
                val linearLayoutManager = LinearLayoutManager(activity)

                mRecyclerView.layoutManager = linearLayoutManager

                mRecyclerView.adapter = verticalTabAdapter
            }
        }
    }
}
