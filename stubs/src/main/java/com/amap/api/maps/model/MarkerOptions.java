// Stand-in for the AMap map SDK (com.amap.api.maps.model.MarkerOptions): how a marker looks and where it sits.
package com.amap.api.maps.model;

public final class MarkerOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private int period = 20;
    private boolean draggable;
    private boolean flat;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = Math.max(1, period);
        return this;
    }

    /**
     * The flag is stored but never read, so markers can't be dragged here, unlike the AMap SDK.
     */
    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
