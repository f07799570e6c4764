// Stand-in for NIM UIKit's P2P chat screen: names the account and shows the last message; opening it reads the conversation.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        NimUserInfo user = NimStore.user(account);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        title.setText(user == null ? account : user.getName() + " (" + account + ")");
        root.addView(title);
        // Each recent contact whose id matches the account shows only its content text, and the
        // screen has no way to send, unlike the NIM UIKit chat screen, which lists the message
        // history under a message input panel.
        for (RecentContact r : NimStore.recents()) {
            if (!r.getContactId().equals(account)) continue;
            TextView message = new TextView(this);
            message.setPadding(32, 16, 32, 16);
            message.setText(r.getContent());
            root.addView(message);
        }
        setContentView(root);
        setTitle(title.getText());
        NimStore.change(account, false);
    }
}
