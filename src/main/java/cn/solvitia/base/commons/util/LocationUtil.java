/*
 * Computes great-circle distances, and obtains the device position and reverse-geocoded addresses
 * through Android's LocationManager and Geocoder. locate hands the caller's LocationListener
 * exactly one position, either the cached fix at once or a single requested update. Location
 * permission must already be granted, otherwise LocationManager throws a SecurityException.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import cn.solvitia.base.commons.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 经纬度计算，设备定位与附近地址。
 */
public class LocationUtil {

    /**
     * Earth's equatorial radius in meters, so distances come out in meters.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两点间的球面距离(米)，参数依次为第一点纬度、经度，第二点纬度、经度(度)。
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine formula, where s is the central angle in radians. For example, points one
        // degree of latitude apart give s ≈ 0.017453, which is about 111,319 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 定位：设备上次的位置，没有则等 GPS 或网络给一次位置，在主线程交给 listener。
     */
    public static void locate(Context context, LocationListener listener) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is chosen when it is enabled, otherwise the network provider.
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        Location lastLocation = locationManager.getLastKnownLocation(provider);
        if (lastLocation != null) {
            // The cached fix is delivered synchronously on the calling thread. Only the requested
            // update arrives on the main looper.
            listener.onLocationChanged(lastLocation);
        } else {
            locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        }
    }

    /**
     * 某处附近的地址，至多 maxResults 条；取不到时为空表。
     */
    public static List<Address> nearby(Context context, double latitude, double longitude, int maxResults) {
        try {
            // Locale.CHINA sets the language of the address text. An IOException, for example when
            // the geocoding service is unreachable, is logged and returns an empty list.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(latitude, longitude, maxResults);
            return addresses == null ? new ArrayList<>() : addresses;
        } catch (IOException e) {
            Logger.saveException(context, e);
            return new ArrayList<>();
        }
    }
}
