/*
 * Fetches one page of goods for a festival from Bmob and hands it to the attached view.
 * getGoodsList builds five single-condition queries, joins them with an AND, sorts newest-updated
 * first, and pages in fixed blocks of 20 chosen by the page number passed as limit. The callback
 * runs asynchronously and reports either the list or the BmobException, each only while the view
 * reference is still held.
 */
package com.valnorix.giftbook.ui.festival;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;
import com.valnorix.giftbook.entity.Goods;
import com.valnorix.giftbook.utils.D;
import com.valnorix.giftbook.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FestivalDetailPresenter extends BasePresenter<FestivalDetailContract.View> implements FestivalDetailContract.Presenter {
    public FestivalDetailPresenter(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }

    @Override
    public void getGoodsList(String objectId, final int limit) {
        // The start and past bounds both compare against the same current-day value, so a goods
        // row matches only while today falls within its starttime to pasttime window, inclusive at
        // both ends.
        BmobQuery<Goods> starttime = new BmobQuery<>();
        starttime.addWhereLessThanOrEqualTo("starttime", StringUtil.getCurrentDay());

        BmobQuery<Goods> pasttime = new BmobQuery<>();
        pasttime.addWhereGreaterThanOrEqualTo("pasttime", StringUtil.getCurrentDay());

        BmobQuery<Goods> channelname = new BmobQuery<>();
        channelname.addWhereEqualTo("channelname", D.getChannelName());

        BmobQuery<Goods> versioncode = new BmobQuery<>();
        versioncode.addWhereEqualTo("versioncode", D.getVersionCode());

        BmobQuery<Goods> festival = new BmobQuery<>();
        festival.addWhereEqualTo("festival", objectId);

        List<BmobQuery<Goods>> and = new ArrayList<>();
        and.add(starttime);
        and.add(pasttime);
        and.add(channelname);
        and.add(versioncode);
        and.add(festival);

        BmobQuery<Goods> q = new BmobQuery<>();
        q.and(and);
        // limit is a 1-based page number, not a row count: page 3 skips (3 - 1) * 20 = 40 rows and
        // returns rows 41 to 60, while page 1 skips none.
        q.order("-updatedAt")
                .setLimit(20)
                .setSkip((limit - 1) * 20)
                .findObjects(new FindListener<Goods>() {
                    @Override
                    public void done(List<Goods> list, BmobException e) {
                        if (e == null) {
                            if (null != getBaseView() && getBaseView().get() != null) {
                                getView().getGoodsListReturn(list);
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
