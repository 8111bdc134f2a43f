// Stand-in for the AMap map SDK (com.amap.api.maps.CameraUpdate): a change of the map camera (new centre and/or zoom).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return CameraPosition.fromLatLngZoom(target != null ? target : current.target, zoom != null ? zoom : current.zoom);
    }
}
