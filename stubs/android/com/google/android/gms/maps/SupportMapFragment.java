// Stand-in for the Google Maps SDK's SupportMapFragment: no map renderer here; its view is a
// TextView listing the stand-in GoogleMap's markers and camera, and getMapAsync posts the map to
// the callback on the main looper. Lifecycle methods (onResume, onPause, ...) are Fragment's own;
// onStart only skips Fragment's loader start when the fragment has no host.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        map.setDisplay(view);
        return view;
    }

    @Override
    public void onStart() {
        // Fragment.onStart reaches into the host for its loaders, so a direct call on a fragment
        // that is not attached would fail there.
        if (getHost() != null) {
            super.onStart();
        }
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /** The map this fragment hands to getMapAsync callbacks. */
    public GoogleMap getMap() {
        return map;
    }
}
