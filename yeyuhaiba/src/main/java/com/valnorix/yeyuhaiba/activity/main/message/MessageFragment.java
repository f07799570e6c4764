/*
 * Shows the user's recent chat sessions from the NIM SDK in a list under a fixed header. If the
 * client is not logged in, getData logs in to NIM first; it then queries recent contacts. addData
 * moves the contact with id "yyxzs" out of that list into the header row and gives the rest to the
 * adapter. The header also holds four entries that open roster lists through onClick. The
 * presenter calls onRecentContactChanged whenever NIM reports a change, and that reloads the whole
 * list.
 */
package com.valnorix.yeyuhaiba.activity.main.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.adapter.MessageAdapter;
import com.valnorix.yeyuhaiba.base.BaseListFragment;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.util.D;
import com.valnorix.yeyuhaiba.util.Preferences;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.util.List;

public class MessageFragment extends BaseListFragment<MessageContract.View, MessagePresenter> implements MessageContract.View, View.OnClickListener {

    private MessageAdapter messageAdapter;

    private User mUser;

    private View headMessage;
    private RoundedImageView headMessageAvatar;
    private TextView headMessageName;
    private TextView headMessageContent;
    private TextView headMessageTime;
    private TextView headMessageCount;
    private RelativeLayout headMessageService;

    /**
     * The header's session from the last load, or null when that load did not contain it.
     */
    private RecentContact yyxzs;


    @Override
    protected MessagePresenter bindPresenter() {
        return new MessagePresenter(this);
    }

    /**
     * Besides setting the title, this reads the cached user details from preferences into mUser.
     */
    @Override
    public void setTitle(LightActionBar fragmentListActionbar) {
        fragmentListActionbar.reset().setTitle("消息").getDividerView().setVisibility(View.VISIBLE);
        //获取缓存的用户详情SP
        mUser = JSON.parseObject(Preferences.getMemberDetails(), User.class);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected View addHeaderView() {
        // The inflated views are kept in fields because setYyxzs writes to them on every load, so
        // the header must exist before the first load completes.
        headMessage = LayoutInflater.from(getContext()).inflate(R.layout.head_message, null);
        //互相关注
        LinearLayout head_message_mutual = headMessage.findViewById(R.id.head_message_mutual);
        head_message_mutual.setOnClickListener(this);
        //我的关注
        RelativeLayout head_message_attention = headMessage.findViewById(R.id.head_message_attention);
        head_message_attention.setOnClickListener(this);
        //我的粉丝
        LinearLayout head_message_fans = headMessage.findViewById(R.id.head_message_fans);
        head_message_fans.setOnClickListener(this);
        //待添加
        LinearLayout head_message_add = headMessage.findViewById(R.id.head_message_add);
        head_message_add.setOnClickListener(this);

        headMessageAvatar = headMessage.findViewById(R.id.head_message_avatar);
        headMessageName = headMessage.findViewById(R.id.head_message_name);
        headMessageContent = headMessage.findViewById(R.id.head_message_content);
        headMessageTime = headMessage.findViewById(R.id.head_message_time);
        headMessageCount = headMessage.findViewById(R.id.head_message_count);
        headMessageService = headMessage.findViewById(R.id.head_message_service);



        return headMessage;
    }

    @Override
    public BaseQuickAdapter bindAdapter() {
        messageAdapter = new MessageAdapter(getActivity());
        return messageAdapter;
    }

    /**
     * mPage is not used: every call reloads the full recent-contact list as a single page.
     */
    @Override
    public void getData(int mPage) {
        if (NIMClient.getStatus() != StatusCode.LOGINED) {
            // Logs in with the cached account and token. The query inside runs after the login
            // callback whatever its result code and shows that code in a toast; addData then
            // queries again and fills the list.
            NimUIKit.login(new LoginInfo(com.valnorix.yeyuhaiba.wangyi.preference.Preferences.getUserAccount(), com.valnorix.yeyuhaiba.wangyi.preference.Preferences.getUserToken()), new RequestCallbackWrapper<LoginInfo>() {
                @Override
                public void onResult(int i, LoginInfo loginInfo, Throwable throwable) {
                    NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                        @Override
                        public void onResult(int code, List<RecentContact> contacts, Throwable e) {
                            ToastUtil.getInstance().show(code+"",ToastUtil.OK);
                            addData();
                        }
                    });
                }
            });
        }else {
            addData();
        }
    }

    private void addData(){
        // The query is asynchronous, so the list and the refresh state change only inside this
        // callback.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> contacts, Throwable e) {
                yyxzs = null;
                if (contacts!=null&&contacts.size()>0){
                    for (RecentContact recentContact:contacts){
                        // The loop stops right after removing the match, because continuing a
                        // for-each over a list it has just modified could throw
                        // ConcurrentModificationException.
                        if (recentContact.getContactId().equals("yyxzs")){
                            yyxzs = recentContact;
                            contacts.remove(recentContact);
                            break;
                        }
                    }
                }
                // Called even when no such contact was found, so the header click handlers are
                // always set and a refresh without that contact clears the header.
                setYyxzs(yyxzs);
                baseQuickAdapter.setNewData(contacts);
                // All contacts arrive in one query, so load-more is marked finished;
                // pull-to-refresh is then re-enabled and its spinner stopped.
                baseQuickAdapter.loadMoreEnd();
                fragmentListRefresh.setEnabled(true);
                fragmentListRefresh.setRefreshing(false);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The second argument picks the roster list, following the labels below: 1 mutual follows,
        // 2 my follows, 3 fans, 4 pending.
        switch (v.getId()){
            case R.id.head_message_mutual: //互相关注
                StartIntentActivity.StartRosterListActivity(2,1,null);
                break;
            case R.id.head_message_fans: //我的粉丝
                StartIntentActivity.StartRosterListActivity(2,3,null);
                break;
            case R.id.head_message_add: //待添加
                StartIntentActivity.StartRosterListActivity(2,4,null);
                break;
            case R.id.head_message_attention: //我的关注
                StartIntentActivity.StartRosterListActivity(2,2,null);
                break;
        }
    }

    /**
     * 系统
     */
    private void setYyxzs(RecentContact yyxzs) {
        if (yyxzs!= null){
            headMessageContent.setText(yyxzs.getContent());
            headMessageTime.setText(D.getDate(yyxzs.getTime()));
            // Counts above 99 show an ellipsis, e.g. 150 shows "…" and 7 shows "7". A count of 0
            // hides the badge but keeps its space, because INVISIBLE is used rather than GONE.
            headMessageCount.setText(yyxzs.getUnreadCount() > 99 ? "…" : String.valueOf(yyxzs.getUnreadCount()));
            headMessageCount.setVisibility(yyxzs.getUnreadCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        } else {
            headMessageContent.setText("");
            headMessageTime.setText("");
            headMessageCount.setVisibility(View.INVISIBLE);
        }
        // Tapping the service row opens a one-to-one chat with "yyxzs"; tapping the avatar opens a
        // user details page with fixed arguments.
        headMessageService.setOnClickListener(v -> NimUIKit.startP2PSession(getActivity(), "yyxzs"));
        headMessageAvatar.setOnClickListener(v -> {
            StartIntentActivity.StartUserDetailsActivity("180517",1,3);
        });
    }

    /**
     * Called by the presenter's NIM observer. It reloads through getData, so a client that is not
     * logged in logs in first.
     */
    @Override
    public void onRecentContactChanged() {
        getData(0);
    }
}
