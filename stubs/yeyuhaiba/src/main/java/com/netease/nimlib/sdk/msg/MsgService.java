// Stand-in for the NIM SDK's MsgService: the logged-in account's recent contacts.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgService {

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return NimStore.future(200, NimStore.recents());
    }

    public void deleteRecentContact(RecentContact recent) {
        NimStore.change(recent.getContactId(), true);
    }
}
