/*
 * Pairs the user-details screen's requests with their answers: each Presenter method has a
 * matching View callback ending in "Return" that receives its successful result. The activity
 * implements View and calls Presenter, and the presenter forwards each response back to it.
 */
package com.valnorix.yeyuhaiba.activity.main.me.userdetails;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.Gift;
import com.valnorix.yeyuhaiba.bean.TypeGift;
import com.valnorix.yeyuhaiba.bean.User;

import java.util.List;

public class UserDetailsContract {

    interface View extends IView {

        //获取用户详情返回
        void GetUserDetailsReturn(User user);
        //获取送给当前用户礼物列表
        void GetGiftListReturn(List<Gift> giftList);
        //添加关注
        void AddRelationReturn(String result);
        //获取礼物类型列表返回
        void GetGiftTypeListReturn(List<TypeGift> typeGiftList);
        //赠送礼物成功
        void GiveGiftReturn(String result);

    }

    /**
     * A Presenter is bound to this View type through IPresenter; ids, pages and type codes are all
     * passed as strings.
     */
    interface Presenter extends IPresenter<View> {

        //获取用户详情
        void GetUserDetails(String mid);
        //获取送给当前用户礼物列表
        void GetGiftList(String mid, String mPage);
        //添加关注
        void AddRelation(String type,String mid);
        //获取礼物类型列表请求
        void GetGiftTypeList();
        //赠送礼物请求
        void GiveGift(String mid,String type);


    }
}
