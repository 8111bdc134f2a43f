/*
 * Turns each AMap marker click into a message for the activity's userInfoHandler, carrying the
 * object attached to the marker.
 */
package com.torlevex.pro.ui.explore.nearby;

import android.os.Message;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

class PeopleNearbyMarkerListener implements AMap.OnMarkerClickListener {
    final PeopleNearbyActivity activity;

    PeopleNearbyMarkerListener(PeopleNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Message message = new Message();
        message.obj = marker.getObject();
        // handleMessage is called directly rather than sent, so it runs at once on the click's
        // thread; returning false leaves the click unconsumed.
        activity.userInfoHandler.handleMessage(message);
        return false;
    }
}
