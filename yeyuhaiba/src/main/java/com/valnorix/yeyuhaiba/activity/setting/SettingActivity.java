/*
 * Settings screen that shows the current cache size, forwards taps on its rows and handles
 * sign-out with SettingPresneter. onViewInit sets up the toolbar's title and back icon, then
 * measures the cache folder once. The single click handler routes each row. Exit calls the
 * presenter's logout, which clears session state and then calls logoutReturn on this activity to
 * open the start screen.
 */
package com.valnorix.yeyuhaiba.activity.setting;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.util.FileUtils;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

/**
 * 设置
 *
 */

public class SettingActivity extends BaseActivity<SettingContract.View, SettingPresneter> implements SettingContract.View {

    @BindView(R.id.setting_version)
    TextView settingVersion;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.setting_clear_value)
    TextView settingClearValue;


    @Override
    protected int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected SettingPresneter bindPresenter() {
        return new SettingPresneter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset().setTitle("设置")
                .setLeftIcon(R.mipmap.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Cache size is measured once here from getCacheDir() and formatted by Formatter into a
        // unit string such as KB or MB. It is not re-measured while the screen stays open.
        settingClearValue.setText(Formatter.formatFileSize(this,FileUtils.getFolderSize(getCacheDir())));
    }

    @Override
    public void onError(Throwable e) {

    }


    /**
     * One handler serves all five rows; the invite and share cases do nothing.
     */
    @OnClick({R.id.setting_about, R.id.setting_exit,R.id.setting_invite,R.id.setting_share,R.id.setting_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_about:
                StartIntentActivity.StartSettingActivity();
                break;
            case R.id.setting_exit:
                // The presenter finishes all sign-out steps before it calls back logoutReturn on
                // this activity.
                getPresenter().logout();
                break;
            case R.id.setting_invite:
                break;
            case R.id.setting_share:
                break;
            case R.id.setting_clear:
                //清理缓存
                FileUtils.deleteFolderFile(getCacheDir() + "", true);
                // The label is set to a fixed "0B" instead of measuring the folder again after
                // deletion. The success toast is shown without checking what deleteFolderFile did.
                settingClearValue.setText("0B");
                ToastUtil.getInstance().show("缓存已清空",ToastUtil.OK);
                break;
        }
    }


    @Override
    public void logoutReturn() {
        // Called by SettingPresneter.logout only after preferences have been cleared.
        StartIntentActivity.StartStartActivity();
    }
}
