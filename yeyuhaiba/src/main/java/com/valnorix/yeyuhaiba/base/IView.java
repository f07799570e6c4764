/*
 * Base contract for every view type that IPresenter can bind.
 */
package com.valnorix.yeyuhaiba.base;

public interface IView {
    // 有Core内产生View的错误时被调用
    void onError(Throwable e);
}
