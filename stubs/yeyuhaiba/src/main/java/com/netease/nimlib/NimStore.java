// Stand-in for the NetEase IM cloud: this device's accounts, user infos and each account's own recent contacts,
// seeded per account from stub/nim.json (the seed's users); an account not in the seed starts with none.
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public final class NimStore {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final List<Observer<List<RecentContact>>> observers = new ArrayList<>();
    private static File file;
    private static JSONObject data;
    public static String account;

    public static synchronized void init(Context context) {
        file = new File(context.getFilesDir(), "nim_store.json");
        try {
            if (file.exists()) {
                data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } else {
                try (InputStream in = NimStore.class.getResourceAsStream("/stub/nim.json")) {
                    data = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("NIM store unreadable", e);
        }
        account = null;
        observers.clear();
    }

    /** 200 on success, 302 for an empty or wrong account/token (as the cloud answers). */
    public static synchronized int login(String acc, String token) {
        if (acc == null || acc.isEmpty() || token == null || token.isEmpty()) return 302;
        JSONObject tokens = data.getJSONObject("tokens");
        String known = tokens.getString(acc);
        if (known != null && !known.equals(token)) return 302;
        // An account the store has no record of is created with this token, whereas the NIM cloud
        // answers 302 for an unknown account.
        if (known == null) {
            tokens.put(acc, token);
            save();
        }
        account = acc;
        return 200;
    }

    public static synchronized List<RecentContact> recents() {
        List<RecentContact> list = new ArrayList<>();
        JSONArray own = account == null ? null : data.getJSONObject("recents").getJSONArray(account);
        if (own != null) for (Object o : own) {
            JSONObject r = (JSONObject) o;
            list.add(new RecentContact(r.getString("contactId"), r.getString("content"), r.getLongValue("time"), r.getIntValue("unread")));
        }
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    /** Removes or marks read the conversation with contactId; marking it read tells the observers. */
    public static synchronized void change(String contactId, boolean remove) {
        JSONArray own = account == null ? null : data.getJSONObject("recents").getJSONArray(account);
        if (own == null) return;
        for (int i = 0; i < own.size(); i++) {
            if (!own.getJSONObject(i).getString("contactId").equals(contactId)) continue;
            if (remove) own.remove(i);
            else own.getJSONObject(i).put("unread", 0);
            save();
            if (!remove) {
                List<RecentContact> changed = recents();
                for (Observer<List<RecentContact>> o : new ArrayList<>(observers)) post(() -> o.onEvent(changed));
            }
            return;
        }
    }

    public static synchronized NimUserInfo user(String acc) {
        JSONObject u = acc == null ? null : data.getJSONObject("users").getJSONObject(acc);
        return u == null ? null : new NimUserInfo(acc, u.getString("name"), u.getString("avatar"));
    }

    public static synchronized void observe(Observer<List<RecentContact>> observer, boolean register) {
        if (register) observers.add(observer);
        else observers.remove(observer);
    }

    public static <T> InvocationFuture<T> future(int code, T result) {
        return callback -> post(() -> {
            // Only onSuccess or onFailed is called in this stub, while the NIM SDK can also report
            // onException.
            if (code == 200) callback.onSuccess(result);
            else callback.onFailed(code);
        });
    }

    public static void post(Runnable r) {
        main.post(r);
    }

    private static void save() {
        try {
            Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("NIM store not saved", e);
        }
    }
}
