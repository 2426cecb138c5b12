package com.draralio.sdk.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.draralio.sdk.common.entity.LocationInfo;

/**
 * Reads the newest last known location of the device's providers, when location permission is
 * granted.
 */
public class LocationUtil {

    public static LocationInfo getLocationInfo(Context context) {
        LocationInfo info = new LocationInfo();
        // Only the coarse permission is checked. Without it an empty info is returned, not null.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return info;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists only enabled providers. When none is enabled or none has a fix,
        // the info stays empty.
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            // The newest fix wins by timestamp, not by accuracy.
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        if (best != null) {
            info.getLocation().setLat(best.getLatitude());
            info.getLocation().setLng(best.getLongitude());
        }
        return info;
    }

    public static LocationInfo getLastLocation(Context context) {
        return getLocationInfo(context);
    }
}
