/*
 * Builds a tab screen from a Button. A pager, fed by HorizontalTabAdapter through the child
 * fragment manager, holds one page per tab, and a row of colored TextViews above it acts as the
 * tab strip. Each tab label switches the pager to its own index, so the labels and pages must stay
 * in the same order as button.tabs.
 */
package com.zalnetra.bulletinplusandroid.fragment.build

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zalnetra.bulletinplusandroid.R
import com.zalnetra.bulletinplusandroid.adapter.HorizontalTabAdapter
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment
import com.zalnetra.bulletinplusandroid.retrofit.model.Button
import com.zalnetra.bulletinplusandroid.util.FontUtils
import com.zalnetra.bulletinplusandroid.view.NonSwipeableViewPager

class HorizontalTabFragment : BaseFragment() {
    private var mButton: Button? = null
    private lateinit var mViewPager: NonSwipeableViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_horizontal_tab, container, false)
        prepareOnCreateView(container, savedInstanceState)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewPager = view.findViewById(R.id.horizontal_tab_view_pager) as NonSwipeableViewPager

        mButton?.let {
            // The child fragment manager keeps the tab pages nested inside this fragment.
            val fragmentManager = childFragmentManager
            val adapter = HorizontalTabAdapter(fragmentManager, it.tabs)
            mViewPager.adapter = adapter
            adapter.notifyDataSetChanged()

            val textViewContainer = view.findViewById(R.id.horizontal_textview_container) as LinearLayout

            for (i in 0..it.tabs.size - 1) {
                val textView = TextView(context)
                val height = resources.getDimension(R.dimen.tab_height).toInt()
                // Width 0 with weight 1 splits the row equally, so with four tabs each label gets
                // a quarter of the container width.
                val lp = LinearLayout.LayoutParams(0, height, 1f)
                textView.gravity = Gravity.CENTER
                // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to
                // avoid scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tab_text_size))
                textView.layoutParams = lp
                textViewContainer.addView(textView)
                textView.text = it.tabs[i].tabTitle
                textView.setTextColor(Color.WHITE)
                textView.typeface = FontUtils.getLightTypeface(context)
                textView.setBackgroundColor(Color.parseColor(it.tabs[i].tabBackgroundColor))

                // Each listener captures its own i, and passing true makes the pager smooth-scroll
                // to that page.
                textView.setOnClickListener { mViewPager.setCurrentItem(i, true) }
            }
        }
    }

    /**
     * Divides by the screen density and truncates toward zero: at density 2.0, both 300 px and 301
     * px give 150.
     */
    fun dpFromPx(context: Context, px: Float): Int {
        return (px / context.resources.displayMetrics.density).toInt()
    }

    companion object {
        fun newInstance(button: Button): HorizontalTabFragment {
            val fragment = HorizontalTabFragment()
            fragment.mButton = button
            return fragment
        }
    }
}
