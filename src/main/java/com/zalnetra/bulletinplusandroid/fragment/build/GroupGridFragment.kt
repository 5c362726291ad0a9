/*
 * Shows a group Button's child buttons as a grid under a header image. newInstance stores the
 * Button, onCreateView inflates the layout and finds the header view, and onViewCreated sizes the
 * grid, colors the background and fills the adapter. Tapping a cell builds the next screen for
 * that child Button through FragmentFactory and shows it under the child's name.
 */
package com.zalnetra.bulletinplusandroid.fragment.build

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout

import com.zalnetra.bulletinplusandroid.R
import com.zalnetra.bulletinplusandroid.adapter.GroupGridAdapter
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment
import com.zalnetra.bulletinplusandroid.model.DeviceType
import com.zalnetra.bulletinplusandroid.retrofit.model.Button
import com.zalnetra.bulletinplusandroid.util.DeviceUtils

class GroupGridFragment : BaseFragment() {
    /**
     * Set only by newInstance. When it is null, the let block in onViewCreated is skipped, leaving
     * no adapter, background color or header image.
     */
    private var mButton: Button? = null
    private lateinit var mGridView: GridView
    private lateinit var mRootLayout: LinearLayout

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater!!.inflate(R.layout.fragment_group_grid, container, false)
        mHeaderImageView = rootView.findViewById(R.id.group_header_imageview) as ImageView
        prepareOnCreateView(container, savedInstanceState)
        return rootView
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mGridView = view?.findViewById(R.id.group_gridview) as GridView

        val deviceType = DeviceUtils.getDeviceType(context)
        // Tablets get three columns, and other devices keep the column count from the layout.
        if (deviceType == DeviceType.TABLET) {
            mGridView.numColumns = 3
        }

        mRootLayout = view!!.findViewById(R.id.group_root_layout) as LinearLayout

        mButton?.let {
            // Color.parseColor throws IllegalArgumentException when gridBackgroundColor is not a
            // color string such as #RRGGBB.
            mRootLayout.setBackgroundColor(Color.parseColor(it.gridBackgroundColor))
            loadImageAsync(it.headerImageUrl, mHeaderImageView)
            val adapter = GroupGridAdapter(context, it.buttons, it.iconBackground, it.showTitles, it.titlesColor)
            mGridView.adapter = adapter
            mGridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> openNextScreen(parent, position) }
        }
    }

    private fun openNextScreen(parent: AdapterView<*>, position: Int) {
        // The cast relies on GroupGridAdapter returning Button items from getItem.
        val button = parent.getItemAtPosition(position) as Button
        val fragment = FragmentFactory.createFragment(button)
        fragment.show(activity, button.name)
    }

    companion object {
        fun newInstance(button: Button): GroupGridFragment {
            val fragment = GroupGridFragment()
            fragment.mButton = button
            return fragment
        }
    }
}
