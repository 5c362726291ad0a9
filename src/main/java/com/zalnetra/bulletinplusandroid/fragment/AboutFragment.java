/*
 * Injection and the data read happen in onCreate, before any view exists. onViewCreated then binds
 * the views through ButterKnife, sets the fonts and fills in the about text. The text is set only
 * in onViewCreated, from the Button read at creation. The fragment needs getActivity() to return
 * an activity whose application is BulletinApplication.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetra.bulletinplusandroid.BulletinApplication;
import com.zalnetra.bulletinplusandroid.DataManager;
import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.util.FontUtils;

import javax.inject.Inject;

/**
 * Shows the church's about text, read once from DataManager when the fragment is created.
 */
public class AboutFragment extends Fragment {

  /**
   * May be null; onViewCreated checks it before use.
   */
  private Button           mChurchInformation;
  @BindView(R.id.about_title_textview)
  TextView                 mTitleTextView;
  @BindView(R.id.about_textview)
  TextView                 mAboutTextView;
  @Inject
  DataManager              mDataManager;


  /**
   * The framework recreates fragments through this empty public constructor, for example after a
   * configuration change.
   */
  public AboutFragment() {

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((BulletinApplication) getActivity().getApplication()).getApplicationComponent().inject(this);
    mChurchInformation = mDataManager.getChurchInformation();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the view to container itself.
    return inflater.inflate(R.layout.fragment_about, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fills mTitleTextView and mAboutTextView through AboutFragment_ViewBinding.
    ButterKnife.bind(this, view);
    mTitleTextView.setTypeface(FontUtils.getBoldTypeface(getContext()));
    mAboutTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
    // The about text may carry HTML markup. Html.fromHtml throws on null, so a missing text keeps
    // the layout's text.
    if (mChurchInformation != null && mChurchInformation.about != null) {
      mAboutTextView.setText(Html.fromHtml(mChurchInformation.about));
    }
  }

}
