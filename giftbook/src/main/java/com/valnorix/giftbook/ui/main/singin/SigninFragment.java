/*
 * Shows the user's festivals in a pull-to-refresh list that loads more rows on scroll, with a
 * toolbar button for adding festivals and long-press deletion. Every load goes through the
 * presenter's updataFestivalList with the page number held in limit. Results come back through
 * getFestivalSystemReturn, delFestivalReturn or onError. A Timer started by the first returned
 * page redraws the list each second on the UI thread until the view is destroyed. The fragment is
 * registered on the default EventBus from onCreate to onDestroy, and an EventFestival reloads the
 * first page.
 */
package com.valnorix.giftbook.ui.main.singin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.BmobUser;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.utils.HttpUtils;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.adapter.FestivalAdapter;
import com.valnorix.giftbook.base.BaseFragment;
import com.valnorix.giftbook.dialog.DialogTipTorF;
import com.valnorix.giftbook.entity.Festival;
import com.valnorix.giftbook.event.EventFestival;
import com.valnorix.giftbook.ui.StartActivityManager;
import com.valnorix.giftbook.view.ImmerseToolBar;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SigninFragment extends BaseFragment<SigninContract.View, SigninPresenter> implements SigninContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.list_recycler)
    RecyclerView listRecycler;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout listRefresh;


    /**
     * Created on the first page that arrives and never reset to null here, so later pages do not
     * schedule the redraw again.
     */
    private Timer mTimer;
    private FestivalAdapter festivalAdapter;
    private DialogTipTorF dialogTipTorF;
    private View HeaderView;
    /**
     * 1-based page number that the presenter turns into a skip of 20 * (limit - 1) rows, so page 3
     * starts at row 40. Refresh, the first load and EventFestival set it to 1; each load-more adds
     * one.
     */
    private int limit;
    /** Set from a load-more request until a page comes back. */
    private boolean loadingMore;
    private TimerTask timerTask;

    @Override
    protected int bindLayout() {
        return R.layout.list;
    }

    @Override
    protected SigninPresenter bindPresenter() {
        return new SigninPresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset()
                .setActionbarTitle("节日")
                .setActionbarRightText("添加")
                .addActionbarRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding needs a logged-in user; otherwise the login screen opens instead.
                        if (BmobUser.isLogin())
                            StartActivityManager.StartFestivalChooseActivity(getActivity());
                        else
                            StartActivityManager.StartLoginActivity(getActivity());
                    }
                });
        toolbar.setActionBarBackgroud(R.color.transparent);
        // Timer runs its task on its own background thread, so the adapter refresh is posted to
        // the UI thread.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        festivalAdapter.notifyDataSetChanged();
                    }
                });

            }
        };

        listRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        festivalAdapter = new FestivalAdapter(getActivity());
        // Inflated with no parent and then attached to the adapter as a header row above the
        // festivals.
        HeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_festival, null);
        ((TextView) HeaderView.findViewById(R.id.header_festival_labal)).setText("长按可删除节日");

        festivalAdapter.addHeaderView(HeaderView);
        festivalAdapter.setiFestivalAdapter(new FestivalAdapter.IFestivalAdapter() {
            @Override
            public void onClick(Festival festival) {
                StartActivityManager.StartFestivalDetailActivity(getActivity(), festival);
            }

            @Override
            public void onLongClick(final Festival festival) {
                // The dialog is kept in a field because delFestivalReturn dismisses it later; a
                // user who is not logged in gets a dialog whose confirm button opens the login
                // screen.
                if (BmobUser.isLogin()) {
                    dialogTipTorF = DialogTipTorF.getNewInstance("确定要删除节日：\n" + festival.getName(), "点错了", "确定");
                    dialogTipTorF.setiDialogTipTorF(new DialogTipTorF.IDialogTipTorF() {
                        @Override
                        public void leftListener() {
                            dialogTipTorF.dismiss();
                        }

                        @Override
                        public void rightListener() {
                            // The dialog stays open here; it closes in delFestivalReturn once the
                            // presenter reports the user update succeeded.
                            getPresenter().delFestival(festival);
                        }
                    });
                    dialogTipTorF.show(getActivity().getSupportFragmentManager(), null);
                } else {
                    dialogTipTorF = DialogTipTorF.getNewInstance("登录之后长按可删除节日：\n" + festival.getName(), "点错了", "确定");
                    dialogTipTorF.setiDialogTipTorF(new DialogTipTorF.IDialogTipTorF() {
                        @Override
                        public void leftListener() {
                            dialogTipTorF.dismiss();
                        }

                        @Override
                        public void rightListener() {
                            StartActivityManager.StartLoginActivity(getActivity());
                            dialogTipTorF.dismiss();
                        }
                    });
                    dialogTipTorF.show(getActivity().getSupportFragmentManager(), null);
                }
            }
        });
        listRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The assignment resets paging and passes 1 in one expression.
                getPresenter().updataFestivalList(limit = 1);
            }
        });


        festivalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the request so onError can tell a failed load-more from other failures.
                loadingMore = true;
                getPresenter().updataFestivalList(limit = limit + 1);
            }
        }, listRecycler);
        listRecycler.setAdapter(festivalAdapter);
        getPresenter().updataFestivalList(limit = 1);
    }


    @Override
    public void onError(Throwable tr) {
        listRefresh.setRefreshing(false);
        // A failed load-more leaves the footer loading, so load-more is ended until page 1 loads
        // again, which also starts the page count over.
        if (loadingMore)
            festivalAdapter.setEnableLoadMore(false);
    }

    @Override
    public void getFestivalSystemReturn(List<Festival> mFestivals) {
        loadingMore = false;
        // limit is read when the answer arrives, so page 1 replaces the adapter data and any later
        // page is appended.
        if (limit == 1)
            festivalAdapter.setNewData(mFestivals);
        else
            festivalAdapter.addData(mFestivals);
        // An empty or null page ends load-more; a non-empty one lets the next scroll ask for the
        // following page.
        if (mFestivals == null || mFestivals.size() == 0)
            festivalAdapter.loadMoreEnd();
        else
            festivalAdapter.loadMoreComplete();
        listRefresh.setRefreshing(false);

        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(timerTask, 1000, 1000);
        }
    }

    @Override
    public void delFestivalReturn(Festival festival) {
        // Removes the item by object from the adapter's list, then redraws; onLongClick set
        // dialogTipTorF before the delete request, so it is non-null here.
        festivalAdapter.getData().remove(festival);
        festivalAdapter.notifyDataSetChanged();
        dialogTipTorF.dismiss();
    }

    @Subscribe
    public void EventFestival(EventFestival eventFestival) {
        // Another screen changed the festivals, so paging restarts from page 1.
        getPresenter().updataFestivalList(limit = 1);
    }

    //注册
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events still arrive while the view is
        // destroyed but the fragment lives.
        EventBus.getDefault().register(this);
    }


    //取消注册
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The redraw ticks stop with the view.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
