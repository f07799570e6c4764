/*
 * A presenter holds one view of type V between attachView and detachView.
 */
package com.valnorix.yeyuhaiba.base;

public interface IPresenter<V extends IView> {
    // 调用核心时绑定View
    void attachView(V view);

    // 与核心脱离时被调用
    void detachView();

    // 返回绑定的View
    V getView();
}
