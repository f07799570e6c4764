/*
 * Checks whether the map app with package GAODE_PACKAGE is installed, and opens its route planner
 * through an amapuri deep link restricted to that package.
 */
package com.valnorix.yeyuhaiba.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Route planning through the AMap (高德地图) app.
 */
public class MapNaviUtils {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    public static boolean isGdMapInstalled() {
        try {
            // Uses the package manager of S's current activity; getPackageInfo throws
            // NameNotFoundException when the package is absent, which becomes false.
            S.getInstance().getIndexActivity().getPackageManager().getPackageInfo(GAODE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        // Place names are URL-encoded, coordinates are appended as plain doubles, and dev and t
        // are always passed as 0.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + sLat + "&slon=" + sLng + "&sname=" + Uri.encode(sName)
                + "&dlat=" + dLat + "&dlon=" + dLng + "&dname=" + Uri.encode(dName) + "&dev=0&t=0");
        // setPackage limits the intent to that one app, so startActivity throws if it is not
        // installed; check isGdMapInstalled first.
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(GAODE_PACKAGE));
    }
}
