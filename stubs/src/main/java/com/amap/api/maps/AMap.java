// Stand-in for the AMap map SDK (com.amap.api.maps.AMap): the map controller behind a MapView. It keeps the camera,
// the markers and the own location for real; camera moves (calls, pans, own-location fixes) fire
// OnCameraChangeListener, taps on markers fire OnMarkerClickListener, and the MapView draws it all. No map tiles.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new CopyOnWriteArrayList<>();
    private volatile CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(39.90923, 116.397428), 10);
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType = MyLocationStyle.LOCATION_TYPE_LOCATE;
    MyLocationStyle myLocationStyle;
    volatile Location myLocation;
    private boolean firstFix = true;
    private OnCameraChangeListener cameraChangeListener;
    private volatile OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    private final LocationSource.OnLocationChangedListener locationListener = this::onMyLocation;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera, mapView.mapWidth(), mapView.mapHeight(), mapView.getResources().getDisplayMetrics().density);
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update.applyTo(camera));
    }

    public void animateCamera(CameraUpdate update) {
        // This moves the camera at once, exactly like moveCamera, where the SDK animates the
        // change over time.
        changeCamera(update.applyTo(camera));
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) locationSource.deactivate();
        locationSource = source;
        if (locationSource != null && myLocationEnabled) locationSource.activate(locationListener);
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) {
            firstFix = true;
            locationSource.activate(locationListener);
        } else {
            locationSource.deactivate();
        }
        mapView.postInvalidate();
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.postInvalidate();
        return marker;
    }

    public void clear(boolean isKeepMyLocationOverlay) {
        markers.clear();
        if (!isKeepMyLocationOverlay) myLocation = null;
        mapView.postInvalidate();
    }

    CameraPosition camera() {
        return camera;
    }

    boolean myLocationShown() {
        return myLocationEnabled && myLocation != null && (myLocationStyle == null || myLocationStyle.isMyLocationShowing());
    }

    /** A finger drag moved the map centre (no finish event yet). */
    void panTo(LatLng target) {
        camera = CameraPosition.fromLatLngZoom(target, camera.zoom);
        mapView.postInvalidate();
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
    }

    void panFinished() {
        if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
    }

    boolean markerTapped(Marker marker) {
        OnMarkerClickListener listener = markerClickListener;
        return listener != null && listener.onMarkerClick(marker);
    }

    private void changeCamera(CameraPosition position) {
        camera = position;
        mapView.postInvalidate();
        // Both events fire together for every jump, because no camera move takes time in this
        // stub.
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }

    private void onMyLocation(Location location) {
        if (!myLocationEnabled || location == null) return;
        myLocation = location;
        int type = myLocationStyle != null ? myLocationStyle.getMyLocationType() : myLocationType;
        boolean move = type != MyLocationStyle.LOCATION_TYPE_SHOW && (firstFix || type != MyLocationStyle.LOCATION_TYPE_LOCATE);
        firstFix = false;
        if (move) {
            changeCamera(CameraPosition.fromLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
        } else {
            mapView.postInvalidate();
        }
        if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
    }
}
