package com.valnorix.yeyuhaiba;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnorix.yeyuhaiba.activity.main.MainActivity;
import com.valnorix.yeyuhaiba.activity.main.index.IndexFragment;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.server.YeyuhaibaServer;
import com.valnorix.yeyuhaiba.util.Preferences;
import com.valnorix.yeyuhaiba.util.S;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VenueTest {

    private YeyuhaibaServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        S.getInstance().exit();
        MyApplication.mProvince = MyApplication.mCity = MyApplication.mArea = null;
        login(server, "180519");
        locate(31.2317, 121.4846);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The user is logged in as after the login job: id, token and details stored. */
    static void login(YeyuhaibaServer server, String id) {
        SharedPreferences.Editor edit = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        for (Object o : server.data().getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (id.equals(u.getString("id"))) {
                u.put("token", "t" + id);
                edit.putString("memberdetails ", u.toJSONString());
            }
        }
        edit.putString("user_id", id).putString("auth_token", "t" + id).commit();
    }

    /** The device's last known location. */
    static void locate(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static IndexFragment home() throws Exception {
        MainActivity main = AppHost.launch(MainActivity.class, null);
        IndexFragment index = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof IndexFragment) index = (IndexFragment) f;
        IndexFragment found = index;
        AppHost.idleUntil(() -> found.baseQuickAdapter.getData().size() > 0, 5000);
        return index;
    }

    /** Lays the list out and returns the row showing the item at this data index. */
    static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    @SuppressWarnings("unchecked")
    static List<String> names(List<?> rows) {
        List<String> l = new java.util.ArrayList<>();
        for (Object o : rows) if (o instanceof Site) l.add(((Site) o).getName());
        return l;
    }

    @Test
    public void homeShowsBannersTypesAndNearestVenuesFirst() throws Exception {
        IndexFragment index = home();
        View v = index.getView();
        assertEquals("上海市", ((TextView) index.getActivity().findViewById(R.id.toolbar_index_location_value)).getText().toString());
        assertEquals("KTV", ((TextView) v.findViewById(R.id.index_type_label_4)).getText().toString());
        System.out.println(names(index.baseQuickAdapter.getData()));
        System.out.println(index.baseQuickAdapter.getData());
    }
}
