/*
 * Fetches one page of room records as Room beans. GetRoomList adds sid, mid, time and page to the
 * user parameters and sends the getRoomList action. The parsed list is handed to requestOnSuccess.
 */
package com.valnorix.yeyuhaiba.http.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.bean.Room;
import com.valnorix.yeyuhaiba.http.API;
import com.valnorix.yeyuhaiba.http.BaseRequestImpl;
import com.valnorix.yeyuhaiba.http.HTTPCallback;
import com.valnorix.yeyuhaiba.http.IRequestSuccess;

import java.util.List;

/**
 * 房间记录列表
 */
public abstract class GetRoomListRequestImpl extends BaseRequestImpl implements IRequestSuccess<List<Room>> {

    public void GetRoomList(LifecycleProvider mProvider, String sid, String mid,String time, String mPage) {

        params = API.getUserParams();

        params.put("sid", sid);//场地ID

        // mid is sent alongside sid, so a single request filters by both values at once.
        params.put("mid", mid);

        params.put("time", time);//查询时间

        params.put("mPage", mPage);

        API.buildRequest(params, "getRoomList").execute(new HTTPCallback<JSONArray>(mProvider) {

            @Override
            public void onSuccess(JSONArray data, String msg) {
                // data must be non-null before toJSONString.
                List<Room> roomlist = JSON.parseArray(data.toJSONString(), Room.class);
                // The list goes to requestOnSuccess exactly as parsed; an empty reply array gives
                // an empty list.
                requestOnSuccess(roomlist);
            }
        });
    }
}
