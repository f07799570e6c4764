// Stand-in for the NIM SDK's AuthService: login against this device's account store, logout.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        return NimStore.future(NimStore.login(info.getAccount(), info.getToken()), info);
    }

    public void logout() {
        NimStore.account = null;
    }
}
