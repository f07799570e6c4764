/*
 * Runs the contact screen. onViewInit sets up the toolbar and a long-press on the image view that
 * saves the image to the gallery, and one click handler opens the app market or an email chooser.
 * Saving needs WRITE_EXTERNAL_STORAGE. If that permission is already granted the image is saved at
 * once. Otherwise a request is made, and onRequestPermissionsResult, matched by the request code,
 * either saves the image or shows a dialog. Both save paths use the same bitmap source, file name
 * and message.
 */
package com.valnorix.giftbook.ui.setting.about;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.dialog.DialogTipTorF;
import com.valnorix.giftbook.utils.BitmapUtil;
import com.valnorix.giftbook.utils.SaveBmp2Gallery;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class AboutActivity extends BaseActivity<AboutContract.View, AboutPresneter> implements AboutContract.View {
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.activity_about_companymail)
    TextView activityAboutCompanymail;
    @BindView(R.id.activity_about_companyname)
    TextView activityAboutCompanyname;
    @BindView(R.id.activity_about_companywebsite)
    TextView activityAboutCompanywebsite;
    @BindView(R.id.activity_about_weixincode)
    ImageView activityAboutWeixincode;
    /**
     * Kept as a field so the dialog's own button callbacks can reach it and dismiss it. It is
     * assigned before show, so it is non-null when those callbacks run.
     */
    private DialogTipTorF dialogTipTorF;

    @Override
    protected AboutPresneter bindPresenter() {
        return new AboutPresneter(this);
    }


    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset()
                .setActionbarTitle("联系客服")
                .setActionbarLeftImage(R.mipmap.nav_icon_back)
                .addActionbarLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        toolbar.setActionBarBackgroud(R.color.transparent);

        activityAboutWeixincode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED; only the
                // granted case saves right away.
                if (ContextCompat.checkSelfPermission(AboutActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {//已经有了这个权限

                    SaveBmp2Gallery.saveBmp2Gallery(AboutActivity.this, BitmapUtil.getLinearLayoutBitmap(activityAboutWeixincode), "weixincode", "二维码保存成功，可在相册查看");
                } else {
                    // onRequestPermissionsResult checks for this same code, 1111, to know the
                    // answer belongs to the save request.
                    ActivityCompat.requestPermissions(AboutActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1111);
                }
                // Returning true consumes the long press, so no ordinary click is delivered after
                // it.
                return true;
            }
        });

    }

    @OnClick({R.id.activity_about_store, R.id.activity_about_companymail_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_about_store:
                // startActivity throws when no app handles market: links; the catch shows a toast
                // instead of letting the activity crash.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    // 打开应用商店失败 可能是没有手机没有安装应用市场
                    Toast.makeText(AboutActivity.this, "请先安装应用市场", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.activity_about_companymail_layout:
                // ACTION_SEND carries the address array in EXTRA_EMAIL. The chooser makes the user
                // pick the sending app each time instead of using a saved default.
                Intent data = new Intent(Intent.ACTION_SEND);
                data.setType("plain/text");
                String[] mails = {"contact@mail.example"};
                data.putExtra(Intent.EXTRA_EMAIL, mails);
                startActivity(Intent.createChooser(data, "联系方式"));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Calling super lets the framework pass the result on to fragments that made their own
        // requests.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1111) {
            // grantResults can be empty when the request is interrupted, so the length is checked
            // before index 0 is read. Any result other than a grant shows the dialog.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SaveBmp2Gallery.saveBmp2Gallery(AboutActivity.this, BitmapUtil.getLinearLayoutBitmap(activityAboutWeixincode), "weixincode", "二维码保存成功，可在相册查看");
            } else {
                // Both buttons only dismiss the dialog; neither one makes the permission request
                // again.
                dialogTipTorF = DialogTipTorF
                        .getNewInstance("请先允许权限", "确定", "知道了")
                        .setiDialogTipTorF(new DialogTipTorF.IDialogTipTorF() {

                            @Override
                            public void leftListener() {

                                dialogTipTorF.dismiss();
                            }

                            @Override
                            public void rightListener() {

                                dialogTipTorF.dismiss();
                            }
                        });
                dialogTipTorF.show(getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_about;
    }
}
