/*
 * Logs in with phone and code, stores the returned account locally, and signs in to the NIM chat
 * SDK. On success the reply becomes a User whose details, id, auth token, chat account and chat
 * token are saved to preferences. If the chat client is not yet logged in, a LoginInfo built from
 * the saved chat values is passed to NimUIKit.login. The server message then goes to
 * requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;
import com.valnorix.yeyuhaiba.util.Preferences;
import com.valnorix.yeyuhaiba.util.ToastUtil;

import java.util.List;

/**
 * 登录
 */
public abstract class LoginRequestImpl extends BaseRequestImpl implements IRequestSuccess<String> {


    public void Login(LifecycleProvider mProvider, String phone, String code) {

        params = API.getUserParams();

        params.put("phone", phone);

        params.put("code", code);

        API.buildRequest(params, "Login").execute(new HTTPCallback<JSONObject>(mProvider) {

            @Override
            public void onSuccess(JSONObject data, String msg) {

                User user = JSON.parseObject(data.toJSONString(), User.class);

                // The whole user is stored as JSON text, in addition to the id and token saved
                // separately below.
                Preferences.saveMemberDetails(JSON.toJSONString(user));

                Preferences.saveUserId(user.getId());//用户id

                Preferences.saveAuthToken(user.getToken());

                //网易云信账号信息存到本地
                com.valnorix.yeyuhaiba.wangyi.preference.Preferences.saveUserAccount(user.getChatid());//网易云信账号

                com.valnorix.yeyuhaiba.wangyi.preference.Preferences.saveUserToken(user.getChattoken());//网易云信token

                if (NIMClient.getStatus() != StatusCode.LOGINED) {

                    // The account and token are read back from the chat preferences just written,
                    // so the two saves above must come first.
                    LoginInfo info = new LoginInfo(com.valnorix.yeyuhaiba.wangyi.preference.Preferences.getUserAccount(),
                            com.valnorix.yeyuhaiba.wangyi.preference.Preferences.getUserToken());
                    RequestCallback<LoginInfo> callback =
                            new RequestCallbackWrapper<LoginInfo>() {
                                @Override
                                public void onResult(int code, LoginInfo result, Throwable e) {
                                    // Recent contacts are queried whatever code the login
                                    // returned, because this onResult does not check it.
                                    NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                                        @Override
                                        public void onResult(int code, List<RecentContact> recents, Throwable e) {
                                            // This code is the contact query's result code; it
                                            // shadows both the login result code and the Login
                                            // parameter of the same name.
                                            ToastUtil.getInstance().show("" + code, ToastUtil.OK);
                                        }
                                    });
                                }
                            };
                    NimUIKit.login(info, callback);
                }

                // Runs right after NimUIKit.login is called, without waiting for the chat login
                // callback. It also runs when the chat client was already logged in.
                requestOnSuccess(msg);
            }

        });
    }
}
