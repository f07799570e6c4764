/*
 * Fetches one page of a site's rooms for the given mid and time and forwards the list to the view.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.chooseroom;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.bean.Room;
import com.valnorix.yeyuhaiba.http.impl.GetRoomListRequestImpl;

import java.util.List;

public class ChooseRoomPresneter extends BasePresenter<ChooseRoomContract.View> implements ChooseRoomContract.Presenter {

    private GetRoomListRequestImpl getRoomListRequest;

    public ChooseRoomPresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void GetRoomList(String sid,String mid,String time, String mPage) {
        // A fresh request object is built on each call and stored in the field. Only success is
        // overridden, so the list reaches the view only through GetRoomListReturn, which also
        // handles paging and selection marks.
        getRoomListRequest = new GetRoomListRequestImpl() {
            @Override

            public void requestOnSuccess(List<Room> mRoomList) {
                getView().GetRoomListReturn(mRoomList);
            }
        };
        getRoomListRequest.GetRoomList(getProvider(), sid,mid,time, mPage);
    }

}
