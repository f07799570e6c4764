/*
 * Turns an OkGo HTTP response into a typed HTTPResponse and routes it to subclass hooks by its
 * response code. convertSuccess reads the body as text, logs it with Unicode escapes decoded by
 * unicodeToString, and parses it with fastjson. It then re-emits the parsed object through an
 * RxJava Observable bound to the lifecycle of the activity or fragment given to the constructor,
 * so the hooks run on the Android main thread. Success reaches onSuccess(data, message), code
 * 200001 reaches onError(message), and three other codes clear preferences and reopen the start
 * screen through Logout. The library's onError(Call, Response, Exception) shows a network error
 * dialog instead.
 */
package com.valnorix.yeyuhaiba.http;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.StringConvert;
import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxAppCompatDialogFragment;
import com.trello.rxlifecycle.components.support.RxDialogFragment;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.util.Preferences;
import com.valnorix.yeyuhaiba.util.S;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.DialogHelper;

import java.lang.reflect.ParameterizedType;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The direct superclass of the runtime class must be a parameterized type whose first argument is
 * the data type, as in an anonymous new HTTPCallback<AppStart>(this) {}; if it is not, the
 * ParameterizedType cast in convertSuccess throws.
 */
public abstract class HTTPCallback<T> extends AbsCallback<HTTPResponse<T>> {
    /**
     * The object whose lifecycle bounds result dispatch; convertSuccess tries it as
     * RxAppCompatActivity, RxFragment, RxDialogFragment and RxAppCompatDialogFragment, in that
     * order.
     */
    private LifecycleProvider mProvider;

    /**
     * The provider is stored without a null check; a null provider passes the first cast in
     * convertSuccess and then fails with NullPointerException when bindToLifecycle is called on
     * it.
     */
    public HTTPCallback(LifecycleProvider mProvider) {
        this.mProvider = mProvider;
    }


    /**
     * 将Unicode转换为String
     *
     * @param str
     * @return
     */
    public static String unicodeToString(String str) {

        // Group 1 is the whole escape (a backslash, the letter u and four hex digits) and group 2
        // is only the digits; XDigit accepts upper and lower case hex alike.
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher matcher = pattern.matcher(str);
        char ch;
        while (matcher.find()) {
            //group 6728
            String group = matcher.group(2);
            //ch:'木' 26408
            ch = (char) Integer.parseInt(group, 16);
            //group1 \u6728
            String group1 = matcher.group(1);
            // For the text backslash u 0041 backslash u 0041 x, group 2 is 0041, which parses to
            // 65, so replace turns both escapes into A and the result is AAx. The matcher keeps
            // scanning the original string, so a later match of an escape that is already replaced
            // changes nothing.
            str = str.replace(group1, ch + "");
        }
        // Text with no escapes comes back unchanged.
        return str;
    }

    /**
     * Empty default, like onError(String), so a subclass overrides only the hooks it uses.
     */
    public void onSuccess(T data) {

    }

    /**
     * convertSuccess calls only this two-argument form; unless it is overridden, it drops the
     * message and forwards data to onSuccess(T).
     */
    public void onSuccess(T data, String message) {
        onSuccess(data);
    }

    /**
     * Called only for response code 200001, before the error toast is shown; the default does
     * nothing.
     */
    public void onError(String message) {

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // The library's default error handling runs first, then the dialog is shown; both buttons
        // send the same intent, so confirming and cancelling have the same effect.
        super.onError(call, response, e);
        DialogHelper.showNetworkErrorDialog(new DialogHelper.DialogHelperCallback() {
            @Override
            public void onConfirm() {
                // The broadcast goes through the activity returned by getIndexActivity(), so that
                // call must return a live activity when the dialog is answered.
                S.getInstance().getIndexActivity().sendBroadcast(new Intent("com.valnorix.yeyuhaiba.network.error"));
            }

            @Override
            public void onCancel() {
                S.getInstance().getIndexActivity().sendBroadcast(new Intent("com.valnorix.yeyuhaiba.network.error"));
            }
        });
    }

    /**
     * Left empty because convertSuccess already dispatches the parsed response; the object it
     * returns arrives here and is ignored.
     */
    @Override
    public void onSuccess(HTTPResponse<T> httpResponse, Call call, Response response) {

    }

    @Override
    public HTTPResponse<T> convertSuccess(Response response) throws Exception {
        // The body is read as text and logged with its escapes decoded; the JSON parser decodes
        // them itself. data is parsed as the type argument the subclass declares.
        String body = StringConvert.create().convertSuccess(response);
        String decodedBody = unicodeToString(body);
        Log.d("夜鱼嗨吧", decodedBody);
        // With new HTTPCallback<AppStart>(this) {}, the generic superclass is
        // HTTPCallback<AppStart>, index 0 yields AppStart, and data is parsed as AppStart. A parse
        // error propagates out of convertSuccess before any hook runs.
        HTTPResponse<T> httpResponse = JSON.parseObject(body, new TypeReference<HTTPResponse<T>>(((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]) {});
        try {
            // A failed cast throws ClassCastException before compose is reached, so each catch
            // moves on to the next provider type. subscribeOn and observeOn both use the main
            // thread, so the branches run there whatever thread called convertSuccess.
            Observable.just(httpResponse).compose(((RxAppCompatActivity) mProvider).bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(r -> {
                        // Code 000000, or isSuccess() being true, sends data and message to
                        // onSuccess. Code 200001 calls onError and then shows a toast, while
                        // 300001, 400001 and 900000 each call Logout and then show a toast. Any
                        // other code matches no branch, so no hook runs and no toast appears.
                        if ("000000".equals(r.getCode()) || r.isSuccess()) {
                            onSuccess(r.getData(), r.getMessage());
                        } else if ("200001".equals(r.getCode())) {
                            onError(r.getMessage());
                            ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                        } else if ("300001".equals(r.getCode())) {
                            // Logout has already committed empty preferences and opened the start
                            // screen when the server's message is shown as a toast.
                            Logout();
                            ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                        } else if ("400001".equals(r.getCode())) {
                            Logout();
                            ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                        } else if ("900000".equals(r.getCode())) {
                            Logout();
                            ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                        }
                    });
        } catch (ClassCastException e) {
            try {
                // Second attempt, for an RxFragment provider; its branches repeat the activity
                // case, so any change to code handling must be made in all four copies.
                Observable.just(httpResponse).compose(((RxFragment) mProvider).bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(r -> {
                            if ("000000".equals(r.getCode()) || r.isSuccess()) {
                                onSuccess(r.getData(), r.getMessage());
                            } else if ("200001".equals(r.getCode())) {
                                onError(r.getMessage());
                                ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                            } else if ("300001".equals(r.getCode())) {
                                Logout();
                                ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                            } else if ("400001".equals(r.getCode())) {
                                Logout();
                                ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                            } else if ("900000".equals(r.getCode())) {
                                Logout();
                                ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                            }
                        });
            } catch (ClassCastException e1) {
                try {
                    // Third attempt, for an RxDialogFragment provider, with the same branches.
                    Observable.just(httpResponse).compose(((RxDialogFragment) mProvider).bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(r -> {
                                if ("000000".equals(r.getCode()) || r.isSuccess()) {
                                    onSuccess(r.getData(), r.getMessage());
                                } else if ("200001".equals(r.getCode())) {
                                    onError(r.getMessage());
                                    ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                                } else if ("300001".equals(r.getCode())) {
                                    Logout();
                                    ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                                } else if ("400001".equals(r.getCode())) {
                                    Logout();
                                    ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                                } else if ("900000".equals(r.getCode())) {
                                    Logout();
                                    ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                                }
                            });
                } catch (ClassCastException e2) {
                    // Last attempt, for an RxAppCompatDialogFragment; this cast is not caught, so
                    // a provider of any other type ends convertSuccess with ClassCastException.
                    Observable.just(httpResponse).compose(((RxAppCompatDialogFragment) mProvider).bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(r -> {
                                if ("000000".equals(r.getCode()) || r.isSuccess()) {
                                    onSuccess(r.getData(), r.getMessage());
                                } else if ("200001".equals(r.getCode())) {
                                    onError(r.getMessage());
                                    ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                                } else if ("300001".equals(r.getCode())) {
                                    Logout();
                                    ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                                } else if ("400001".equals(r.getCode())) {
                                    Logout();
                                    ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                                } else if ("900000".equals(r.getCode())) {
                                    Logout();
                                    ToastUtil.getInstance().show(r.getMessage(), ToastUtil.ERR);
                                }
                            });
                }
            }
        }
        // The parsed object is returned whatever its code, including codes that no branch handled.
        return httpResponse;
    }

    /**
     * 设置为未登录状态
     */
    private void Logout() {
        // clear().commit() removes every entry from these preferences and writes synchronously, so
        // they are already empty when StartStartActivity runs.
        SharedPreferences.Editor edit = Preferences.getSharedPreferences().edit();
        edit.clear().commit();
        // Only the dispatch branches call this, so it runs on the main thread.
        StartIntentActivity.StartStartActivity();
    }
}
