// Stand-in for OkGo 3.x (jeasonlzy): builds requests that run on OkHttp 3.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url, CLIENT);
    }
}
