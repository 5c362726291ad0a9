/*
 * Returns a launcher-shortcut result to whatever started this screen. onCreate sets up the toolbar
 * and shows the shortcut variant of the church list. createShortcutIntent turns a chosen church
 * into the result Intent. That Intent always carries the MainActivity target Intent and the church
 * name, plus either a downloaded bitmap icon or the app launcher icon as a resource. Every branch
 * ends with setResult(RESULT_OK) and then finish. With a URL, this happens later, inside Picasso's
 * callback.
 */
package com.zalnetra.bulletinplusandroid.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.widget.TextView

import com.zalnetra.bulletinplusandroid.R
import com.zalnetra.bulletinplusandroid.fragment.ChurchListFragment
import com.zalnetra.bulletinplusandroid.util.FontUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class ShortcutActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var toolbarTitle: TextView
    // Picasso keeps only a weak reference to a Target: held here so the icon load still answers.
    private var iconTarget: Target? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shortcut)

        toolbar = findViewById(R.id.toolbar) as Toolbar
        toolbarTitle = findViewById(R.id.toolbar_title_textview) as TextView
        toolbar.title = ""
        toolbarTitle.setTypeface(FontUtils.getLightTypeface(this))

        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_action_back)
        ChurchListFragment.newShortcutInstance().show(supportFragmentManager)
    }

    /**
     * Create an intent for creating a launcher shortcut in the main activity for the church.
     */
    fun createShortcutIntent(churchId: String, churchName: String, iconUrl: String?) {
        val shortcutIntent = Intent()
        // The shortcut's launch target comes from MainActivity for this churchId. The outer Intent
        // only carries it, with the name and icon extras, back to the caller.
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, MainActivity.createShortcutIntent(this@ShortcutActivity, churchId))
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, churchName)

        // A null or empty URL skips the download and finishes at once with the launcher icon. Only
        // a non-empty URL makes the activity stay open until Picasso answers.
        if (iconUrl != null && iconUrl.length > 0) {
            Picasso.with(applicationContext)
                    .load(iconUrl)
                    .into(object : Target {
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                        }

                        override fun onBitmapFailed(errorDrawable: Drawable?) {
                            // A failed download still produces a shortcut. Its icon is a resource
                            // reference to the app launcher icon instead of a bitmap.
                            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(applicationContext, R.mipmap.ic_launcher))
                            setResult(Activity.RESULT_OK, shortcutIntent)
                            finish()
                        }

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            // The image is scaled with filtering to a fixed 128 by 128 whatever
                            // its size, so a 512x256 image comes out squashed to a square.
                            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 128, 128, true)
                            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, scaledBitmap)
                            setResult(Activity.RESULT_OK, shortcutIntent)
                            finish()
                        }
                    }.also { iconTarget = it })
        } else {
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(applicationContext, R.mipmap.ic_launcher))
            setResult(Activity.RESULT_OK, shortcutIntent)
            finish()
        }
    }
}
