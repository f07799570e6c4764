/*
 * Pairs the add-room screen with its presenter: AddRoom(site id, name) starts the request, and
 * AddRoomReturn carries the server's message back.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.chooseroom.addroom;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;

public class AddRoomContract {
     interface View extends IView {
         void AddRoomReturn(String message);
    }

     interface Presenter extends IPresenter<View> {
       void  AddRoom(String id,String name);
    }
}
