// Stand-in for AMap's input tips: searches the place data file by name or address, within the query's city when limited.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.AMapPlaces;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Searches the bundled place file for the keyword inside a name or address rather than
     * querying AMap's service, and always reports 1000, AMap's success code, even when nothing
     * matches.
     */
    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim().toLowerCase();
        boolean limit = query.cityLimit && query.city != null && !query.city.isEmpty();
        if (!keyword.isEmpty()) for (Object o : AMapPlaces.get().getJSONArray("pois")) {
            JSONObject p = (JSONObject) o;
            if (limit && !p.getString("city").startsWith(query.city) && !query.city.startsWith(p.getString("city"))) continue;
            if (!p.getString("name").toLowerCase().contains(keyword) && !p.getString("address").toLowerCase().contains(keyword)) continue;
            tips.add(new Tip(p.getString("name"), p.getString("city") + p.getString("district"), p.getString("address"),
                    new LatLonPoint(p.getDoubleValue("lat"), p.getDoubleValue("lng"))));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetInputtips(tips, 1000);
        });
    }
}
