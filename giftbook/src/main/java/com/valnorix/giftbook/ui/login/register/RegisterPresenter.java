/*
 * Sends the registration requests to Bmob and reports each outcome to the view: getCode asks Bmob
 * to text a verification code, and register builds a user from phone and password and submits it
 * with that code. Both calls return at once and their listeners run later, calling getCodeReturn,
 * registerReturn or onError only if the view is still there.
 */
package com.valnorix.giftbook.ui.login.register;

import cn.bmob.v3.BmobSMS;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;
import cn.bmob.v3.listener.SaveListener;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;
import com.valnorix.giftbook.entity.User;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    public RegisterPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void getCode(String phone) {
        // The second argument is passed to Bmob as the SMS template name.
        BmobSMS.requestSMSCode(phone, "验证码", new QueryListener<Integer>() {
            @Override
            public void done(Integer integer, BmobException e) {
                if (e == null) {
                    // The view is reached through a reference whose get() can return null once the
                    // view is released, so both the holder and its target are checked before
                    // getView() is used.
                    if ((getBaseView() != null) && (getBaseView().get() != null)) {
                        getView().getCodeReturn();
                    }
                } else {
                    if ((getBaseView() != null) && (getBaseView().get() != null)) {
                        // The BmobException detail is dropped; only this fixed message reaches the
                        // view, which matches it by string in onError.
                        getView().onError(new Throwable("codeError"));
                    }
                }
            }
        });
    }

    @Override
    public void register(String phone, String code, String password) {
        User bu = new User();
        bu.setMobilePhoneNumber(phone);
        bu.setPassword(password);
        // signOrLogin sends the SMS code along with the phone number and password set above, and
        // its listener receives the result.
        bu.signOrLogin(code, new SaveListener<User>() {
            @Override
            public void done(User user, BmobException e) {
                if (e == null) {
                    if ((getBaseView() != null) && (getBaseView().get() != null)) {
                        getView().registerReturn();
                    }
                } else {
                    if ((getBaseView() != null) && (getBaseView().get() != null)) {
                        getView().onError(new Throwable("registerError"));
                    }
                }
            }
        });

    }
}
