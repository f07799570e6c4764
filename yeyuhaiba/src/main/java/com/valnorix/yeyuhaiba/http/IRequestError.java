/*
 * Callback contract that receives a request failure as a message string.
 */
package com.valnorix.yeyuhaiba.http;

public interface IRequestError {

    /*
    *请求发生错误，可以在页面展示错误给用户看
     */

    void requestOnError(String errMsg);
}
