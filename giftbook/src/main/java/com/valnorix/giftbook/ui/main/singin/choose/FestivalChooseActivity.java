/*
 * Shows a paged list of festivals and a search list, where a tap opens a festival's details and a
 * long press adds it after a confirm dialog. Requests go through the presenter, which answers
 * through the three View callbacks: list pages land in festivalAdapter, search results in
 * festivalSearchAdapter, and a successful add removes the festival from both lists and posts an
 * EventFestival. The fields limit and loadingMore carry the paging state from a request to its
 * reply. After the first reply of either kind, a timer redraws both lists every second until the
 * screen is destroyed.
 */
package com.valnorix.giftbook.ui.main.singin.choose;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.adapter.FestivalAdapter;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.dialog.DialogTipTorF;
import com.valnorix.giftbook.entity.Festival;
import com.valnorix.giftbook.event.EventFestival;
import com.valnorix.giftbook.ui.StartActivityManager;
import com.valnorix.giftbook.utils.MyTextUtil;
import com.valnorix.giftbook.view.ImmerseToolBar;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class FestivalChooseActivity extends BaseActivity<FestivalChooseContract.View, FestivalChoosePresenter> implements
    FestivalChooseContract.View {

  @BindView(R.id.toolbar)
  ImmerseToolBar toolbar;
  @BindView(R.id.list_recycler)
  RecyclerView listRecycler;
  @BindView(R.id.list_refresh)
  SwipeRefreshLayout listRefresh;
  private FestivalAdapter festivalAdapter;
  /**
   * Page number of the latest list request. It is set inside the call that sends it, so
   * getFestivalListReturn can tell the first page (1) from later ones.
   */
  private int limit;
  /**
   * Set from a load-more request until a page comes back.
   */
  private boolean loadingMore;
  /**
   * One task is shared by both reply callbacks. A TimerTask can be scheduled only once, which is
   * why it is scheduled only while mTimer is still null.
   */
  private TimerTask timerTask;
  private Timer mTimer;

  private DialogTipTorF dialogTipTorF;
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
  private FestivalAdapter festivalSearchAdapter;
  private View HeaderView;
  private View HeaderSearchView;

  @Override
  protected FestivalChoosePresenter bindPresenter() {
    return new FestivalChoosePresenter(this);
  }

  @Override
  protected int bindLayout() {
    return R.layout.list;
  }

  @Override
  protected void onViewInit() {
    listSearchRoot.setVisibility(View.VISIBLE);
    listSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs on every edit, so each keystroke sends a new search. An empty box hides the search
        // results instead of querying.
        if (MyTextUtil.isNull(listSearch)) {
          listSearchRefresh.setVisibility(View.GONE);
        } else {
          listSearchRefresh.setVisibility(View.VISIBLE);
          // Spaces are stripped from the query, so typing "new year" sends "newyear".
          getPresenter().getSearchFestival(listSearch.getText().toString().replace(" ", ""));
        }
      }
    });
    listSearchClear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listSearch.setText("");
      }
    });
    // The search list is only shown or hidden. Its pull-to-refresh gesture is switched off, as no
    // refresh listener is set on it.
    listSearchRefresh.setEnabled(false);

    initToolBar(toolbar);
    mActionBar.reset()
        .setActionbarTitle("添加节日")
        .setActionbarLeftImage(R.mipmap.nav_icon_back)
        .addActionbarLeftImageListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
    toolbar.setActionBarBackgroud(R.color.transparent);

    timerTask = new TimerTask() {
      @Override
      public void run() {
        // Timer runs the task on its own background thread, and adapters may only be notified on
        // the UI thread.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            festivalAdapter.notifyDataSetChanged();
            festivalSearchAdapter.notifyDataSetChanged();
          }
        });
      }
    };

    // init recycler
    listRecycler.setLayoutManager(new LinearLayoutManager(this));
    listSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
    festivalAdapter = new FestivalAdapter(this);
    HeaderView = LayoutInflater.from(this).inflate(R.layout.header_festival, null);
    TextView header_father = HeaderView.findViewById(R.id.header_festival_labal);
    header_father.setText("长按可添加到节日");
    festivalAdapter.addHeaderView(HeaderView);
    festivalAdapter.setiFestivalAdapter(new FestivalAdapter.IFestivalAdapter() {
      @Override
      public void onClick(Festival festival) {
        // 进入详情
        StartActivityManager.StartFestivalDetailActivity(FestivalChooseActivity.this, festival);
      }

      @Override
      public void onLongClick(final Festival festival) {
        // 增加到list
        dialogTipTorF = DialogTipTorF.getNewInstance("确定要添加节日：\n" + festival.getName(), "点错了", "确定");
        dialogTipTorF.setiDialogTipTorF(new DialogTipTorF.IDialogTipTorF() {
          @Override
          public void leftListener() {
            dialogTipTorF.dismiss();
          }

          @Override
          public void rightListener() {
            getPresenter().addFestival(festival);
          }
        });
        dialogTipTorF.show(getSupportFragmentManager(), null);
      }

    });

    listRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh starts over at page 1, so the reply replaces the list rather than
        // appending to it.
        getPresenter().updataFestivalList(limit = 1);
      }
    });
    festivalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadingMore = true;
        // Asks for the next page: after page 1, limit becomes 2 and the reply is appended.
        getPresenter().updataFestivalList(limit = limit + 1);
      }
    }, listRecycler);
    listRecycler.setAdapter(festivalAdapter);

    // 搜索的
    festivalSearchAdapter = new FestivalAdapter(this);
    festivalSearchAdapter.setiFestivalAdapter(new FestivalAdapter.IFestivalAdapter() {
      @Override
      public void onClick(Festival festival) {
        // 进入详情
        StartActivityManager.StartFestivalDetailActivity(FestivalChooseActivity.this, festival);
      }

      @Override
      public void onLongClick(final Festival festival) {
        // 增加到list
        dialogTipTorF = DialogTipTorF.getNewInstance("确定要添加节日：\n" + festival.getName(), "点错了", "确定");
        dialogTipTorF.setiDialogTipTorF(new DialogTipTorF.IDialogTipTorF() {
          @Override
          public void leftListener() {
            dialogTipTorF.dismiss();
          }

          @Override
          public void rightListener() {
            getPresenter().addFestival(festival);
          }
        });
        dialogTipTorF.show(getSupportFragmentManager(), null);
      }
    });
    HeaderSearchView = LayoutInflater.from(this).inflate(R.layout.header_festival, null);
    TextView header_search = HeaderSearchView.findViewById(R.id.header_festival_labal);
    header_search.setText("长按可添加到节日");
    festivalSearchAdapter.addHeaderView(HeaderSearchView);
    listSearchRecycler.setAdapter(festivalSearchAdapter);

    // First load of page 1. The search list stays hidden until text is typed.
    getPresenter().updataFestivalList(limit = 1);
  }

  @Override
  public void onError(Throwable throwable) {
    // A failed load-more leaves the footer loading, so load-more is ended until page 1 loads
    // again, which also starts the page count over.
    listRefresh.setRefreshing(false);
    if (loadingMore) {
      festivalAdapter.setEnableLoadMore(false);
    }
  }

  @Override
  public void getFestivalListReturn(List<Festival> list) {
    loadingMore = false;
    // Page 1 replaces the data (first load or refresh), and any other page is added after the rows
    // already shown.
    if (limit == 1) {
      festivalAdapter.setNewData(list);
    } else {
      festivalAdapter.addData(list);
    }
    // An empty or null page means there is no more data, so the footer stops asking for load-more.
    // A non-empty page lets the next scroll to the end request limit + 1.
    if (list == null || list.size() == 0) {
      festivalAdapter.loadMoreEnd();
    } else {
      festivalAdapter.loadMoreComplete();
    }
    listRefresh.setRefreshing(false);
    // Starts the redraw timer on the first reply only, with the first tick after one second and
    // then one every second.
    if (mTimer == null) {
      mTimer = new Timer();
      mTimer.schedule(timerTask, 1000, 1000);
    }
  }

  @Override
  public void addFestivalReturn(Festival festival) {
    // Looks up the added festival by objectId and drops the first match. The loop breaks right
    // after removal because the indexes shift. A list that doesn't hold the festival stays
    // unchanged.
    for (int i = 0; i < festivalAdapter.getData().size(); i++) {
      if (festival.getObjectId().equals(festivalAdapter.getData().get(i).getObjectId())) {
        festivalAdapter.getData().remove(i);
        festivalAdapter.notifyDataSetChanged();
        break;
      }
    }
    for (int i = 0; i < festivalSearchAdapter.getData().size(); i++) {
      if (festival.getObjectId().equals(festivalSearchAdapter.getData().get(i).getObjectId())) {
        festivalSearchAdapter.getData().remove(i);
        festivalSearchAdapter.notifyDataSetChanged();
        break;
      }
    }
    // Lets subscribers elsewhere know the festivals changed, and then closes the confirm dialog
    // opened by the long press.
    EventBus.getDefault().post(new EventFestival());
    dialogTipTorF.dismiss();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The redraw ticks end with the screen.
    if (mTimer != null) {
      mTimer.cancel();
    }
  }

  @Override
  public void getSearchFestivalReturn(List<Festival> list) {
    // Search results come as one whole set, so they replace the list and load-more is ended at
    // once.
    festivalSearchAdapter.setNewData(list);
    festivalSearchAdapter.loadMoreEnd();
    // Same single start as in getFestivalListReturn, whichever reply arrives first.
    if (mTimer == null) {
      mTimer = new Timer();
      mTimer.schedule(timerTask, 1000, 1000);
    }
  }
}
