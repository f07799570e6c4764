/*
 * Sends the add-room request for the view and passes the success message to AddRoomReturn. The
 * request is bound to the lifecycle provider that the activity passes in.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.chooseroom.addroom;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.http.impl.AddRoomRequestImpl;

public class AddRoomPresneter extends BasePresenter<AddRoomContract.View> implements AddRoomContract.Presenter {
    private AddRoomRequestImpl addRoomRequest;

    public AddRoomPresneter(LifecycleProvider mProvider) {
        super(mProvider);
    }

    @Override
    public void AddRoom(String id, String name) {
        // Each call creates a new request object and replaces the one in the field.
        addRoomRequest = new AddRoomRequestImpl() {
            @Override
            public void requestOnSuccess(String message) {
                getView().AddRoomReturn(message);
            }
        };
        addRoomRequest.AddRoom(getProvider(), id, name);
    }
}
