// Stand-in for the NIM SDK's UserService.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class UserService {

    public NimUserInfo getUserInfo(String account) {
        return NimStore.user(account);
    }
}
