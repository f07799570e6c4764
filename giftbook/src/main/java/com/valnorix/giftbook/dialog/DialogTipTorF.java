package com.valnorix.giftbook.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatDialogFragment;
import com.valnorix.giftbook.R;

/**
 * @描述:提示框
 */

public class DialogTipTorF extends RxAppCompatDialogFragment {


    /**
     * These texts are static and shared by all instances; the last getNewInstance call decides
     * what every dialog shows.
     */
    private static String mTip;
    private static String mLeft;
    private static String mRight;

    private IDialogTipTorF iDialogTipTorF;

    /**
     * The texts are only stored here and read in onCreateView when the dialog is shown.
     */
    public static DialogTipTorF getNewInstance(String tip, String left, String right) {
        DialogTipTorF dialog = new DialogTipTorF();
        mTip = tip;
        mLeft = left;
        mRight = right;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // A null background drops the default frame around the layout.
        window.setBackgroundDrawable(null);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tiptorf, container, false);

        ((TextView)view.findViewById(R.id.dialog_tiptorf_tip)).setText(mTip);
        ((TextView)view.findViewById(R.id.dialog_tiptorf_left)).setText(mLeft);
        ((TextView)view.findViewById(R.id.dialog_tiptorf_right)).setText(mRight);

        // The buttons never dismiss the dialog; the callback has to close it. With no callback
        // set, the dialog stays open.
        view.findViewById(R.id.dialog_tiptorf_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iDialogTipTorF != null){
                    iDialogTipTorF.leftListener();
                }
            }
        });
        view.findViewById(R.id.dialog_tiptorf_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iDialogTipTorF != null){
                    iDialogTipTorF.rightListener();
                }
            }
        });

        // Back presses and outside taps do nothing, so only the callbacks can close the dialog.
        setCancelable(false);
        return view;
    }

    public DialogTipTorF setiDialogTipTorF(IDialogTipTorF iDialogTipTorF) {
        this.iDialogTipTorF = iDialogTipTorF;
        return this;
    }

    public interface IDialogTipTorF{
        void leftListener();
        void rightListener();
    }
}
