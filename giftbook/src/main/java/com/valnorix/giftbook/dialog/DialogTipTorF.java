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


    private IDialogTipTorF iDialogTipTorF;

    /**
     * The texts are only stored in the dialog's arguments here and read in onCreateView when the
     * dialog is shown, so each dialog keeps its own texts, also when restored.
     */
    public static DialogTipTorF getNewInstance(String tip, String left, String right) {
        DialogTipTorF dialog = new DialogTipTorF();
        Bundle args = new Bundle();
        args.putString("tip", tip);
        args.putString("left", left);
        args.putString("right", right);
        dialog.setArguments(args);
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

        ((TextView)view.findViewById(R.id.dialog_tiptorf_tip)).setText(getArguments().getString("tip"));
        ((TextView)view.findViewById(R.id.dialog_tiptorf_left)).setText(getArguments().getString("left"));
        ((TextView)view.findViewById(R.id.dialog_tiptorf_right)).setText(getArguments().getString("right"));

        // The buttons dismiss the dialog only when no callback is set, as after the dialog is
        // restored; otherwise the callback has to close it.
        view.findViewById(R.id.dialog_tiptorf_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iDialogTipTorF != null){
                    iDialogTipTorF.leftListener();
                } else {
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.dialog_tiptorf_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iDialogTipTorF != null){
                    iDialogTipTorF.rightListener();
                } else {
                    dismiss();
                }
            }
        });

        // Back presses and outside taps do nothing, so only the buttons can close the dialog.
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
