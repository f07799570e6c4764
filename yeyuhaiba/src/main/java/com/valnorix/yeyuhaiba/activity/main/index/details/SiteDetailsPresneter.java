/*
 * Builds the site-details carousel and forwards two paged list requests (visitors and dynamics) to
 * the view. setBanner fills a row of dot indicators, configures and starts the Banner, and keeps
 * the dots in step with the pages through a page-change listener that reads the shared
 * indicator_imgs array. Each Get call creates a one-off request whose success callback passes the
 * list to the view through getView().
 */
package com.valnorix.yeyuhaiba.activity.main.index.details;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Dynamic;
import com.valnorix.yeyuhaiba.bean.Visitor;
import com.valnorix.yeyuhaiba.http.impl.GetDynamicListRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.GetSiteVisitorListRequestImpl;
import com.valnorix.yeyuhaiba.util.DensityUtil;
import com.valnorix.yeyuhaiba.util.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.List;

public class SiteDetailsPresneter extends BasePresenter<SiteDetailsContract.View> implements SiteDetailsContract.Presenter {

    /**
     * Each field holds only the most recent request; every Get call replaces it with a new
     * anonymous instance.
     */
    private GetSiteVisitorListRequestImpl getSiteVisitorListRequest;
    private GetDynamicListRequestImpl getDynamicListRequest;

    public SiteDetailsPresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    /**
     * Shared between setBanner and its page listener, which still reads this array after setBanner
     * returns.
     */
    private ImageView[] indicator_imgs;
    private ImageView imgView;

    /**
     * 设置轮播
     *
     * @param context
     * @param banner
     * @param imageUrl
     * @param topMainPoint
     */
    public void setBanner(Context context, Banner banner, List<String> imageUrl, LinearLayout topMainPoint) {

        // Clearing first means a repeated call leaves one dot per image instead of appending a
        // second set.
        topMainPoint.removeAllViews();
        indicator_imgs = new ImageView[imageUrl.size()];
        for (int i = 0; i < imageUrl.size(); i++) {
            imgView = new ImageView(context);
            // Each dot is a 5dp square with 5dp of space on its left and right, converted to
            // pixels for this context.
            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5));
            params_linear.setMargins(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
            imgView.setLayoutParams(params_linear);
            indicator_imgs[i] = imgView;
            // The first dot starts in the selected colour to match the first page shown.
            if (i == 0) {
                indicator_imgs[i].setBackgroundResource(R.drawable.dot_c29b60);
            } else {
                indicator_imgs[i].setBackgroundResource(R.drawable.dot_e4d4bf);
            }
            topMainPoint.addView(indicator_imgs[i]);
        }

        //设置样式
        banner.setBannerStyle(1);
        // Both calls set the same option, so the value 6 from this later call is the one that
        // stays.
        banner.setBannerStyle(6);
        //设置切换动画
        banner.setBannerAnimation(Transformer.Default);

        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imageUrl);

        //设置指示器的位置
        banner.setIndicatorGravity(6);
        //设置轮播时间
        banner.setDelayTime(3000);

        //设置点击事件
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        //轮播监听
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset to the unselected colour first, so exactly one is highlighted
                // afterwards.
                for (int i = 0; i < indicator_imgs.length; i++) {
                    indicator_imgs[i].setBackgroundResource(R.drawable.dot_e4d4bf);
                }
                // The page position is mapped to a dot one index lower, with the ends wrapping:
                // with 3 images, position 2 lights dot 1, position 0 lights dot 2 and position 4
                // lights dot 0.
                if (position > indicator_imgs.length) {
                    indicator_imgs[0].setBackgroundResource(R.drawable.dot_c29b60);
                } else {
                    if (position == 0) {
                        indicator_imgs[indicator_imgs.length - 1].setBackgroundResource(R.drawable.dot_c29b60);
                    } else {
                        indicator_imgs[position - 1].setBackgroundResource(R.drawable.dot_c29b60);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //轮播开始
        banner.start();
    }

    @Override
    public void GetSiteVisitorList(String sid, String mPage) {
        // The anonymous subclass only overrides the success callback, which forwards the visitor
        // list to the view.
        getSiteVisitorListRequest = new GetSiteVisitorListRequestImpl() {
            @Override
            public void requestOnSuccess(List<Visitor> data) {
                getView().GetSiteVisitorListReturn(data);
            }
        };
        // The provider is passed along so the request can be tied to the hosting lifecycle.
        getSiteVisitorListRequest.GetSiteVisitorList(getProvider(), sid, mPage);
    }

    @Override
    public void GetDynamicList(String sid, String mPage) {
        // Same pattern as the visitor request: the success callback hands the dynamics list
        // straight to the view.
        getDynamicListRequest = new GetDynamicListRequestImpl() {
            @Override
            public void requestOnSuccess(List<Dynamic> dynamicList) {
                getView().GetDynamicListReturn(dynamicList);
            }
        };
        getDynamicListRequest.GetDynamicList(getProvider(), sid, mPage);
    }
}
