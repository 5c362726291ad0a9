// Stand-in for the Google Maps SDK's GoogleMap: no map renderer here; it keeps the markers added
// and the last camera position it was moved to, and writes them as text into the TextView of the
// SupportMapFragment that owns it.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;
    private TextView display;

    public GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        refreshDisplay();
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.getCameraPosition();
        refreshDisplay();
    }

    /** The markers added so far, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The position of the last animateCamera call, or null when the camera was never moved. */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The text shown in the map fragment's view. */
    public String describe() {
        StringBuilder text = new StringBuilder("Map");
        for (Marker marker : markers) {
            text.append('\n').append(marker);
        }
        if (cameraPosition != null) {
            text.append("\nCamera: ").append(cameraPosition);
        }
        return text.toString();
    }

    void setDisplay(TextView display) {
        this.display = display;
        refreshDisplay();
    }

    private void refreshDisplay() {
        if (display != null) {
            display.setText(describe());
        }
    }
}
