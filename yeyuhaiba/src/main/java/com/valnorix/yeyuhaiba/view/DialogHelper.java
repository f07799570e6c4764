/*
 * Builds non-cancelable two-button AlertDialogs that report the user's choice through
 * DialogHelperCallback. The network helpers take S's current activity as the context, so an
 * activity must be registered with S when they run.
 */
package com.valnorix.yeyuhaiba.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valnorix.yeyuhaiba.util.S;

/**
 * Two-button confirm dialogs; the network dialogs show on the current activity.
 */
public class DialogHelper {

    public interface DialogHelperCallback {
        void onConfirm();

        void onCancel();
    }

    public static Dialog showIOSDialog(Context context, String title, String msg, DialogHelperCallback callback) {
        // Short form whose confirm label is 确定; the cancel label is 取消 in both forms.
        return showIOSDialog(context, title, msg, "确定", callback);
    }

    public static Dialog showIOSDialog(Context context, String title, String msg, String confirmText, final DialogHelperCallback callback) {
        // Because setCancelable(false) stops back presses and outside taps from closing the
        // dialog, a button press is what ends it; callback must be non-null, since each click
        // calls it directly.
        return new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                }).show();
    }

    public static void showNetworkErrorDialog(DialogHelperCallback callback) {
        // The confirm button reads 重试, so onConfirm is where the caller repeats the request.
        showIOSDialog(S.getInstance().getIndexActivity(), "网络错误", "网络请求失败，请稍后重试", "重试", callback);
    }

    public static void showNetworkDisconnectedDialog(DialogHelperCallback callback) {
        showIOSDialog(S.getInstance().getIndexActivity(), "网络已断开", "当前网络不可用，请检查网络设置", "重试", callback);
    }
}
