// Stand-in for AMap's location client: reports the newest fix Android's LocationManager holds, named after the nearest known district.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.AMapPlaces;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the option, unlike AMap's client, which applies its mode, interval and once-only
     * settings.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        AMapLocation result = locate();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onLocationChanged(result);
        });
    }

    /**
     * Takes the newest last-known fix rather than a fresh one, and names it after the nearest
     * bundled district instead of AMap's reverse geocoding.
     */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            return error(12, "缺少定位权限");
        }
        if (best == null) return error(13, "定位失败，无可用的位置信息");
        AMapLocation location = new AMapLocation(best);
        double nearest = Double.MAX_VALUE;
        for (Object o : AMapPlaces.get().getJSONArray("districts")) {
            JSONObject d = (JSONObject) o;
            double dLat = d.getDoubleValue("lat") - best.getLatitude();
            double dLng = (d.getDoubleValue("lng") - best.getLongitude()) * Math.cos(Math.toRadians(best.getLatitude()));
            if (dLat * dLat + dLng * dLng < nearest) {
                nearest = dLat * dLat + dLng * dLng;
                location.province = d.getString("province");
                location.city = d.getString("city");
            }
        }
        return location;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation(new Location("amap"));
        location.errorCode = code;
        location.errorInfo = info;
        return location;
    }
}
