// Stand-in for OkGo 2.x BaseRequest: builds the OkHttp call and delivers the callback on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected final HttpParams params = new HttpParams();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    protected abstract Request generateRequest();

    private Call getCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    public <T> void execute(final AbsCallback<T> callback) {
        getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkGo.getInstance().getDelivery().post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
                    T data = callback.convertSuccess(response);
                    OkGo.getInstance().getDelivery().post(() -> callback.onSuccess(data, call, response));
                } catch (Exception e) {
                    OkGo.getInstance().getDelivery().post(() -> callback.onError(call, response, e));
                }
            }
        });
    }
}
