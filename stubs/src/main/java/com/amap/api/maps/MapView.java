// Stand-in for the AMap map SDK (com.amap.api.maps.MapView): a view showing the AMap's area without map tiles
// (a plain grid), its markers (their icons, or a pin) and the own-location dot. Dragging pans the camera, a tap
// on a marker fires the marker click listener.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;

public class MapView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private AMap map;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF5, 0xF3, 0xEE));
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    /**
     * Only creates the AMap here and ignores savedInstanceState, unlike the AMap SDK, which
     * restores the map's saved state from it.
     */
    public void onCreate(Bundle savedInstanceState) {
        getMap();
    }

    /**
     * Empty in this stub, while the AMap SDK's onResume resumes the map's rendering.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub, while the AMap SDK's onPause pauses the map's rendering.
     */
    public void onPause() {
    }

    /**
     * Writes nothing into outState here, unlike the AMap SDK, which saves the map's current state
     * into it.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only turns off the own-location layer here, while the AMap SDK's onDestroy also destroys the
     * map and frees its resources.
     */
    public void onDestroy() {
        if (map != null) map.setMyLocationEnabled(false);
    }

    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) return;
        Projection projection = map.getProjection();
        drawGrid(canvas, projection);
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            BitmapDescriptor icon = marker.getOptions().getIcon();
            if (icon != null && icon.getBitmap() != null) {
                Bitmap bitmap = icon.getBitmap();
                canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0xE8, 0x4B, 0x3C));
                canvas.drawCircle(p.x, p.y - 12 * density, 8 * density, paint);
                canvas.drawLine(p.x, p.y - 12 * density, p.x, p.y, paint);
            }
        }
        if (map.myLocationShown()) {
            Location location = map.myLocation;
            Point p = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            MyLocationStyle style = map.myLocationStyle != null ? map.myLocationStyle : new MyLocationStyle();
            float radius = Math.max(location.getAccuracy() / metresPerPixel(location.getLatitude()), 10 * density);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(style.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(style.getStrokeWidth());
            paint.setColor(style.getStrokeColor());
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 8 * density, paint);
            paint.setColor(Color.rgb(0x3A, 0x8E, 0xE6));
            canvas.drawCircle(p.x, p.y, 6 * density, paint);
        }
    }

    private void drawGrid(Canvas canvas, Projection projection) {
        // Light lines every 100 screen dp, shifted with the camera so a pan is visible.
        Point origin = projection.toScreenLocation(new LatLng(0, 0));
        float step = 100 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(0xDD, 0xDA, 0xD2));
        for (float x = ((origin.x % step) + step) % step; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = ((origin.y % step) + step) % step; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);
    }

    private float metresPerPixel(double latitude) {
        return (float) (156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, map.camera().zoom) / density);
    }

    /**
     * Handles only one-finger drags and taps, so pinch and double-tap zoom, which the AMap SDK
     * supports by default, do nothing here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    Point centre = new Point(Math.round(mapWidth() / 2f - (event.getX() - lastX)), Math.round(mapHeight() / 2f - (event.getY() - lastY)));
                    map.panTo(map.getProjection().fromScreenLocation(centre));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.panFinished();
                } else {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null) map.markerTapped(marker);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) map.panFinished();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        Marker[] markers = map.markers.toArray(new Marker[0]);
        for (int i = markers.length - 1; i >= 0; i--) {
            Marker marker = markers[i];
            if (marker.getPosition() == null) continue;
            Point p = projection.toScreenLocation(marker.getPosition());
            BitmapDescriptor icon = marker.getOptions().getIcon();
            int w = icon != null && icon.getBitmap() != null ? icon.getBitmap().getWidth() : Math.round(16 * density);
            int h = icon != null && icon.getBitmap() != null ? icon.getBitmap().getHeight() : Math.round(20 * density);
            if (new Rect(p.x - w / 2, p.y - h, p.x + w / 2, p.y).contains(Math.round(x), Math.round(y))) return marker;
        }
        return null;
    }
}
