/*
 * Shows a goods list whose header holds a banner and a four-column grid of Config items, plus a
 * search panel with its own goods list. GoodsPresenter does the loading through the GoodsContract
 * interfaces, and the results come back in the *Return callbacks, which fill the adapters. The
 * page counters limit and searchLimit are shared between the request paths and the reply handlers.
 * Requests set them to 1 or increment them, and replies read them to choose between replacing and
 * appending. Tapping a goods row requests a tkl for that item, which getTklReturn then opens
 * through gotoTaoBao. Tapping a banner slide or grid item branches on its link type.
 */
package com.valnorix.giftbook.ui.main.goods;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.adapter.GoodsAdapter;
import com.valnorix.giftbook.adapter.GoodsItemAdapter;
import com.valnorix.giftbook.base.BaseFragment;
import com.valnorix.giftbook.dialog.DialogTipTorF;
import com.valnorix.giftbook.entity.Config;
import com.valnorix.giftbook.entity.TGoods;
import com.valnorix.giftbook.ui.StartActivityManager;
import com.valnorix.giftbook.utils.GlideImageLoader;
import com.valnorix.giftbook.utils.MyTextUtil;
import com.valnorix.giftbook.view.ImmerseToolBar;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.common.util.StringUtils;

public class GoodsFragment extends BaseFragment<GoodsContract.View, GoodsPresenter> implements GoodsContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list_recycler)
    RecyclerView listRecycler;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout listRefresh;
    @BindView(R.id.list_search)
    EditText listSearch;
    @BindView(R.id.list_search_clear)
    TextView listSearchClear;
    @BindView(R.id.list_search_root)
    LinearLayout listSearchRoot;
    @BindView(R.id.list_search_recycler)
    RecyclerView listSearchRecycler;
    @BindView(R.id.list_search_refresh)
    SwipeRefreshLayout listSearchRefresh;

    /**
     * Main list adapter; its header is HeaderView, which contains the banner and the grid driven
     * by goodsItemAdapter.
     */
    private GoodsAdapter goodsAdapter;
    private GoodsItemAdapter goodsItemAdapter;
    private View HeaderView;
    private RecyclerView header_goods_recycler;
    private DialogTipTorF dialogTipTorF;
    /**
     * Page counter for the main list; 1 means the next reply replaces the list, and any larger
     * value means it is appended.
     */
    private int limit;
    private GoodsAdapter goodsSearchAdapter;
    /**
     * Page counter for the search list, following the same replace-or-append rule as limit.
     */
    private int searchLimit;
    private View HeaderSearchView;

    @Override
    protected GoodsPresenter bindPresenter() {
        return new GoodsPresenter(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.list;
    }

    @Override
    protected void onViewInit() {
        //初始化搜索框
        listSearchRoot.setVisibility(View.VISIBLE);
        listSearch.setHint("输入商品标题可搜索商品");
        listSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the search panel. Any other edit starts again at page 1 with
                // spaces stripped, so typing "red cup" sends "redcup" with page 1.
                if (MyTextUtil.isNull(listSearch)) {
                    listSearchRefresh.setVisibility(View.GONE);
                } else {
                    listSearchRefresh.setVisibility(View.VISIBLE);
                    getPresenter().getGoodsSearchList(listSearch.getText().toString().replace(" ", ""), searchLimit = 1);
                }
            }
        });
        listSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listSearch.setText("");
            }
        });
        // Pull-to-refresh for search stays off until getGoodsSearchListReturn turns it on, so it
        // cannot fire before a first search has run.
        listSearchRefresh.setEnabled(false);

        initToolBar(toolbar);
        mActionBar
                .reset()
                .setActionbarTitle("商品推荐");
        toolbar.setActionBarBackgroud(R.color.transparent);

        listRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsAdapter = new GoodsAdapter(getActivity());
        // The tap only asks for the item's tkl; the actual open happens later, when the presenter
        // answers in getTklReturn.
        goodsAdapter.setiGoodsAdapter(new GoodsAdapter.IGoodsAdapter() {
            @Override
            public void onRootClick(TGoods tGoods) {
                getPresenter().getTkl(tGoods.getTao_id());
            }
        });
        listRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads all three sources and sets limit back to 1, so the goods reply
                // replaces the list instead of appending.
                getPresenter().getBannerList();
                getPresenter().getGoodsItemList();
                getPresenter().getGoodsList(limit = 1);
            }
        });
        goodsItemAdapter = new GoodsItemAdapter(getActivity());
        goodsItemAdapter.setiGoodsItemAdapter(new GoodsItemAdapter.IGoodsItemAdapter() {
            @Override
            public void onRootClick(Config config) {
                // A config with no link only shows its value as a toast. Otherwise linktype picks
                // the action: 0 shows a toast, 1 opens a merchant screen with the value and link,
                // and 2 opens the link in gotoTaoBao.
                if (StringUtils.isEmpty(config.getLink())) {
                    Toast.makeText(getActivity(), config.getValue(), Toast.LENGTH_LONG).show();
                } else {
                    // A linktype other than 0, 1 or 2 falls through the switch, so the tap does
                    // nothing.
                    switch (config.getLinktype()) {
                        case 0: {
                            Toast.makeText(getActivity(), config.getValue(), Toast.LENGTH_LONG).show();
                        }
                        break;
                        case 1: {
                            StartActivityManager.StartMerchantsInActivity(getActivity(), config.getValue(), config.getLink());
                        }
                        break;
                        case 2: {
                            gotoTaoBao(config.getLink());
                        }
                        break;
                    }
                }
            }
        });
        // HeaderView is kept in a field because getBannerListReturn looks up the banner inside it.
        // It must therefore be inflated before the presenter requests at the end of this method.
        goodsAdapter.addHeaderView(HeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_goods, null));
        header_goods_recycler = HeaderView.findViewById(R.id.header_goods_recycler);
        header_goods_recycler.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        header_goods_recycler.setAdapter(goodsItemAdapter);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The pre-increment sends the next page. For example, after the first page limit
                // goes from 1 to 2 and the request asks for 2, so the reply sees limit 2 and
                // appends.
                getPresenter().getGoodsList(++limit);
            }
        }, listRecycler);
        listRecycler.setAdapter(goodsAdapter);

        listSearchRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsSearchAdapter = new GoodsAdapter(getActivity());
        goodsSearchAdapter.setiGoodsAdapter(new GoodsAdapter.IGoodsAdapter() {
            @Override
            public void onRootClick(TGoods tGoods) {
                getPresenter().getTkl(tGoods.getTao_id());
            }
        });
        listSearchRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh of the search list reuses the current text and goes back to page 1.
                getPresenter().getGoodsSearchList(listSearch.getText().toString().replace(" ", ""), searchLimit = 1);
            }
        });
        goodsSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more for search sends the same stripped text with searchLimit incremented,
                // so the reply is appended.
                getPresenter().getGoodsSearchList(listSearch.getText().toString().replace(" ", ""), ++searchLimit);
            }
        }, listSearchRecycler);
        // The search list gets its own label header, separate from the banner and grid header of
        // the main list.
        HeaderSearchView = LayoutInflater.from(getActivity()).inflate(R.layout.header_festival, null);
        ((TextView) HeaderSearchView.findViewById(R.id.header_festival_labal)).setText("长按复制淘口令 > 打开淘宝领取优惠券");
        goodsSearchAdapter.addHeaderView(HeaderSearchView);
        listSearchRecycler.setAdapter(goodsSearchAdapter);

        // The first loads run only after every adapter is attached, because the reply callbacks
        // write straight into those adapters and into HeaderView.
        getPresenter().getBannerList();
        getPresenter().getGoodsItemList();
        getPresenter().getGoodsList(limit = 1);
    }

    @Override
    public void onError(Throwable e) {
        // Both lists' spinners are stopped and their load-more rows show the failure.
        listRefresh.setRefreshing(false);
        listSearchRefresh.setRefreshing(false);
        goodsAdapter.loadMoreFail();
        goodsSearchAdapter.loadMoreFail();
    }

    /**
     * Places the given text on the system clipboard under the label "TKL", then shows a
     * confirmation dialog.
     */
    private void copyTKL(String TKL) {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("TKL", TKL));
        // The dialog is kept in a field so its listeners can reach it; both buttons simply dismiss
        // it.
        dialogTipTorF = DialogTipTorF.getNewInstance("淘口令复制成功，打开淘宝即可领取优惠券", "确定", "知道了").setiDialogTipTorF(new DialogTipTorF.IDialogTipTorF() {
            @Override
            public void leftListener() {

                dialogTipTorF.dismiss();
            }

            @Override
            public void rightListener() {
                dialogTipTorF.dismiss();
            }
        });
        dialogTipTorF.show(getActivity().getSupportFragmentManager(), null);
    }


    @Override
    public void getBannerListReturn(final List<Config> configList) {
        // The banner is looked up again from HeaderView on each reply, so this callback needs
        // onViewInit to have run first.
        Banner banner = HeaderView.findViewById(R.id.header_goods_banner);
        // An empty list hides the banner. Otherwise each image URL becomes a slide in list order,
        // which lets a slide position index configList directly.
        if (configList.size() > 0) {
            List<String> img = new ArrayList<>();
            for (Config config : configList) {
                img.add(config.getImageurl());
            }
            banner.setImages(img);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Slide clicks use the same dispatch as grid items, reading from the
                    // configList captured from this reply.
                    if (StringUtils.isEmpty(configList.get(position).getLink())) {
                        Toast.makeText(getActivity(), configList.get(position).getValue(), Toast.LENGTH_LONG).show();
                    } else {
                        switch (configList.get(position).getLinktype()) {
                            case 0: {
                                Toast.makeText(getActivity(), configList.get(position).getValue(), Toast.LENGTH_LONG).show();
                            }
                            break;
                            case 1: {
                                StartActivityManager.StartMerchantsInActivity(getActivity(), configList.get(position).getValue(), configList.get(position).getLink());
                            }
                            break;
                            case 2: {
                                gotoTaoBao(configList.get(position).getLink());
                            }
                            break;
                        }
                    }
                }
            });
            // The image loader is set before start() so the banner has a loader when it begins
            // drawing slides.
            banner.setImageLoader(new GlideImageLoader());
            banner.start();
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGoodsItemListReturn(List<Config> list) {
        // The grid is replaced as a whole on every reply; it has no paging.
        goodsItemAdapter.setNewData(list);
    }

    @Override
    public void getGoodsListReturn(List<TGoods> list) {
        // limit is read when the reply arrives, not when the request was sent. For example, after
        // a pull-to-refresh it is 1 and the list is replaced, while after two load-mores it is 3
        // and the items are appended.
        if (limit == 1) {
            goodsAdapter.setNewData(list);
        } else {
            goodsAdapter.addData(list);
        }
        // A null or empty page ends load-more, so no more page requests fire until a refresh; a
        // non-empty page allows the next one.
        if (list == null || list.size() == 0) {
            goodsAdapter.loadMoreEnd();
        } else {
            goodsAdapter.loadMoreComplete();
        }
        listRefresh.setRefreshing(false);
        // Turns pull-to-refresh back on once a reply has been handled.
        listRefresh.setEnabled(true);
    }

    @Override
    public void getGoodsSearchListReturn(List<TGoods> list) {
        // Same replace-or-append rule as the main list, driven by searchLimit: page 1 replaces the
        // search results and later pages append.
        if (searchLimit == 1) {
            goodsSearchAdapter.setNewData(list);
        } else {
            goodsSearchAdapter.addData(list);
        }
        if (list == null || list.size() == 0) {
            goodsSearchAdapter.loadMoreEnd();
        } else {
            goodsSearchAdapter.loadMoreComplete();
        }
        listSearchRefresh.setRefreshing(false);
        listSearchRefresh.setEnabled(true);
    }

    @Override
    public void getTklReturn(String TKL) {
        // The tkl string returned by the presenter is passed to gotoTaoBao as the URL to open.
        gotoTaoBao(TKL);
    }

    /**
     * 打开淘宝
     */
    private void gotoTaoBao(String url) {
        //设置淘客打开方式
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // OpenType.Auto with client type "taobao" lets AlibcTrade choose how to open the URL, and
        // the fail mode is set to AlibcNativeFailModeJumpH5.
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

        Map<String, String> exParams = new HashMap<>();

        // AlibcTrade.openByUrl gets an empty title, the URL, no WebView, fresh WebView and Chrome
        // clients, the show and taoke params, and an empty extra map. The result comes back
        // through the callback below.
        AlibcTrade.openByUrl(getActivity(), "", url,
                null,
                new WebViewClient(),
                new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        AlibcLogger.i("MainActivity", "request success");

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e("MainActivity", "code=" + code + ", msg=" + msg);
                        // Every failure is logged, but only code -1 shows its message to the user
                        // as a toast.
                        if (code == -1) {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
