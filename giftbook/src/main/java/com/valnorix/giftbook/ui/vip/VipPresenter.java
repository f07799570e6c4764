/*
 * Saves a new event limit on the current Bmob user and reports the outcome to the attached view,
 * if that view still exists.
 */
package com.valnorix.giftbook.ui.vip;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;
import com.valnorix.giftbook.entity.User;

public class VipPresenter extends BasePresenter<VipContract.View> implements VipContract.Presenter {


    public VipPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void setEventNum(int num) {
        // Reads the logged-in user again here rather than taking the activity's copy.
        User mUser = BmobUser.getCurrentUser(User.class);
        mUser.setEventNum(num);
        // The save is asynchronous, and done runs later with a null exception on success.
        mUser.update(new UpdateListener() {

            @Override
            public void done(BmobException e) {
                if (e == null) {
                    // The view may be gone by the time the callback runs, so both the holder and
                    // its content are checked.
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().setEventNumReturn();
                    }
                } else {
                    if (getBaseView() != null && getBaseView().get() != null) {
                        // Every failure reaches the view as the same fixed message, and the
                        // BmobException itself is not passed on.
                        getView().onError(new Throwable("registerError"));
                    }
                }
            }
        });
    }
}
