/*
 * Shows either a reading plan day or a Bible chapter, chosen by the fragment arguments, and
 * controls an AudioPlayerService that plays its audio. A "date" argument selects the plan;
 * otherwise the "chapter" argument is fetched. Both requests use the church id stored in
 * preferences. A response fills the text view with HTML and gives the play button that item's
 * audio URL. Play and pause reach the service as a service start or as broadcasts. A receiver
 * registered between onStart and onStop swaps the play and pause buttons when the service reports
 * a state change. The service is stopped when the fragment is destroyed.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.model.BibleChapter;
import com.zalnetra.bulletinplusandroid.model.BibleReadingPlan;
import com.zalnetra.bulletinplusandroid.retrofit.BulletinService;
import com.zalnetra.bulletinplusandroid.service.AudioPlayerService;
import com.zalnetra.bulletinplusandroid.util.FontUtils;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a Bible chapter or a reading plan day with audio playback.
 */
public class ReadFragment extends BaseFragment {
    @BindView(R.id.chapter_content_textview) TextView mContentTextView;
    @BindView(R.id.audio_play_button) ImageView mPlayButton;
    @BindView(R.id.audio_pause_button) ImageView mPauseButton;

    /**
     * A new receiver is created and registered in each onStart and unregistered in onStop.
     */
    private AudioUpdateReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chapter, container, false);
        prepareOnCreateView(container, savedInstanceState);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        mContentTextView.setTypeface(FontUtils.getLightTypeface(getContext()));

        BulletinService service = BulletinService.Creator.newBulletinService();
        // Arguments must have been set before the view is created; the "date" key decides which
        // content type is requested.
        String date = getArguments().getString("date", null);
        if (date != null) {
            Call<BibleReadingPlan> call = service.getReadingPlanContent(PreferenceUtils.getChurchID(getContext()), date);
            call.enqueue(new Callback<BibleReadingPlan>() {
                @Override
                public void onResponse(Call<BibleReadingPlan> call, Response<BibleReadingPlan> response) {
                    // Left before the answer came: onViewCreated asks again for a new view.
                    if (getView() == null) return;
                    // Retrofit returns a null body for unsuccessful responses, which are handled
                    // here the same as a failure.
                    final BibleReadingPlan body =  response.body();
                    if (body == null) {
                        Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    mContentTextView.setText(Html.fromHtml(body.getHtmlData()));
                    // The play button gets its listener only after content arrives, so tapping it
                    // earlier does nothing from this fragment.
                    mPlayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the first audio URL of the plan is played.
                            playAudio(body.getAudioUrl().get(0));
                        }
                    });
                }

                @Override
                public void onFailure(Call<BibleReadingPlan> call, Throwable t) {
                    // Left before the answer came: onViewCreated asks again for a new view.
                    if (getView() == null) return;
                    Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a chapter argument, an empty chapter is requested.
            String chapter = getArguments().getString("chapter", "");
            Call<BibleChapter> call = service.getBibleChapterContent(PreferenceUtils.getChurchID(getContext()), chapter);
            call.enqueue(new Callback<BibleChapter>() {
                @Override
                public void onResponse(Call<BibleChapter> call, Response<BibleChapter> response) {
                    // Left before the answer came: onViewCreated asks again for a new view.
                    if (getView() == null) return;
                    final BibleChapter body = response.body();
                    if (body == null) {
                        Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    mContentTextView.setText(Html.fromHtml(body.getHtmlData()));
                    mPlayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playAudio(body.getAudioUrl());
                        }
                    });
                }

                @Override
                public void onFailure(Call<BibleChapter> call, Throwable t) {
                    // Left before the answer came: onViewCreated asks again for a new view.
                    if (getView() == null) return;
                    Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Listens for the two state broadcasts the audio service sends: "start_playing" and
        // "pause_playing".
        mReceiver = new AudioUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("start_playing");
        filter.addAction("pause_playing");
        getContext().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Paired with the registration in onStart; while the fragment is stopped, the buttons are
        // not updated.
        getContext().unregisterReceiver(mReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Intent i = new Intent(getContext(), AudioPlayerService.class);
        // Playback stops only when the fragment is destroyed, not on every view teardown or pause.
        getContext().stopService(i);
    }

    /**
     * Starts the service with the URL when it is not running. Otherwise it only broadcasts "play",
     * and the url argument is not sent.
     */
    public void playAudio(String url) {
        if (!AudioPlayerService.serviceRunning) {
            Intent i = new Intent(getContext(), AudioPlayerService.class);
            i.putExtra("url_extra", url);
            getContext().startService(i);
        } else {
            Intent i = new Intent("play");
            getContext().sendBroadcast(i);
        }
    }

    @OnClick(R.id.audio_pause_button)
    public void onPauseClicked() {
        // The buttons swap only when the service answers with "pause_playing", not here.
        Intent i = new Intent("pause");
        getContext().sendBroadcast(i);
    }

    @OnClick(R.id.reader_plus_button)
    public void onPlusClicked() {
        // getTextSize returns pixels and is converted with density before being set as dp, which
        // the font scale does not change. For example, at density 2, 32px gives 16, and adding 1
        // gives 17dp.
        float fontSize = mContentTextView.getTextSize();
        fontSize = dpFromPx(fontSize, getContext()) + 1;

        mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }

    @OnClick(R.id.reader_minus_button)
    public void onMinusClicked() {
        // Worked example at density 2: 34px gives 17, and stepping down gives 16dp.
        float fontSize = mContentTextView.getTextSize();
        fontSize = dpFromPx(fontSize, getContext());
        // Steps down only while the size is above 5, so from whole sizes it stops at 5dp.
        if (fontSize > 5) fontSize -= 1;

        mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }

    public static float dpFromPx(final float px, Context context) {
        // Divides by the display density, so 48px at density 3 gives 16.
        return px / context.getResources().getDisplayMetrics().density;
    }


    /**
     * An inner class, so it can reach the fragment's play and pause buttons directly.
     */
    class AudioUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The intent filter admits only the two actions, so the action string is never null
            // here, and exactly one of the two branches runs.
            if (action.equals("start_playing")) {
                mPauseButton.setVisibility(View.VISIBLE);
                mPlayButton.setVisibility(View.GONE);
            }

            if (action.equals("pause_playing")) {
                mPauseButton.setVisibility(View.GONE);
                mPlayButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
