/*
 * Shows church service times and the pastor's name, taken from church information supplied by an
 * injected DataManager. onCreate injects dependencies and reads that information once;
 * onCreateView inflates the layout; onViewCreated binds the views, applies fonts and fills in the
 * text. Because the data is read only in onCreate, recreating the view reuses the same snapshot.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class InformationFragment extends Fragment {

  /**
   * Snapshot read in onCreate; it may be null, in which case the text views keep whatever the
   * layout gives them.
   */
  private Button           mChurchInformation;
  @BindView(R.id.information_title_textiview)
  TextView                 mTitleTextView;
  @BindView(R.id.times_textview)
  TextView                 mServiceTimesTextView;
  @BindView(R.id.pastor_name_textview)
  TextView                 mPastorNameTextView;
  @Inject
  DataManager              mDataManager;


  public InformationFragment() {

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
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_information, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding has to precede the typeface calls; the annotated fields are null until ButterKnife
    // sets them from this view.
    ButterKnife.bind(this, view);
    mTitleTextView.setTypeface(FontUtils.getBoldTypeface(getContext()));
    mServiceTimesTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
    mPastorNameTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
    // Only the text is guarded; the fonts above are applied whether or not church information
    // exists.
    if (mChurchInformation != null) {
      mServiceTimesTextView.setText(mChurchInformation.serviceTimes);
      mPastorNameTextView.setText(mChurchInformation.pastorName);
    }
  }

}
