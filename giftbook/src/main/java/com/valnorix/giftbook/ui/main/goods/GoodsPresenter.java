/*
 * Loads the data for the goods screen from two backends and hands each result to the attached
 * view. Banner and goods-item configuration rows come from a Bmob query limited to the current
 * day's start/end window. The paged goods list, keyword search and coupon link come from HTTP
 * posts through OkGo with JSON callbacks. Every callback checks that a view is still attached
 * before delivering, so a result arriving after the view is gone is dropped. The two fields hold
 * only the last search result and the last parsed coupon reply, and each success replaces them.
 */
package com.valnorix.giftbook.ui.main.goods;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;
import com.valnorix.giftbook.entity.Config;
import com.valnorix.giftbook.entity.TGoods;
import com.valnorix.giftbook.entity.Tkl;
import com.valnorix.giftbook.okgo.CommonResponse;
import com.valnorix.giftbook.okgo.JsonCallback;
import com.valnorix.giftbook.utils.D;
import com.valnorix.giftbook.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsPresenter extends BasePresenter<GoodsContract.View> implements GoodsContract.Presenter {
    /**
     * Rebuilt as a fresh list on each successful search, so it holds only the latest page of
     * results, not an accumulation across pages.
     */
    private List<TGoods> tGoodsList;
    /**
     * Last parsed coupon reply; overwritten by every successful getTkl response.
     */
    private Tkl tkl;

    public GoodsPresenter(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }

    @Override
    public void getBannerList() {
        // Only configs whose start/end window contains the current day
        BmobQuery<Config> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereLessThanOrEqualTo("starttime", StringUtil.getCurrentDay());
        BmobQuery<Config> bmobQuery2 = new BmobQuery<>();
        bmobQuery2.addWhereGreaterThanOrEqualTo("endtime", StringUtil.getCurrentDay());
        List<BmobQuery<Config>> andQuery = new ArrayList<>();
        andQuery.add(bmobQuery);
        andQuery.add(bmobQuery2);
        BmobQuery<Config> query = new BmobQuery<>();
        // The two bounds are combined with and, so a row matches only when starttime is on or
        // before today and endtime is on or after today; a row whose endtime is yesterday is
        // excluded.
        query.and(andQuery);

        // Narrows the dated rows to the Banner entries and orders them by their sequence field, so
        // the view receives them in that order.
        query.addWhereEqualTo("cname", "Banner").order("sequence").findObjects(new FindListener<Config>() {
            @Override
            public void done(List<Config> resultList, BmobException e) {
                // A null exception means success, and the result list goes to the view as
                // returned.
                if (e == null) {
                    // Both the view reference and its target are checked, so a callback that
                    // completes after the view is released does nothing instead of calling into a
                    // dead view.
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().getBannerListReturn(resultList);
                    }
                } else {
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().onError(e);
                    }
                }
            }
        });
    }

    @Override
    public void getGoodsItemList() {
        // Only configs whose start/end window contains the current day
        BmobQuery<Config> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereLessThanOrEqualTo("starttime", StringUtil.getCurrentDay());
        BmobQuery<Config> bmobQuery2 = new BmobQuery<>();
        bmobQuery2.addWhereGreaterThanOrEqualTo("endtime", StringUtil.getCurrentDay());
        List<BmobQuery<Config>> andQuery = new ArrayList<>();
        andQuery.add(bmobQuery);
        andQuery.add(bmobQuery2);
        BmobQuery<Config> query = new BmobQuery<>();
        query.and(andQuery);


        // Same dated filter and ordering as the banner query, but for GoodsItem rows.
        query.addWhereEqualTo("cname", "GoodsItem").order("sequence").findObjects(new FindListener<Config>() {
            @Override
            public void done(List<Config> resultList, BmobException e) {
                if (e == null) {
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().getGoodsItemListReturn(resultList);
                    }
                } else {
                    if (getBaseView() != null && getBaseView().get() != null) {
                        getView().onError(e);
                    }
                }
            }
        });
    }

    @Override
    public void getGoodsList(int page) {
        // Fetches one page of 20 goods ranked by sales count, highest first; page is passed
        // straight into the query string.
        OkGo.<CommonResponse<List<TGoods>>>post(D.GOODS_API + "/api/api_all.ashx?appkey=YOUR_APPKEY&page=" + page
                + "&page_size=20&sort=sale_num_desc")
                .execute(new JsonCallback<CommonResponse<List<TGoods>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<TGoods>>> response) {
                        // A reply with null content is dropped silently: neither a result nor an
                        // error reaches the view.
                        if (response.body().content != null) {
                            if (getBaseView() != null && getBaseView().get() != null) {
                                getView().getGoodsListReturn(response.body().content);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<TGoods>>> response) {
                        // Every failure reaches a view that is still attached, with the exception's
                        // message (possibly null).
                        if (response != null && response.getException() != null && getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(new Throwable(response.getException().getMessage()));
                        }
                    }
                });
    }

    @Override
    public void getGoodsSearchList(String q, int page) {
        // Search results come newest first, 20 per page. q is appended to the query text encoded.
        OkGo.<CommonResponse<List<TGoods>>>post(D.GOODS_SEARCH_API + "/api/api_quanwang.ashx?appkey=YOUR_APPKEY&page=" + page
                + "&page_size=20&sort=new&q=" + Uri.encode(q))
                .execute(new JsonCallback<CommonResponse<List<TGoods>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<TGoods>>> response) {
                        // Null content ends the call with no callback to the view.
                        if (response.body().content != null) {
                            // The reply is copied element by element into a new list held in the
                            // field; copying is skipped when no view is attached, so the field is
                            // then left empty.
                            tGoodsList = new ArrayList<>();
                            if (getBaseView() != null && getBaseView().get() != null) {
                                for (int i = 0; i < response.body().content.size(); i++) {
                                    tGoodsList.add(response.body().content.get(i));
                                }

                                getView().getGoodsSearchListReturn(tGoodsList);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<TGoods>>> response) {
                        if (response != null && response.getException() != null && getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(new Throwable(response.getException().getMessage()));
                        }
                    }
                });
    }

    @Override
    public void getTkl(String id) {
        // Requests the coupon conversion for one item id; id goes into the query string unencoded,
        // unlike the search keyword.
        OkGo.<String>post(D.GOODS_API + "/api/open_gaoyongzhuanlian.ashx?appkey=YOUR_APPKEY&sid=YOUR_SID&pid=YOUR_PID&num_iid="
                + id + "&signurl=4")
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            // The body arrives as a raw string and is parsed here with fastjson
                            // into a Tkl, rather than being converted by the callback's generic
                            // type.
                            tkl = JSON.parseObject(response.body(), Tkl.class);
                            // Each level of the nested reply is null-checked before the next is
                            // read, and an empty tkl string is treated like a missing one; in any
                            // of these cases the view gets nothing, not even an error.
                            if (tkl.getTbk_privilege_get_response() != null
                                    && tkl.getTbk_privilege_get_response().getResult() != null
                                    && tkl.getTbk_privilege_get_response().getResult().getData() != null
                                    && tkl.getTbk_privilege_get_response().getResult().getData().getTkl() != null
                                    && !"".equals(tkl.getTbk_privilege_get_response().getResult().getData().getTkl())) {
                                if (getBaseView() != null && getBaseView().get() != null) {
                                    // The view receives the coupon click URL from the same data
                                    // object whose tkl value passed the check.
                                    getView().getTklReturn(tkl.getTbk_privilege_get_response().getResult().getData().getCoupon_click_url());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors are forwarded only when OkGo reports an exception; only its
                        // message is wrapped in a new Throwable, so the original exception type
                        // and stack trace do not reach the view.
                        if (response != null && response.getException() != null && getBaseView() != null && getBaseView().get() != null) {
                            getView().onError(new Throwable(response.getException().getMessage()));
                        }
                    }
                });
    }



}
