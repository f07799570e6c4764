/*
 * Contract a presenter uses to hold and release its view.
 */
package com.valnorix.giftbook.base;

public interface IPresenter<V extends IView> {

    void attachView(V view);
    void detachView();
    V getView();

}
