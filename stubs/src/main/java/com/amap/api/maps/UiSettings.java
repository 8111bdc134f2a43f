// Stand-in for the AMap map SDK (com.amap.api.maps.UiSettings): the map's on-screen controls (none are drawn here).
package com.amap.api.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
