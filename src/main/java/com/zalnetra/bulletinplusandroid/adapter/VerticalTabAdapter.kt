/*
 * Shows a list of tabs as RecyclerView rows, each with a title over a coloured or image
 * background. Tapping the title opens that tab's content. On each tap, a new fragment is built
 * from the tab's first content item, and tabs with no content ignore the tap. ViewHolder finds its
 * views once and sets the light typeface, so binding only sets text, colour, image and the click
 * listener.
 */
package com.zalnetra.bulletinplusandroid.adapter

import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalnetra.bulletinplusandroid.R
import com.zalnetra.bulletinplusandroid.fragment.build.FragmentFactory
import com.zalnetra.bulletinplusandroid.model.Tab
import com.zalnetra.bulletinplusandroid.retrofit.model.Button
import com.zalnetra.bulletinplusandroid.util.FontUtils
import com.squareup.picasso.Picasso

class VerticalTabAdapter(
        private var mContainerFragment: Fragment,
        private var mTabs: List<Tab>
) : RecyclerView.Adapter<VerticalTabAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalTabAdapter.ViewHolder {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params and leaves adding it to the RecyclerView.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.vertical_tab_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mTabs.size
    }

    override fun onBindViewHolder(holder: VerticalTabAdapter.ViewHolder, position: Int) {
        holder.mTitleTextView.setText(mTabs[position].tabTitle)

        // The string "0" means no colour, so the layout's one shows, also in a recycled holder. Any
        // other value must parse with Color.parseColor, such as "#RRGGBB", or it throws
        // IllegalArgumentException.
        if (mTabs[position].tabBackgroundColor != "0") {
            holder.mImageView.setBackgroundColor(Color.parseColor(mTabs[position].tabBackgroundColor))
        } else {
            holder.mImageView.setBackgroundResource(R.color.colorPrimary)
        }

        // The string "0" means no background image, so a recycled holder drops the one it had.
        // Any other value is loaded as a Picasso path or URL.
        if (mTabs[position].tabBackgroundImage != "0") {
            Picasso.with(holder.mImageView.context)
                    .load(mTabs[position].tabBackgroundImage)
                    .into(holder.mImageView)
        } else {
            Picasso.with(holder.mImageView.context).cancelRequest(holder.mImageView)
            holder.mImageView.setImageDrawable(null)
        }

        // The listener keeps the bind-time position and reads mTabs again when tapped. A rebind
        // replaces the listener with one for the holder's new row.
        holder.mTitleTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!mTabs[position].tabContent.isEmpty()) {
                    // A first content item that is not a Button makes this cast throw
                    // ClassCastException.
                    val fragment = FragmentFactory.createFragment(mTabs[position].tabContent[0] as Button)
                    // Shown with the container fragment's activity, tagged with the fragment's
                    // canonical class name, so fragments of one class share a tag.
                    fragment.show(mContainerFragment.activity,
                            fragment.javaClass.getCanonicalName())
                }
            }
        })
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImageView: ImageView
        var mTitleTextView: TextView

        init {
            mImageView = itemView.findViewById<View>(R.id.vertical_tab_item_imageview) as ImageView
            mTitleTextView = itemView.findViewById<View>(R.id.vertical_tab_title_textview) as TextView
            mTitleTextView.setTypeface(FontUtils.getLightTypeface(mTitleTextView.context))
        }
    }

}
