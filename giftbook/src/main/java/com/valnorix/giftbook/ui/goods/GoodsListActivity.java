/*
 * Shows a paged, pull-to-refresh list of recommended goods for the festival passed in the
 * launching intent. onViewInit reads the Festival extra, sets up the toolbar and adapter, and
 * loads page 1. Swipe-to-refresh reloads page 1, and the adapter's load-more hook asks for the
 * next page. The limit field holds the page last requested and is shared by the request triggers
 * and both result callbacks: getGoodsListReturn uses it to replace or append, and onError steps it
 * back.
 */
package com.valnorix.giftbook.ui.goods;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.adapter.GoodsAdapter;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.dialog.DialogTipTorF;
import com.valnorix.giftbook.entity.Festival;
import com.valnorix.giftbook.entity.TGoods;
import com.valnorix.giftbook.view.ImmerseToolBar;

import java.util.List;

public class GoodsListActivity extends BaseActivity<GoodsContract.View, GoodsPresenter> implements GoodsContract.View {
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list_recycler)
    RecyclerView listRecycler;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout listRefresh;

    private DialogTipTorF dialogTipTorF;
    private GoodsAdapter goodsAdapter;
    /**
     * Page last requested, starting at 1; not a row count.
     */
    private int limit;
    private Festival festival;

    @Override
    protected GoodsPresenter bindPresenter() {
        return new GoodsPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // The Festival extra is required: its name and objectId are read here and in both
        // listeners with no null check.
        festival = (Festival) getIntent().getSerializableExtra("festival");

        initToolBar(toolbar);
        mActionBar.reset()
                .setActionbarTitle(festival.getName() + "商品推荐")
                .setActionbarLeftImage(R.mipmap.nav_icon_back)
                .addActionbarLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        toolbar.setActionBarBackgroud(R.color.transparent);

        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsAdapter(this);
        goodsAdapter.setiGoodsAdapter(new GoodsAdapter.IGoodsAdapter() {
            @Override
            public void onRootClick(final TGoods tGoods) {
            }
        });
        listRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Assigning limit = 1 inside the call resets paging before the request, so the
                // reply is treated as a fresh first page and replaces the list.
                getPresenter().getGoodsList(festival.getObjectId(), limit = 1);
            }
        });
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pre-increment advances limit before the call, so from page 1 the request is for
                // page 2; onError undoes this step if that page fails.
                getPresenter().getGoodsList(festival.getObjectId(), ++limit);
            }
        }, listRecycler);
        listRecycler.setAdapter(goodsAdapter);

        // The initial load also sets limit = 1, so getGoodsListReturn replaces the list rather
        // than appending to it.
        getPresenter().getGoodsList(festival.getObjectId(), limit = 1);
    }

    /**
     * On failure the list keeps its current rows, the load-more row shows the failure, and the
     * failed page is the one asked for next.
     */
    @Override
    public void onError(Throwable throwable) {
        if (limit > 1) {
            limit--;
        }
        goodsAdapter.loadMoreFail();
        listRefresh.setRefreshing(false);
        listRefresh.setEnabled(true);
    }

    /**
     * Puts tkl on the clipboard as plain text labelled TKL, then shows a two-button tip dialog
     * whose buttons both only dismiss it; the dialog is kept in a field so the listeners can reach
     * it.
     */
    private void copyTKL(String tkl) {
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Activity.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("TKL", tkl));
        dialogTipTorF = DialogTipTorF.getNewInstance("淘口令复制成功，打开淘宝即可购买", "确定", "知道了")
                .setiDialogTipTorF(new DialogTipTorF.IDialogTipTorF() {
                    @Override
                    public void leftListener() {
                        dialogTipTorF.dismiss();
                    }

                    @Override
                    public void rightListener() {
                        dialogTipTorF.dismiss();
                    }
                });
        dialogTipTorF.show(getSupportFragmentManager(), null);
    }

    @Override
    public void getGoodsListReturn(List<TGoods> list) {
        // Page 1 replaces the adapter data and later pages append, so a refresh after scrolling
        // drops the earlier pages.
        if (limit == 1) {
            goodsAdapter.setNewData(list);
        } else {
            goodsAdapter.addData(list);
        }
        // A null or empty page ends load-more, so the adapter stops asking for further pages;
        // otherwise it readies itself for the next request.
        if (null == list || list.size() == 0) {
            goodsAdapter.loadMoreEnd();
        } else {
            goodsAdapter.loadMoreComplete();
        }
        listRefresh.setRefreshing(false);
        listRefresh.setEnabled(true);
    }

    @Override
    protected int bindLayout() {
        return R.layout.list;
    }
}
