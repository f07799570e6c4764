/*
 * Turns the code screen's requests into network calls. Each method builds an anonymous request
 * object whose success callback forwards the returned string to the view, then starts that request
 * with the lifecycle provider held by BasePresenter.
 */
package com.valnorix.yeyuhaiba.activity.entry.inputcode;

import com.trello.rxlifecycle.LifecycleProvider;
import com.valnorix.yeyuhaiba.base.BasePresenter;
import com.valnorix.yeyuhaiba.http.impl.GetCodeRequestImpl;
import com.valnorix.yeyuhaiba.http.impl.LoginRequestImpl;

public class InputCodePresenter extends BasePresenter<InputCodeContract.View> implements InputCodeContract.Presenter {
    private GetCodeRequestImpl getCodeRequest;
    private LoginRequestImpl loginRequest;
    public InputCodePresenter(LifecycleProvider mProvider) {
        super(mProvider);
    }


    @Override
    public void GetCode(String phone) {
        // Each call builds a fresh request object that replaces the stored one, so only the latest
        // request is referenced.
        getCodeRequest = new GetCodeRequestImpl() {
            @Override
            public void requestOnSuccess(String data) {
                getView().GetCodeRetuen(data);
            }
        };
        getCodeRequest.GetCode(getProvider(), phone);
    }

    @Override
    public void Login(String phone, String code) {
        loginRequest= new LoginRequestImpl() {
            @Override
            public void requestOnSuccess(String data) {
                getView().LoginReturn(data);
            }
        };
        loginRequest.Login(getProvider(),phone,code);
    }
}
