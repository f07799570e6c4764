// Stand-in for the NetEase NIM SDK entry point (com.netease.nimlib.sdk.NIMClient).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimStore.init(context);
        if (info != null) NimStore.login(info.getAccount(), info.getToken());
    }

    public static StatusCode getStatus() {
        return NimStore.account == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
    }

    /**
     * Ignored in this stub, whereas the NIM SDK turns its status-bar notifications on or off.
     */
    public static void toggleNotification(boolean on) {
    }

    public static synchronized <T> T getService(Class<T> service) {
        Object s = services.get(service);
        if (s == null) {
            try {
                services.put(service, s = service.newInstance());
            } catch (Exception e) {
                throw new IllegalArgumentException(service.getName(), e);
            }
        }
        return service.cast(s);
    }
}
