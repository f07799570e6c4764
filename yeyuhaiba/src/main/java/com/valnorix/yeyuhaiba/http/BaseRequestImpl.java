/*
 * Holds one public, mutable HttpParams field that stays null until something assigns it.
 */
package com.valnorix.yeyuhaiba.http;

import com.lzy.okgo.model.HttpParams;

public class BaseRequestImpl {

    public HttpParams params;
}
