/*
 * Pairs the room-list screen with its presenter: GetRoomList fetches a page of a site's rooms,
 * filtered by mid and time, and GetRoomListReturn delivers it.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.chooseroom;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Room;

import java.util.List;

public class ChooseRoomContract {

    interface View extends IView {

        void GetRoomListReturn(List<Room> mRoomList);

    }

    interface Presenter extends IPresenter<View> {

        void GetRoomList(String sid,String mid,String time, String mPage);

    }

}
