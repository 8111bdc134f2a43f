// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClientOption): how AMapLocationClient locates.
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Only Hight_Accuracy is declared here, while the AMap SDK's enum also has Battery_Saving and
     * Device_Sensors.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private boolean onceLocation;
    private boolean onceLocationLatest;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }
}
