/*
 * Logs a user in through BmobUser.loginByAccount and reports the outcome asynchronously to the
 * view.
 */
package com.valnorix.giftbook.ui.login;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;
import com.valnorix.giftbook.entity.User;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    public LoginPresenter(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }

    @Override
    public void login(String username, String password) {
        BmobUser.loginByAccount(username, password, new LogInListener<User>() {

            @Override
            public void done(User user, BmobException e) {
                // The returned User is not passed on. The view learns only that login succeeded,
                // or gets the BmobException, and neither call is made once the view reference is
                // gone.
                if (e == null) {
                    if (null != getBaseView() && getBaseView().get() != null) {
                        getView().loginReturn();
                    }
                } else {
                    if (null != getBaseView() && getBaseView().get() != null) {
                        getView().onError(e);
                    }
                }
            }
        });
    }
}
