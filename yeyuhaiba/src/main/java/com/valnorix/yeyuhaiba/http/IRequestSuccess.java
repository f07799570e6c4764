package com.valnorix.yeyuhaiba.http;

/**
 * Single-method callback. T is the result type passed to requestOnSuccess.
 */
public interface IRequestSuccess<T> {

    /**
     * 请求成功时被调用
     *
     * @param o 返回的T泛型对象
     */
    void requestOnSuccess(T o);
}
