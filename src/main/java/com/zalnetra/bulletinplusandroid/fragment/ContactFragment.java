/*
 * Works in the same order as AboutFragment: injection and the read of the Button in onCreate, then
 * view binding, fonts and text in onViewCreated. ButterKnife.bind also wires the four @OnClick
 * methods to their views. Each handler builds an Intent from the same Button field that is shown
 * on screen, so the app that opens gets the value the user tapped. The address view has text but
 * no click handler; directions come from latitude and longitude instead.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnetra.bulletinplusandroid.BulletinApplication;
import com.zalnetra.bulletinplusandroid.DataManager;
import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.util.FontUtils;

import javax.inject.Inject;

/**
 * Shows the church's address, email, phone and website, read once from DataManager when the
 * fragment is created. Tapping one hands it to a mail, dialer, browser or maps app.
 */
public class ContactFragment extends Fragment {

  private Button           mChurchInformation;
  /**
   * The id is spelled textiview and must match the layout exactly as written.
   */
  @BindView(R.id.contact_title_textiview)
  TextView                 mTitleTextView;
  @BindView(R.id.church_address_textview)
  TextView                 mAddressTextView;
  @BindView(R.id.church_email_textview)
  TextView                 mEmailTextView;
  @BindView(R.id.church_phone_textview)
  TextView                 mPhoneTextView;
  @BindView(R.id.church_website_textview)
  TextView                 mWebsiteTextView;
  /**
   * Its text comes only from the layout; tapping it runs onGetDirectionClicked.
   */
  @BindView(R.id.church_get_direction_textview)
  TextView                 mDirectionTextView;
  @Inject
  DataManager              mDataManager;


  public ContactFragment() {

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((BulletinApplication) getActivity().getApplication()).getApplicationComponent().inject(this);
    // May be null; each use below checks it.
    mChurchInformation = mDataManager.getChurchInformation();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_contact, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Besides the fields, this attaches the four @OnClick listeners.
    ButterKnife.bind(this, view);
    mTitleTextView.setTypeface(FontUtils.getBoldTypeface(getContext()));
    mAddressTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
    mEmailTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
    mPhoneTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
    mWebsiteTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
    mDirectionTextView.setTypeface(FontUtils.getLightTypeface(getContext()));
    // Without church information these four views keep the layout's text. The direction view is
    // never given text in code.
    if (mChurchInformation != null) {
      mAddressTextView.setText(mChurchInformation.locationAddress);
      mEmailTextView.setText(mChurchInformation.locationEmail);
      mPhoneTextView.setText(mChurchInformation.locationPhone);
      mWebsiteTextView.setText(mChurchInformation.locationWebsite);
    }
  }

  // The click handlers do nothing without church information, as the views then hold only the
  // layout's text.

  @OnClick(R.id.church_email_textview)
  void onEmailClicked() {
    if (mChurchInformation != null) {
      // ACTION_SENDTO with a mailto: URI offers only apps that handle email. A null email
      // concatenates to the literal "mailto:null".
      startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mChurchInformation.locationEmail)));
    }
  }

  @OnClick(R.id.church_phone_textview)
  void onPhoneClicked() {
    if (mChurchInformation != null) {
      // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
      startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mChurchInformation.locationPhone)));
    }
  }

  @OnClick(R.id.church_website_textview)
  void onWebsiteLinkClicked() {
    if (mChurchInformation != null) {
      // The website is parsed as given, so a value without a scheme becomes a relative URI.
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mChurchInformation.locationWebsite)));
    }
  }

  @OnClick(R.id.church_get_direction_textview)
  void onGetDirectionClicked() {
    if (mChurchInformation != null) {
      // A pin at the church's coordinates, labelled with its location title.
      String coordinates = mChurchInformation.latitude + "," + mChurchInformation.longitude;
      // Latitude 40.7, longitude -74.0 and title Main give geo:40.7,-74.0?q=40.7,-74.0(Main).
      // Uri.parse does not encode, so the title goes in as is.
      Uri geoUri = Uri.parse("geo:" + coordinates + "?q=" + coordinates + "(" + mChurchInformation.locationTitle + ")");
      startActivity(new Intent(Intent.ACTION_VIEW, geoUri));
    }
  }

}
