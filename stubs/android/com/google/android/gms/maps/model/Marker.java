// Stand-in for the Google Maps SDK's Marker: a marker kept by the stand-in GoogleMap, nothing is
// drawn; it only remembers its position and title.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "Marker " + title + " at " + position;
    }
}
