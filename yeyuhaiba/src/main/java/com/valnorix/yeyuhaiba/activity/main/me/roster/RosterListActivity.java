/*
 * One list screen serves several rosters, chosen by the integer "type" extra: social relations, a
 * site's staff or visitors, the blacklist, and pickers that hand a leader, a group or a clerk back
 * to the caller. setTitle reads the extras and must run before bindAdapter and getData, which both
 * branch on type. Types 5, 6, 7 and 10 load the site's employees, type 9 loads its visitors, and
 * any other value loads a relation list keyed by the type. In group mode (7), userList holds the
 * selection, which stays ticked across pages and is returned with result code 7.
 */
package com.valnorix.yeyuhaiba.activity.main.me.roster;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.JoinSiteActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.order.AddOrderActivity;
import com.valnorix.yeyuhaiba.adapter.RosterListAdapter;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.bean.Visitor;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RosterListActivity extends BaseListActivity<RosterListContract.View, RosterListPresenter> implements RosterListContract.View {

    private RosterListAdapter rosterListAdapter;
    /**
     * Screen mode read from the intent, 0 when absent; in the default branch it is also sent to
     * the server as the relation type.
     */
    private int type;
    private Site site;
    /**
     * Selection passed in by the caller for group mode. It becomes an empty list when the extra is
     * missing, so adding to it always works.
     */
    private List<User> userList;

    @Override
    public void onError(Throwable e) {
        // A failed load still re-enables pull-to-refresh and stops the indicator, so the list does
        // not stay stuck refreshing.
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }

    @Override
    protected RosterListPresenter bindPresenter() {
        return new RosterListPresenter(this);
    }

    @Override
    public void setTitle(LightActionBar fragmentListActionbar) {
        type = getIntent().getIntExtra("type", 0);
        site = (Site) getIntent().getSerializableExtra("site");
        userList = getIntent().getSerializableExtra("userList")==null ? new ArrayList<>() : (List<User>) getIntent().getSerializableExtra("userList");
        // Picks the title by type. 10 is tested before 9, but they are distinct values, and any
        // type not listed gets an empty title.
        fragmentListActionbar.reset().setTitle(
                type == 1 ? "互相关注" :
                        type == 2 ? "我的关注" :
                                type == 3 ? "我的粉丝" :
                                        type == 4 ? "我邀请的人" :
                                                type == 5 ? "场所员工" :
                                                        type == 6 ? "选择领导" :
                                                                type == 7 ? "小组成员" :
                                                                        type == 8 ? "我的黑名单" :
                                                                                type == 10 ? "选择场所员工" :
                                                                                        type == 9 ? "来过的人" : "").setLeftIcon(R.mipmap.left).addLeftIconAction(new
                View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only staff mode (5) and group mode (7) get a right-hand action: joining the site, or
        // confirming the group.
        switch (type) {
            case 5:
                fragmentListActionbar.setRightText("加入").addRightTextAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StartIntentActivity.StartJoinSiteActivity(site, type);
                    }
                });
                break;
            case 7:
                fragmentListActionbar.setRightText("确定").addRightTextAction(new
                                                                                   View.OnClickListener() {
                                                                                       @Override
                                                                                       public void onClick(View v) {
                                                                                           // Returns the whole selection under result code 7,
                                                                                           // cast to Serializable so it fits in an intent
                                                                                           // extra.
                                                                                           setResult(7, new Intent(RosterListActivity.this, JoinSiteActivity.class).putExtra("userList", (Serializable) userList));
                                                                                           finish();
                                                                                       }
                                                                                   });
                break;
        }
    }

    @Override
    public BaseQuickAdapter bindAdapter() {
        // The second argument puts the adapter into selection mode, and only for group mode.
        rosterListAdapter = new RosterListAdapter(this, type == 7);
        rosterListAdapter.setiRosterListAdapter(new RosterListAdapter.IRosterListAdapter() {
            @Override
            public void toUserDetails(User user) {
                // Mode 6 returns the picked user as "Leader" with result code 6, and mode 10
                // returns them as "clerk" with RESULT_OK; both close the screen.
                if (type == 6) {
                    setResult(6, new Intent(RosterListActivity.this, JoinSiteActivity.class).putExtra("Leader", user));
                    finish();
                } else if (type == 7) {
                    // The row's isCrews flag decides the toggle: false removes the first entry
                    // with the same id from the selection, true appends the user.
                    if (!user.isCrews()) {
                        for (int i = 0; i < userList.size(); i++) {
                            if (userList.get(i).getId().equals(user.getId())) {
                                userList.remove(i);
                                break;
                            }
                        }
                    } else {
                        userList.add(user);
                    }
                    rosterListAdapter.notifyDataSetChanged();
                } else if (type == 10) {
                    setResult(RESULT_OK, new Intent(RosterListActivity.this, AddOrderActivity.class).putExtra("clerk", user));
                    finish();
                } else {
                    StartIntentActivity.StartUserDetailsActivity(user.getId(), 1, 2);
                }
            }
        });
        return rosterListAdapter;
    }

    @Override
    public void getData(int mPage) {
        // The site-based modes call site.getId(), so they need the "site" extra.
        switch (type) {
            case 5:
                getPresenter().GetEmployeeList(site.getId(), "" + mPage);
                break;
            case 6:
                getPresenter().GetEmployeeList(site.getId(), "" + mPage);
                break;
            case 7:
                getPresenter().GetEmployeeList(site.getId(), "" + mPage);
                break;
            case 9:
                getPresenter().GetSiteVisitorList(site.getId(), "" + mPage);
                break;
            case 10:
                getPresenter().GetEmployeeList(site.getId(), "" + mPage);
                break;
            default:
                getPresenter().GetRelationList("" + type, "" + mPage);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 5 with RESULT_OK triggers a reload, which restarts from page 1.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            mPage = 1;
            getData(mPage);
        }
    }

    @Override
    public void GetEmployeeListReturn(List<User> mUserList) {
        // Relation lists also arrive here. In group mode, each selected user found in the page
        // gets isCrews set. For example, selection {A, C} and page {A, B} marks only A, so earlier
        // picks stay ticked on later pages.
        if (type == 7 && mUserList != null) {
            for (User selectedUser : userList) {
                for (User pageUser : mUserList) {
                    if (pageUser.getId().equals(selectedUser.getId())) {
                        pageUser.setCrews(true);
                        break;
                    }
                }
            }
        }
        // Page 1 replaces the rows and later non-null pages append; an empty or null page ends
        // load-more.
        if (mPage == 1) {
            baseQuickAdapter.setNewData(mUserList);
        } else if (mUserList != null) {
            baseQuickAdapter.addData(mUserList);
        }
        if (mUserList == null || mUserList.size() == 0) {
            baseQuickAdapter.loadMoreEnd();
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }

    @Override
    public void GetSiteVisitorListReturn(List<Visitor> visitorList) {
        // Visitors go into the same inherited adapter under the same paging rule as users.
        if (mPage == 1) {
            baseQuickAdapter.setNewData(visitorList);
        } else if (visitorList != null) {
            baseQuickAdapter.addData(visitorList);
        }
        if (visitorList == null || visitorList.size() == 0) {
            baseQuickAdapter.loadMoreEnd();
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }
}
