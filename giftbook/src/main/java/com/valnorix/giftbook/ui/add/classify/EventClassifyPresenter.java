/*
 * Loads category Config records from Bmob and hands the bound view either the list or the failure,
 * from inside the asynchronous find callback.
 */
package com.valnorix.giftbook.ui.add.classify;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;
import com.valnorix.giftbook.entity.Config;

import java.util.List;

public class EventClassifyPresenter extends BasePresenter<EventClassifyContract.View> implements EventClassifyContract.Presenter {

    public EventClassifyPresenter(LifecycleProvider provider) {
        super(provider);
    }

    @Override
    public void getEventClassify() {
        BmobQuery<Config> query = new BmobQuery<>();
        // Matches only rows whose cname equals EventClassify, ordered by their sequence field.
        // findObjects returns at once and later reports through done with either a list or an
        // exception.
        query.addWhereEqualTo("cname", "EventClassify")
                .order("sequence")
                .findObjects(new FindListener<Config>() {
                    @Override
                    public void done(List<Config> list, BmobException e) {
                        if (e == null) {
                            // Checks both the view reference and its target, so a result that
                            // arrives after the screen is gone is dropped instead of reaching a
                            // released view.
                            if (getBaseView() != null && getBaseView().get() != null) {
                                getView().getEventClassifyReturn(list);
                            }
                        } else {
                            if (getBaseView() != null && getBaseView().get() != null) {
                                getView().onError(e);
                            }
                        }
                    }
                });
    }

}
