/*
 * Defines the capital screen's contract: the presenter loads balances and requests payment order
 * info, and the view receives each result through a matching callback.
 */
package com.valnorix.yeyuhaiba.activity.main.me.capital;

import com.valnorix.yeyuhaiba.base.IPresenter;
import com.valnorix.yeyuhaiba.base.IView;
import com.valnorix.yeyuhaiba.bean.GetTicketAndFoodReturn;

public class CapitalContract {
    interface View extends IView {

        void GetTicketAndFoodReturn(GetTicketAndFoodReturn getTicketAndFoodReturn);


        void ToAliPayReturn(String payInfo);
    }

    interface Presenter extends IPresenter<View> {
        void GetTicketAndFood();

        void ToAliPay(String ticketandfood_id);

    }
}
