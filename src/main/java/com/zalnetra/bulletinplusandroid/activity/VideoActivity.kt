/*
 * Plays the video whose path or URL arrives in the "url_extra" string extra, in a VideoView with
 * standard media controls. A progress bar shows until the player is prepared.
 */
package com.zalnetra.bulletinplusandroid.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.VideoView

import butterknife.BindView
import butterknife.ButterKnife

import com.zalnetra.bulletinplusandroid.R

class VideoActivity : AppCompatActivity() {
    @BindView(R.id.videoview) lateinit var mVideoView: VideoView
    @BindView(R.id.video_loading_progressbar) lateinit var mProgressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        ButterKnife.bind(this)

        val mc = MediaController(this)
        // Anchored to the video view and driving it as its player, so the controller's play, pause
        // and seek buttons act on mVideoView.
        mc.setAnchorView(mVideoView)
        mc.setMediaPlayer(mVideoView)
        mVideoView.setMediaController(mc)

        val url = intent.getStringExtra("url_extra")
        mVideoView.setVideoPath(url)

        mVideoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mediaPlayer: MediaPlayer?) {
                mProgressBar.visibility = View.GONE
            }
        })

        // Called before preparation ends. VideoView keeps the request and starts playing once
        // prepared.
        mVideoView.start()
    }
}
