/*
 * Shows the settings screen, which covers login state, cache size, app version and notification
 * permission, and routes each row tap to the matching action. Clicks arrive through onViewClicked,
 * which switches on the view id. onResume refreshes everything that can change while the screen is
 * away, namely the login state and the system notification setting. Logging out is offered as an
 * action bar text button and is announced to other screens by posting two events.
 */
package com.valnorix.giftbook.ui.main.more;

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

import cn.bmob.v3.BmobUser;

import com.makeramen.roundedimageview.RoundedImageView;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.base.BaseFragment;
import com.valnorix.giftbook.entity.User;
import com.valnorix.giftbook.event.EventEvent;
import com.valnorix.giftbook.event.EventFestival;
import com.valnorix.giftbook.ui.StartActivityManager;
import com.valnorix.giftbook.utils.D;
import com.valnorix.giftbook.utils.FileUtils;
import com.valnorix.giftbook.view.ImmerseToolBar;

import org.greenrobot.eventbus.EventBus;

public class MoreFragment extends BaseFragment<MoreContract.View, MorePresenter> implements MoreContract.View {

    @BindView(R.id.fragment_myself_useravatar)
    RoundedImageView fragmentMyselfUseravatar;
    @BindView(R.id.fragment_myself_userid)
    TextView fragmentMyselfUserid;
    @BindView(R.id.setting_cache_value)
    TextView settingCacheValue;
    @BindView(R.id.setting_update_value)
    TextView settingUpdataValue;
    @BindView(R.id.setting_logout)
    LinearLayout settingLogout;
    @BindView(R.id.setting_notification_choose)
    Switch settingNotificationChoose;
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;

    @Override
    protected MorePresenter bindPresenter() {
        // The fragment itself is passed as the LifecycleProvider that the presenter's base class
        // requires.
        return new MorePresenter(this);
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        toolbar.setActionBarBackgroud(R.color.transparent);
        // The cache directory's total size is turned into a readable string such as "1.2 MB" by
        // the platform Formatter.
        settingCacheValue.setText(Formatter.formatFileSize(getActivity(), FileUtils.getFolderSize(getActivity().getCacheDir())));
        settingUpdataValue.setText("当前版本：" + D.getVersion());
    }

    @OnClick({R.id.fragment_myself_useravatar, R.id.setting_vip, R.id.setting_notification_choose_layout, R.id.setting_notification, R.id.setting_cache, R.id.setting_about, R.id.setting_update, R.id.setting_agreement, R.id.setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_myself_useravatar:
                // Tapping the avatar only opens login when no user is signed in; for a signed-in
                // user the tap does nothing.
                if (!BmobUser.isLogin()) {
                    StartActivityManager.StartLoginActivity(getActivity());
                }
                break;
            case R.id.setting_notification_choose_layout:
            case R.id.setting_notification:
                // Both the notification row and its container open the system app-details page,
                // where the user changes the setting; the switch is updated in onResume when the
                // user comes back.
                gotoSet();
                break;
            case R.id.setting_cache:
                // The cache is deleted first and its size then measured again, so the label shows
                // what remains after deletion rather than an assumed zero.
                FileUtils.deleteFolderFile("" + getActivity().getCacheDir(), true);
                settingCacheValue.setText(Formatter.formatFileSize(getActivity(), FileUtils.getFolderSize(getActivity().getCacheDir())));
                Toast.makeText(getActivity(), "缓存已清空", Toast.LENGTH_LONG).show();
                break;
            case R.id.setting_about:
                StartActivityManager.StartAboutActivity(getActivity());
                break;
            case R.id.setting_update:
                try {
                    // Opens the app's own listing through the market scheme; when no app can
                    // handle the intent, startActivity throws and the catch shows a toast instead
                    // of crashing.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "请先安装应用市场", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.setting_agreement:
                StartActivityManager.StartMerchantsInActivity(getActivity(), "用户协议和隐私政策", "file:///android_asset/register.html");
                break;
            case R.id.setting_vip:
                // VIP opens only for a signed-in user; otherwise the tap leads to login.
                if (BmobUser.isLogin()) {
                    StartActivityManager.StartVipActivity(getActivity());
                } else {
                    StartActivityManager.StartLoginActivity(getActivity());
                }
                break;
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

    private void gotoSet() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        // NEW_TASK starts the settings page in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is read on every resume, so the id label and logout button match a login
        // that finished in another activity.
        if (BmobUser.isLogin()) {
            fragmentMyselfUserid.setText(BmobUser.getCurrentUser(User.class).getObjectId());
            mActionBar.reset().setActionbarRightText("退出登录")
                    .addActionbarRightTextListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logout signs out of Bmob, then posts EventEvent and EventFestival so
                            // their subscribers can react, and returns this screen to its
                            // signed-out label and a cleared action bar.
                            BmobUser.logOut();
                            EventBus.getDefault().post(new EventEvent());
                            EventBus.getDefault().post(new EventFestival());
                            fragmentMyselfUserid.setText("点击头像登录");
                            mActionBar.reset();
                        }
                    });
        } else {
            fragmentMyselfUserid.setText("点击头像登录");
            mActionBar.reset();
        }

        // The switch mirrors the system notification setting rather than storing its own choice,
        // so it is refreshed on each resume, for example after returning from the page opened by
        // gotoSet.
        boolean isOpened = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        settingNotificationChoose.setChecked(isOpened);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_setting;
    }

}
