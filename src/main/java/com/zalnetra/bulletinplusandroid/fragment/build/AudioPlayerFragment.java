/*
 * Plays one audio URL through AudioPlayerService and shows its state, talking to the service only
 * through broadcast intents. onCreateView starts the service with the "audio_url" argument when it
 * is not yet running. The play and pause buttons send "play" and "pause", and a user drag on the
 * seek bar sends "seek_audio". While the fragment is started, a timer asks for progress every
 * second, and AudioUpdateReceiver applies the service's replies to the buttons, seek bar and time
 * labels. The receiver and timer are set up in onStart and torn down in onStop, and onDestroy
 * stops the service.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.service.AudioPlayerService;
import com.zalnetra.bulletinplusandroid.util.FontUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AudioPlayerFragment extends BaseFragment implements View.OnClickListener {
    private Button mPlayButton, mPauseButton;
    private SeekBar mSeekBar;
    private TextView mDurationTextView, mProgressTextView;
    /**
     * Created anew in each onStart and unregistered in onStop, so it is registered only while the
     * fragment is started.
     */
    private AudioUpdateReceiver mReceiver;
    /**
     * A cancelled java.util.Timer cannot schedule again, so onStart builds a fresh one each time.
     */
    private Timer mTimer;

    public AudioPlayerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_audio_player, container, false);
        mPlayButton = (Button) rootView.findViewById(R.id.audio_play_button);
        mPlayButton.setOnClickListener(this);
        mPlayButton.setTypeface(FontUtils.getLightTypeface(getContext()));
        mPauseButton = (Button) rootView.findViewById(R.id.audio_pause_button);
        mPauseButton.setOnClickListener(this);
        mPauseButton.setTypeface(FontUtils.getLightTypeface(getContext()));
        mDurationTextView = (TextView) rootView.findViewById(R.id.audio_duration_textview);
        mDurationTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
        mProgressTextView = (TextView) rootView.findViewById(R.id.audio_progress_textview);
        mProgressTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
        mSeekBar = (SeekBar) rootView.findViewById(R.id.audio_seekbar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calls to setProgress from the receiver arrive with fromUser false, so only real
                // drags seek and progress updates are not echoed back to the service.
                if (fromUser) {
                    Intent intent = new Intent("seek_audio");
                    // The receiver formats both progress and max as milliseconds, so this value is
                    // a position in milliseconds within the range set by "update_max_progress".
                    intent.putExtra("play_progress", progress);
                    getContext().sendBroadcast(intent);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Arguments must be set with "audio_url" before the view is created, as
        // AudioPodcastFragment does.
        String url = getArguments().getString("audio_url");
        // start service
        if (!AudioPlayerService.serviceRunning) {
            Intent intent = new Intent(getContext(), AudioPlayerService.class);
            intent.putExtra("url_extra", url);
            getContext().startService(intent);
        }

        // Reads the service's static flag once for the initial button state, and the receiver
        // keeps it current afterwards.
        if (AudioPlayerService.isPlaying) {
            mPlayButton.setVisibility(View.GONE);
        } else {
            mPauseButton.setVisibility(View.GONE);
        }
        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mReceiver = new AudioUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("start_playing");
        intentFilter.addAction("pause_playing");
        intentFilter.addAction("update_seekbar");
        intentFilter.addAction("update_max_progress");
        getContext().registerReceiver(mReceiver, intentFilter);

        // every second, ask service for song progress info
        mTimer = new Timer();
        // Delay 0 and period 1000 ms send the first request at once and then one every second.
        // run() executes on the timer's own thread and only sends a broadcast; the views change in
        // the receiver.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // update seekbar and text
                Intent intent = new Intent("send_play_progress");
                getContext().sendBroadcast(intent);
            }
        }, 0, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; onStop always follows onStart, so mReceiver is
        // set here.
        getContext().unregisterReceiver(mReceiver);
        mTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A view has one id, so at most one of the two branches runs.
        if (id == R.id.audio_play_button) {
            Intent intent = new Intent("play");
            getContext().sendBroadcast(intent);
        }
        if (id == R.id.audio_pause_button) {
            Intent intent = new Intent("pause");
            getContext().sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the service unconditionally, even when it was already running and onCreateView
        // skipped starting it.
        super.onDestroy();
        // stop service
        Intent intent = new Intent(getContext(), AudioPlayerService.class);
        getContext().stopService(intent);
    }

    /**
     * "start_playing" and "pause_playing" each show one button and hide the other, so exactly one
     * of play and pause is visible.
     */
    class AudioUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("start_playing")) {
                mPauseButton.setVisibility(View.VISIBLE);
                mPlayButton.setVisibility(View.GONE);
            }
            if (action.equals("pause_playing")) {
                mPauseButton.setVisibility(View.GONE);
                mPlayButton.setVisibility(View.VISIBLE);
            }
            if (action.equals("update_seekbar")) {
                int playProgress = intent.getIntExtra("play_progress", 0);
                mSeekBar.setProgress(playProgress);
                // Minutes come from the whole millisecond count and seconds are what remains, for
                // example 125000 ms gives 2 and 125 - 120 = 5, so "02:05/". Minutes do not wrap
                // into hours: 3723000 ms gives "62:03/". The trailing slash joins this text to the
                // duration label.
                String progressAsString = String.format("%02d:%02d/",
                        TimeUnit.MILLISECONDS.toMinutes(playProgress),
                        TimeUnit.MILLISECONDS.toSeconds(playProgress) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(playProgress))
                );
                mProgressTextView.setText(progressAsString);
            }
            if (action.equals("update_max_progress")) {
                // A missing extra gives 0, which makes the seek bar's maximum 0 and the label
                // "00:00".
                int max = intent.getIntExtra("max_progress", 0);
                mSeekBar.setMax(max);
                String durationAsString = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(max),
                        TimeUnit.MILLISECONDS.toSeconds(max) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(max))
                );
                mDurationTextView.setText(durationAsString);
            }
        }
    }
}
