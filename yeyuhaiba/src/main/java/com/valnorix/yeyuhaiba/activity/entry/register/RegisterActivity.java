/*
 * Register screen that inflates activity_register and builds a RegisterPresenter with itself as
 * the lifecycle provider; view setup and error handling are empty, so it only shows its layout.
 */
package com.valnorix.yeyuhaiba.activity.entry.register;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.base.BaseActivity;

public class RegisterActivity extends BaseActivity<RegisterContract.View,RegisterPresenter> implements RegisterContract.View  {
    @Override
    protected int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter bindPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void onViewInit() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
