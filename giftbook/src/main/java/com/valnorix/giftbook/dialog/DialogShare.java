/*
 * Bottom sheet with two share choices and a cancel button. onCreateView inflates the layout, binds
 * the views with ButterKnife and wires the buttons. onStart then stretches the dialog window to
 * full width at the screen bottom, and onDestroyView releases the bindings. The host supplies the
 * callback through setiDialogShare, which returns the dialog for chaining, as in
 * getNewInstance().setiDialogShare(callback). The callback lives only in a field, so a dialog
 * recreated by the system has none, and its buttons just close it.
 */
package com.valnorix.giftbook.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxAppCompatDialogFragment;
import com.valnorix.giftbook.R;

/**
 * @描述: 分享
 */

public class DialogShare extends RxAppCompatDialogFragment {

    @BindView(R.id.dialog_share_weichat) LinearLayout dialogShareWeichat;
    @BindView(R.id.dialog_share_weiquan) LinearLayout dialogShareWeiquan;
    @BindView(R.id.dialog_share_cancle) TextView dialogShareCancle;

    Unbinder unbinder;

    private IDialogShare iDialogShare;

    public static DialogShare getNewInstance() {
        return new DialogShare();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //调整底部
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        // Removing the window background leaves only the layout's own drawing, without the theme's
        // dialog frame.
        window.setBackgroundDrawable(null);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        // Back presses and outside taps are ignored, so only the three buttons close the dialog.
        setCancelable(false);
        unbinder = ButterKnife.bind(this, view);

        dialogShareWeichat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iDialogShare != null){
                    // The callback runs before dismiss, while the dialog is still shown.
                    iDialogShare.leftListener();
                }
                dismiss();
            }
        });
        dialogShareWeiquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iDialogShare != null){
                    iDialogShare.rightListener();
                }
                dismiss();
            }
        });


        dialogShareCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, which runs before this.
        unbinder.unbind();
    }

    public DialogShare setiDialogShare(IDialogShare iDialogShare) {
        this.iDialogShare = iDialogShare;
        return this;
    }

    public interface IDialogShare{
        void leftListener();
        void rightListener();
    }
}
