/*
 * Requests one page of 20 TGoods from a remote HTTP API with OkGo and forwards the result to the
 * attached view. The page number goes straight into the URL's page parameter, and the JsonCallback
 * yields a CommonResponse whose content list is handed on.
 */
package com.valnorix.giftbook.ui.goods;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.giftbook.base.BasePresenter;
import com.valnorix.giftbook.entity.TGoods;
import com.valnorix.giftbook.okgo.CommonResponse;
import com.valnorix.giftbook.okgo.JsonCallback;
import com.valnorix.giftbook.utils.D;

import java.util.List;

public class GoodsPresenter extends BasePresenter<GoodsContract.View> implements GoodsContract.Presenter {
    public GoodsPresenter(LifecycleProvider lifecycleProvider) {
        super(lifecycleProvider);
    }

    @Override
    public void getGoodsList(String objectId, int limit) {
        // Only page varies between calls. The page size of 20, the sort order and the other query
        // terms are fixed in the URL string, so limit 2 requests page=2.
        OkGo.<CommonResponse<List<TGoods>>>post(D.GOODS_API + "/api/api_all.ashx?appkey=YOUR_APP_KEY&page=" + limit + "&page_size=20&sort=new&q=%E7%A4%BC%E7%89%A9&commission_rate_start=20")
                .execute(new JsonCallback<CommonResponse<List<TGoods>>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<List<TGoods>>> response) {
                        // A reply with null content is dropped without calling the view at all,
                        // neither getGoodsListReturn nor onError.
                        if (null != response.body().content && null != getBaseView() && getBaseView().get() != null) {
                            getView().getGoodsListReturn(response.body().content);
                        }
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<TGoods>>> response){
                        // Only the message text (possibly null) is forwarded, wrapped in a new
                        // Throwable, to a view that is still attached.
                        if (null != response && null != response.getException() && null != getBaseView() && getBaseView().get() != null) {
                            getView().onError(new Throwable(response.getException().getMessage()));
                        }
                    }
                });
    }
}
