// Stand-in for the NIM SDK's MsgServiceObserve.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * A class in this stub, while in the NIM SDK MsgServiceObserve is an interface obtained through
 * NIMClient.getService.
 */
public class MsgServiceObserve {

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        NimStore.observe(observer, register);
    }
}
