/*
 * Builds the settings screen. onViewInit sets up the toolbar and fills the cache-size and version
 * labels. One click handler then sends each row to another screen, the system app-details page,
 * the app market or a cache wipe. onResume re-reads whether notifications are enabled and sets the
 * switch to match, so the switch follows changes the user made in system settings.
 */
package com.valnorix.giftbook.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.ui.StartActivityManager;
import com.valnorix.giftbook.utils.D;
import com.valnorix.giftbook.utils.FileUtils;
import com.valnorix.giftbook.view.ImmerseToolBar;

public class SettingActivity extends BaseActivity<SettingContract.View, SettingPresenter> implements SettingContract.View {
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.setting_notification_choose)
    Switch settingNotificationChoose;
    @BindView(R.id.setting_cache_value)
    TextView settingCacheValue;
    @BindView(R.id.setting_update_value)
    TextView settingUpdataValue;
    @BindView(R.id.setting_logout)
    LinearLayout settingLogout;

    @Override
    protected SettingPresenter bindPresenter() {
        // Passes this activity as the LifecycleProvider that the presenter's base class takes.
        return new SettingPresenter(this);
    }


    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset()
                .setActionbarTitle("更多")
                .setActionbarLeftImage(R.mipmap.nav_icon_back)
                .addActionbarLeftImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        toolbar.setActionBarBackgroud(R.color.transparent);
        //缓存大小
        settingCacheValue.setText(Formatter.formatFileSize(this,FileUtils.getFolderSize(getCacheDir())));
        //当前版本号
        settingUpdataValue.setText("当前版本：" + D.getVersion());

    }

    /**
     * Every listed ID reaches this method through the binding class, which also debounces rapid
     * repeats. The two notification rows both go to gotoSet.
     */
    @OnClick({R.id.setting_vip, R.id.setting_notification_choose_layout, R.id.setting_notification, R.id.setting_cache, R.id.setting_about, R.id.setting_update, R.id.setting_agreement, R.id.setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_vip:
                StartActivityManager.StartVipActivity(this);
                break;
            case R.id.setting_notification_choose_layout:
                gotoSet();
                break;
            case R.id.setting_notification:
                gotoSet();
                break;
            case R.id.setting_cache://清理缓存
                // Deletes under the cache directory's path string. The size is measured again
                // afterwards so the label shows what is left rather than the old value. The toast
                // appears whatever the delete achieved.
                FileUtils.deleteFolderFile(getCacheDir() + "",true);
                settingCacheValue.setText(Formatter.formatFileSize(this,FileUtils.getFolderSize(getCacheDir())));
                Toast.makeText(this,"缓存已清空",Toast.LENGTH_LONG).show();
                break;
            case R.id.setting_about:
                StartActivityManager.StartAboutActivity(SettingActivity.this);
                break;
            case R.id.setting_update:
                // startActivity throws when no installed app handles market: links. The catch
                // turns that into a toast instead of a crash.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    // 打开应用商店失败 可能是没有手机没有安装应用市场
                    Toast.makeText(SettingActivity.this, "请先安装应用市场", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.setting_agreement:
                StartActivityManager.StartMerchantsInActivity(SettingActivity.this,"用户协议和隐私政策","file:///android_asset/register.html");
                break;
            case R.id.setting_logout://退出登录
                break;
            default:
        }
    }
    /**
     * Opens the system app-details page for this app through a package: URI built from
     * getPackageName; notification permission can be changed there. FLAG_ACTIVITY_NEW_TASK starts
     * that page in its own task.
     */
    private void gotoSet() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once, so coming back from the page opened by gotoSet
        // updates the switch.
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        settingNotificationChoose.setChecked(isOpened);
    }
    @Override
    protected int bindLayout() {
        return R.layout.activity_setting;
    }
}
