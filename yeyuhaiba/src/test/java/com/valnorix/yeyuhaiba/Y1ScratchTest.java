package com.valnorix.yeyuhaiba;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.valnorix.yeyuhaiba.activity.entry.start.StartActivity;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.server.YeyuhaibaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Y1ScratchTest {
    Object got;

    @Test
    public void appStart() throws Exception {
        YeyuhaibaServer server = AppHost.server();
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        API.buildRequest(API.getUserParams(), "AppStart").execute(new HTTPCallback<JSONObject>(a) {
            @Override
            public void onSuccess(JSONObject data, String message) { got = data; }
            @Override
            public void onError(Call call, Response response, Exception e) { got = e; e.printStackTrace(System.out); }
            @Override
            public void onSuccess(com.valnorix.yeyuhaiba.http.HTTPResponse<JSONObject> r, Call call, Response response) { System.out.println("RAW onSuccess " + r); }
        });
        AppHost.idleUntil(() -> got != null, 5000);
        System.out.println("GOT " + got);
        server.stop();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
