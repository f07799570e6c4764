/*
 * Watches NIM recent-contact changes while a view is attached and tells the view to reload.
 * attachView registers mObserver and detachView removes it, passing the same instance both times
 * so the removal matches the registration.
 */
package com.valnorix.yeyuhaiba.activity.main.message;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {


    public MessagePresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void attachView(MessageContract.View view) {
        super.attachView(view);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserver, true);
    }

    @Override
    public void detachView() {
        super.detachView();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(mObserver, false);
    }


    /**
     * The changed contacts are not passed on; the view queries the full list again instead.
     */
    private Observer<List<RecentContact>> mObserver = recentContacts -> getView().onRecentContactChanged();
}
