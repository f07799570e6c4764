// Stand-in for AMap's place data (location reverse geocoding and input tips): stub/amap.json on the class path.
package com.amap.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public final class AMapPlaces {
    private static JSONObject data;

    /** {"districts":[{province,city,district,lat,lng}], "pois":[{name,city,district,address,lat,lng}]} */
    public static synchronized JSONObject get() {
        if (data == null) {
            try (InputStream in = AMapPlaces.class.getResourceAsStream("/stub/amap.json")) {
                data = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                throw new IllegalStateException("AMap place data unreadable", e);
            }
        }
        return data;
    }
}
