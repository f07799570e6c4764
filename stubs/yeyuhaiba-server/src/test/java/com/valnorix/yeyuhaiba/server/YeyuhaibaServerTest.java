package com.valnorix.yeyuhaiba.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

public class YeyuhaibaServerTest {
    private YeyuhaibaServer server;

    @Before
    public void setUp() throws Exception {
        server = new YeyuhaibaServer(0, Files.createTempDirectory("yyhb").toFile());
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject call(String name, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + name).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(YeyuhaibaServer.read(c.getInputStream()), StandardCharsets.UTF_8));
    }

    private JSONObject login(String phone) throws Exception {
        call("getVerificationCode", "phone", phone);
        return call("Login", "phone", phone, "code", server.code(phone)).getJSONObject("data");
    }

    @Test
    public void loginChecksTheSmsCodeAndGivesAUserWithNimAccount() throws Exception {
        call("getVerificationCode", "phone", "13800000002");
        String wrong = server.code("13800000002").equals("000000") ? "111111" : "000000";
        assertEquals("200001", call("Login", "phone", "13800000002", "code", wrong).getString("code"));
        JSONObject u = call("Login", "phone", "13800000002", "code", server.code("13800000002")).getJSONObject("data");
        assertEquals("yy_" + u.getString("id"), u.getString("chatid"));
        assertEquals(32, u.getString("token").length());
    }

    @Test
    public void missingOrStaleTokenForcesLogout() throws Exception {
        JSONObject u = login("13800000002");
        assertEquals("300001", call("getOrderList", "mPage", "1").getString("code"));
        assertEquals("000000", call("getOrderList", "userid", u.getString("id"), "token", u.getString("token"), "mPage", "1").getString("code"));
        login("13800000002");
        assertEquals("300001", call("getBanner", "userid", u.getString("id"), "token", u.getString("token")).getString("code"));
    }

    @Test
    public void reservationIsRefusedForOwnClerkAndTakesTheRoom() throws Exception {
        JSONObject clerk = login("13800000001"), guest = login("13800000002");
        String[] order = {"clerk", "180518", "room", "101", "time", "2026-12-18 21:00", "nick", "王先生", "phone", "13800000002"};
        JSONObject own = call("postReservation", concat(new String[]{"userid", "180518", "token", clerk.getString("token")}, order));
        assertEquals("不能找自己订台", own.getString("message"));
        String[] asGuest = {"userid", guest.getString("id"), "token", guest.getString("token")};
        assertEquals("000000", call("postReservation", concat(asGuest, order)).getString("code"));
        assertEquals("200001", call("postReservation", concat(asGuest, order)).getString("code"));
        JSONObject room = call("getRoomList", concat(asGuest, new String[]{"sid", "1", "mid", "180518", "time", "2026-12-18 21:00", "mPage", "1"}))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("1", room.getJSONObject("status").getString("status"));
    }

    private static String[] concat(String[] a, String[] b) {
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
