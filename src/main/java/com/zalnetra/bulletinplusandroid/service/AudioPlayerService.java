/*
 * Started service that streams one audio URL through a MediaPlayer and is steered by broadcast
 * actions. onStartCommand registers the command receiver, then builds the player. prepareAsync
 * later calls onPrepared, which takes a Wi-Fi lock, starts playback and broadcasts the duration
 * and position. State goes out only through broadcasts and the two static flags that other classes
 * read. onDestroy releases the player, lock and receiver, then clears both flags.
 */
package com.zalnetra.bulletinplusandroid.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;

import java.io.IOException;

public class AudioPlayerService extends Service implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {

    /**
     * Process-wide flag: true from the first onStartCommand until onDestroy, so other classes can
     * check it without binding.
     */
    public static boolean serviceRunning = false;

    /**
     * Set by startPlayer, cleared by pausePlayer, by stopping on play_new, and in onDestroy.
     */
    public static boolean isPlaying = false;

    //media player
    private MediaPlayer mediaPlayer;

    //Current playing audio
    private String playingUrl;

    //wifi lock
    private WifiManager.WifiLock wifiLock;

    /**
     * Created once per service instance; onDestroy unregisters it.
     */
    private AudioCommandReceiver receiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        serviceRunning = true;

        // Registered once, so a second start does not run each command twice.
        if (receiver == null) initReceiver();

        try {
            // On a restart with a null intent this throws a NullPointerException, and the catch
            // stops the service.
            playingUrl = intent.getStringExtra("url_extra");

            initPlayer();
        } catch (Exception e) {
            stopSelf();
        }

        // The default result is START_STICKY, so the system may restart the service with a null
        // intent, which the catch above handles.
        return super.onStartCommand(intent, flags, startId);
    }

    private void initReceiver() {
        receiver = new AudioCommandReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // These actions are plain strings with no package prefix, so any broadcast using them
        // reaches this receiver.
        intentFilter.addAction("pause");
        intentFilter.addAction("play");
        intentFilter.addAction("play_new");
        intentFilter.addAction("send_play_progress");
        intentFilter.addAction("seek_audio");
        registerReceiver(receiver, intentFilter);
    }

    private void initPlayer() {
        try {
            // The old player is released before a new one is made, so play_new never leaves two
            // native players alive.
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = null;
            mediaPlayer = new MediaPlayer();
            // A partial wake lock keeps the CPU running during playback with the screen off.
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(playingUrl);
            // Returns at once; playback begins only when onPrepared fires.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            stopSelf();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // The service only supports startService; a bindService call throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // drop the lock held for a previously prepared track
        if (wifiLock != null && wifiLock.isHeld()) wifiLock.release();

        //getting wifi lock
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A full Wi-Fi lock keeps the radio awake while streaming; onDestroy releases it.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
        wifiLock.acquire();

        startPlayer();
        // The duration goes out first, so listeners set the seekbar maximum before the first
        // position arrives.
        sendDuration();
        sendProgress();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinding before pausing lets a later "play" restart the track from zero;
        // complete_Action follows the pause_playing broadcast.
        mediaPlayer.seekTo(0);
        pausePlayer();

        Intent intent = new Intent("complete_Action");
        getApplicationContext().sendBroadcast(intent);
    }


    /**
     * Sends the track length in milliseconds as "max_progress".
     */
    private void sendDuration() {
        Intent intent = new Intent("update_max_progress");
        intent.putExtra("max_progress", mediaPlayer.getDuration());
        sendBroadcast(intent);
    }

    /**
     * Sends one position sample only; listeners get more by sending "send_play_progress".
     */
    private void sendProgress() {
        int progress = mediaPlayer.getCurrentPosition();

        Intent progressIntent = new Intent("update_seekbar");
        progressIntent.putExtra("play_progress", progress);
        getApplicationContext().sendBroadcast(progressIntent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        // Returning false makes MediaPlayer call onCompletion next, so an error rewinds, pauses
        // and broadcasts complete_Action.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when the start failed, such as a restart with a null intent.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;

        if (wifiLock != null) wifiLock.release();

        unregisterReceiver(receiver);

        serviceRunning = false;
        isPlaying = false;
    }

    private void startPlayer() {
        mediaPlayer.start();

        isPlaying = true;
        getApplicationContext().sendBroadcast(new Intent("start_playing"));

    }

    /**
     * "pause_playing" is sent even when nothing was playing, such as after the track ended, so
     * listeners can resync their UI.
     */
    private void pausePlayer() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPlaying = false;
        getApplicationContext().sendBroadcast(new Intent("pause_playing"));
    }

    /**
     * Runs on the main thread. The actions never match the same intent, so only one branch runs
     * per broadcast.
     */
    private class AudioCommandReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("pause")) {
                pausePlayer();
            }

            if (action.equals("play")) {
                startPlayer();
            }

            if (action.equals("play_new")) {
                String newPlayingUrl = intent.getStringExtra("url_extra");
                // With the same URL the track is not reloaded; only the duration is resent, so a
                // reopened screen can rebuild its seekbar.
                if (!newPlayingUrl.equals(playingUrl)) {

                    // Stopping is optional here because initPlayer releases the old player anyway.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        isPlaying = false;
                    }
                    playingUrl = newPlayingUrl;
                    initPlayer();
                } else {
                    sendDuration();
                }
            }

            if (action.equals("send_play_progress")) {
                sendProgress();
            }

            if (action.equals("seek_audio")) {

                // Position in milliseconds; a missing extra defaults to 0 and rewinds the track.
                int progress = intent.getIntExtra("play_progress", 0);
                mediaPlayer.seekTo(progress);
            }
        }
    }
}
