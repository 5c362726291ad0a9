/*
 * Shows church information as a swipeable pager with a dot indicator, together with a Google map
 * that marks the church location. newInstance keeps the Button. onCreate injects the DataManager
 * and stores that button in it, or takes the stored one back when none was passed, and onMapReady
 * later reads the coordinates from the DataManager. onViewCreated binds the views, shows the map
 * container, and asks the child SupportMapFragment for its map with this fragment as the callback.
 * The lifecycle overrides pass start, resume, pause, low memory, stop and view destruction on to
 * that map fragment when it was found.
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalnetra.bulletinplusandroid.BulletinApplication;
import com.zalnetra.bulletinplusandroid.DataManager;
import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.adapter.ChurchInformationPagerAdapter;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

import timber.log.Timber;

public class ChurchInfoFragment extends BaseFragment implements OnMapReadyCallback {

    // ButterKnife
    @BindView(R.id.information_view_pager) ViewPager mViewPager;
    @BindView(R.id.circle_indicator) CircleIndicator mCircleIndicator;

    // Data
    @Inject DataManager mDataManager;

    // Member
    private Button mButton;

    // View
    private FrameLayout mMapContainer;
    private ImageView mMapImageView;
    /**
     * Null when the child fragment manager has no map_fragment; every forward below checks it
     * first.
     */
    private SupportMapFragment mMapFragment;

    // =====================================
    //  Life Cycle
    // =====================================

    public static ChurchInfoFragment newInstance(@NonNull Button button) {
        // The button is kept only in this field, so an instance made any other way than through
        // this method starts with mButton null, and onCreate takes the stored one.
        ChurchInfoFragment fragment = new ChurchInfoFragment();
        fragment.mButton = button;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dependency Injection
        ((BulletinApplication) getActivity().getApplication()).getApplicationComponent().inject(this);

        // Set button; one recreated by the system has none and keeps the one stored before
        if (mButton == null) mButton = mDataManager.getChurchInformation();
        // onMapReady reads latitude and longitude from here, not from mButton, so this write has
        // to happen before the map is requested in onViewCreated.
        mDataManager.setChurchInformation(mButton);
    }

    /**
     * Kept across onDestroyView, so a later onCreateView returns the first inflated layout instead
     * of inflating again.
     */
    View mRootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mRootView==null){
            mRootView = inflater.inflate(R.layout.fragment_church_info, container, false);
        }
        prepareOnCreateView(container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills mViewPager and mCircleIndicator through ChurchInfoFragment_ViewBinding; both are
        // null before this line.
        ButterKnife.bind(this, view);

        view.postInvalidate();

        // Map Fragment
        mMapContainer = (FrameLayout) view.findViewById(R.id.map_container);
        mMapImageView = (ImageView) view.findViewById(R.id.map_imageview);
        mMapContainer.setVisibility(View.VISIBLE);
        // INVISIBLE hides the image but keeps its layout space, unlike GONE.
        mMapImageView.setVisibility(View.INVISIBLE);

        // Found in the child fragment manager, so the map fragment sits inside this fragment's own
        // layout.
        mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        if (mMapFragment != null) {
            // Called on the UI thread, runOnUiThread runs the action at once instead of posting
            // it.
            getActivity().runOnUiThread(new Runnable() {
                @Override public void run() {
                    mMapFragment.getMapAsync(ChurchInfoFragment.this);
                }
            });
        }

        // View pager
        ChurchInformationPagerAdapter adapter = new ChurchInformationPagerAdapter(getChildFragmentManager());
        // setViewPager comes after setAdapter, and the registered observer lets the dots follow
        // later changes in the page count.
        mViewPager.setAdapter(adapter);
        mCircleIndicator.setViewPager(mViewPager);
        adapter.registerDataSetObserver(mCircleIndicator.getDataSetObserver());
    }

    /**
     * Double.valueOf throws on a null or non-numeric string; the catch logs it, and the map is
     * left with no marker and no camera move. Example: latitude "51.5" and longitude "-0.12" put a
     * marker titled with mButton.locationTitle there and animate the camera to zoom 15.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (mDataManager.getChurchInformation() != null) {
            try {
                // Get latitude and longitude
                String latitudeString = mDataManager.getChurchInformation().latitude;
                String longitudeString = mDataManager.getChurchInformation().longitude;
                LatLng latLng = new LatLng(Double.valueOf(latitudeString), Double.valueOf(longitudeString));
                googleMap.addMarker(new MarkerOptions().position(latLng).title(mButton.locationTitle));

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(15)
                        .build();
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            } catch (Exception ignored) {
                Timber.e(ignored);
            }
        }
    }

    // =====================================
    //  Map Override
    // =====================================

    @Override
    public void onStart() {
        super.onStart();

        // Each forward runs after this fragment's own super call; only onDestroyView forwards
        // before it.
        if (mMapFragment != null) {
            mMapFragment.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mMapFragment != null) {
            mMapFragment.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mMapFragment != null) {
            mMapFragment.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (mMapFragment != null) {
            mMapFragment.onLowMemory();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mMapFragment != null) {
            mMapFragment.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        if (mMapFragment != null) {
            mMapFragment.onDestroyView();
        }

        super.onDestroyView();
    }
}
