// Stand-in for OkGo 3.x (jeasonlzy): a POST sent asynchronously through OkHttp; the callback converts
// the answer on the network thread and hears the result on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private final String url;
    private final OkHttpClient client;

    public PostRequest(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    public void execute(final AbsCallback<T> callback) {
        Request request;
        try {
            // The POST always carries an empty body with no content type. OkGo would send a form
            // body built from the request's parameters.
            request = new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build();
        } catch (IllegalArgumentException e) {
            deliver(callback, Response.<T>error(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response answer = response) {
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code() + " " + answer.message());
                    }
                    deliver(callback, Response.success(callback.convertResponse(answer)));
                } catch (Throwable e) {
                    deliver(callback, Response.<T>error(e));
                }
            }
        });
    }

    private static <T> void deliver(final AbsCallback<T> callback, final Response<T> response) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
