// Stand-in for the AMap map SDK (com.amap.api.maps.model.MyLocationStyle): how the own-location dot is drawn and
// whether the camera follows it.
package com.amap.api.maps.model;

public final class MyLocationStyle {

    /**
     * Only three location types are declared here. The AMap SDK has more, such as
     * LOCATION_TYPE_FOLLOW and LOCATION_TYPE_MAP_ROTATE, so code that uses those does not compile
     * against this stub.
     */
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;

    private int strokeColor = 0xFF3A8EE6;
    private int radiusFillColor = 0x203A8EE6;
    private float strokeWidth = 1f;
    private int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    private boolean showMyLocation = true;

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getRadiusFillColor() {
        return radiusFillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}
