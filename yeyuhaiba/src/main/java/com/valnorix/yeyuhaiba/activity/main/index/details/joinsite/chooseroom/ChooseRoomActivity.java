/*
 * Lists a site's rooms page by page in one of two modes chosen by the "mid" extra. When mid is the
 * empty string, it is a multi-select: taps add rooms to or drop them from roomList, a header
 * button adds new rooms, and the selection goes back with result code 1 under "roomList". With any
 * other mid, tapping a room whose status is "0" returns it with RESULT_OK under "room". As pages
 * load, rooms already in roomList are marked chosen.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.chooseroom;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.JoinSiteActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.order.AddOrderActivity;
import com.valnorix.yeyuhaiba.adapter.ChooseRoomAdapter;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Room;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseRoomActivity extends BaseListActivity<ChooseRoomContract.View, ChooseRoomPresneter> implements ChooseRoomContract.View {


    private Site site;
    /**
     * The empty string selects multi-select mode; any other value, null included, selects
     * single-pick mode.
     */
    private String mid;
    private String time;
    /**
     * Rooms selected so far, seeded from the "roomList" extra; it stays null until the first pick
     * when no list was passed.
     */
    private List<Room> roomList;
    private ChooseRoomAdapter chooseRoomAdapter;

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected ChooseRoomPresneter bindPresenter() {
        RecyclerType = 3;
        return new ChooseRoomPresneter(this);
    }

    @Override
    public void setTitle(LightActionBar fragmentListActionbar) {
        site = (Site) getIntent().getSerializableExtra("site");
        mid = getIntent().getStringExtra("mid");
        time = getIntent().getStringExtra("time");
        roomList = (List<Room>) getIntent().getSerializableExtra("roomList");
        fragmentListActionbar.reset().setTitle("选择房台").setLeftIcon(R.mipmap.left).addLeftIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns the selection only when it holds rooms; otherwise setResult is
                // never called and the caller gets the default cancelled result.
                if (roomList != null&&roomList.size()>0) {
                    setResult(1, new Intent(ChooseRoomActivity.this, JoinSiteActivity.class).putExtra("roomList", (Serializable) roomList));
                }
                finish();
            }
        });
        if ("".equals(mid)) {
            fragmentListActionbar.setRightText("确定").addRightTextAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button returns the list even when it is empty, unlike the back
                    // icon.
                    if (roomList != null) {
                        setResult(1, new Intent(ChooseRoomActivity.this, JoinSiteActivity.class).putExtra("roomList", (Serializable) roomList));
                    }
                    finish();
                }
            });
            HeaderView = LayoutInflater.from(this).inflate(R.layout.head_addroom, null);
            TextView btn = HeaderView.findViewById(R.id.head_addroom_btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1 is the value onActivityResult checks for.
                    StartIntentActivity.StartAddRoomActivity(site, 1);
                }
            });
            fragmentListHeader.addView(HeaderView);
        }
    }

    @Override
    public BaseQuickAdapter bindAdapter() {
        chooseRoomAdapter = new ChooseRoomAdapter(this, mid);
        chooseRoomAdapter.setiChooseRoomAdapter(new ChooseRoomAdapter.IChooseRoomAdapter() {
            @Override
            public void OnClickListener(Room room) {
                // The room's isChoose flag decides the outcome: false removes the entry with the
                // same id, and true appends the room. Entries are matched by id because rooms
                // seeded from the extra are different objects from those the adapter shows.
                if ("".equals(mid)) {
                    if (roomList == null) {
                        roomList = new ArrayList<>();
                    }
                    if (!room.isChoose()) {
                        for (int i = 0; i < roomList.size(); i++) {
                            if (roomList.get(i).getId().equals(room.getId())) {
                                roomList.remove(i);
                                // Stops at the first match, so at most one entry is removed per
                                // tap.
                                break;
                            }
                        }
                    } else {
                        roomList.add(room);
                    }
                } else {
                    // Single-pick mode allows only status "0" to be returned; any other status
                    // shows a toast and keeps the screen open.
                    if (!"0".equals(room.getStatus().getStatus())) {
                        ToastUtil.getInstance().show("该房台不是空闲状态，无法预订", ToastUtil.ERR);
                    } else {
                        setResult(RESULT_OK, new Intent(ChooseRoomActivity.this, AddOrderActivity.class).putExtra("room", room));
                        finish();
                    }
                }
            }
        });
        return chooseRoomAdapter;
    }

    @Override
    public void getData(int mPage) {
        // mid and time are forwarded unchanged, with the page number as a string.
        getPresenter().GetRoomList(site.getId(), mid, time, "" + mPage);
    }

    @Override
    public void GetRoomListReturn(List<Room> mRoomList) {
        // Re-marks fetched rooms that are already selected so choices survive refresh and paging.
        // For example, with selected ids 5 and 9 and a page holding room 9, only that room gets
        // setChoose(true).
        if (roomList != null && mRoomList != null) {
            for (Room room : roomList) {
                for (Room mRoom : mRoomList) {
                    if (mRoom.getId().equals(room.getId())) {
                        mRoom.setChoose(true);
                        break;
                    }
                }
            }
        }
        // Page 1 replaces the list; later pages are appended, and a null later page adds nothing.
        if (mPage == 1) {
            baseQuickAdapter.setNewData(mRoomList);
        } else if (mRoomList != null) {
            baseQuickAdapter.addData(mRoomList);
        }
        // A null or empty page ends load-more; otherwise the adapter may request the next page.
        if (mRoomList == null || mRoomList.size() == 0) {
            baseQuickAdapter.loadMoreEnd();
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 from the add-room screen is handled; other results are ignored.
        if (requestCode == 1 && resultCode == 1) {
            Room mRoom = (Room) data.getSerializableExtra("room");
            // The new room comes back pre-selected, is added to the selection and is shown at the
            // top of the list without reloading.
            mRoom.setChoose(true);
            if (roomList == null) {
                roomList = new ArrayList<>();
            }
            roomList.add(mRoom);
            baseQuickAdapter.addData(0, mRoom);
        }
    }
}
