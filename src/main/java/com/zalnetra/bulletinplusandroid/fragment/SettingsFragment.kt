/*
 * Shows the preferences screen and lets the user leave the current church. The church preference
 * displays the stored church name. Tapping it starts an unregistration service with the church ID,
 * closes the activity and clears church data through the injected DataManager.
 */
package com.zalnetra.bulletinplusandroid.fragment

import android.content.Intent
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceFragment

import com.zalnetra.bulletinplusandroid.BulletinApplication
import com.zalnetra.bulletinplusandroid.DataManager
import com.zalnetra.bulletinplusandroid.R
import com.zalnetra.bulletinplusandroid.service.GCMUnregistrationService
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils

import javax.inject.Inject

class SettingsFragment : PreferenceFragment() {

    @Inject
    lateinit var mDataManager: DataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = activity.application as BulletinApplication
        // Injection must run before anything reads mDataManager, which is lateinit and would throw
        // if read first.
        application.applicationComponent.inject(this)
        addPreferencesFromResource(R.xml.preferences)

        val churchPref: Preference = findPreference(getString(R.string.church_preference_key))
        val currentChurchName = PreferenceUtils.getChurchName(activity)
        churchPref.setTitle(currentChurchName)
        churchPref.setOnPreferenceClickListener {
            val churchID = PreferenceUtils.getChurchID(activity)

            val unregisterIntent = Intent(activity, GCMUnregistrationService::class.java)
            unregisterIntent.putExtra("church_id", churchID)
            activity.startService(unregisterIntent)

            activity.finish()
            mDataManager.clearChurchData()
            // Returning true marks the click as handled.
            true
        }
    }
}
