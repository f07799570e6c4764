/*
 * Pairs each presenter request with the View callback that receives its result: a list page, the
 * added festival, or search results.
 */
package com.valnorix.giftbook.ui.main.singin.choose;

import com.valnorix.giftbook.base.IPresenter;
import com.valnorix.giftbook.base.IView;
import com.valnorix.giftbook.entity.Festival;

import java.util.List;

public class FestivalChooseContract {
  interface View extends IView {

    void getFestivalListReturn(List<Festival> list);

    void addFestivalReturn(Festival festival);

    void getSearchFestivalReturn(List<Festival> list);
  }

  interface Presenter extends IPresenter<View> {

  /**
   * limit is the page number, starting at 1 for the first page.
   */
  void updataFestivalList(int limit);

    void addFestival(Festival festival);

    void getSearchFestival(String name);
  }

}
