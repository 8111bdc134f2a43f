// Stand-in for the AMap map SDK (com.amap.api.maps.model.Marker): a marker on the map, with an attached object.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;
    private Object object;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
