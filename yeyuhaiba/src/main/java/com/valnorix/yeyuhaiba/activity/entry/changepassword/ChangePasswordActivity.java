/*
 * Shell for the change-password screen: it supplies its layout and a ChangePasswordPresenter built
 * with itself as lifecycle provider, while its view setup and error callback do nothing.
 */
package com.valnorix.yeyuhaiba.activity.entry.changepassword;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.base.BaseActivity;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordContract.View, ChangePasswordPresenter> implements ChangePasswordContract.View {

    @Override
    protected int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void onViewInit() {

    }

    @Override
    protected ChangePasswordPresenter bindPresenter() {
        return new ChangePasswordPresenter(this);
    }

    @Override
    public void onError(Throwable e) {

    }
}
