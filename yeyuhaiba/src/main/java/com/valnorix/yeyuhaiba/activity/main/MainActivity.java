/*
 * Hosts the bottom-tab home screen: it creates the index, message and me fragments and adds all
 * three to main_frame once. After that it switches tabs by showing one fragment and hiding the
 * rest whenever the bottom bar reports a choice. It also darkens the status bar icons, registers a
 * network-error receiver that onDestroy unregisters, and asks for runtime permissions on API 23
 * and above. Activity results go to the fragment that owns the request code.
 */
package com.valnorix.yeyuhaiba.activity.main;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.activity.main.dynamic.InviteFragment;
import com.valnorix.yeyuhaiba.activity.main.index.IndexFragment;
import com.valnorix.yeyuhaiba.activity.main.me.MeFragment;
import com.valnorix.yeyuhaiba.activity.main.message.MessageFragment;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.view.BottomBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainContract.View, MainPresenter> implements MainContract.View {


    @BindView(R.id.main_bottombar)
    BottomBar mainBottombar;

    /**
     * Tab fragments in bottom bar order; a fragment's index in this list is the position
     * loadFragment receives.
     */
    private List<Fragment> mFragments;
    private IndexFragment indexFragment;
    private MessageFragment messageFragment;
    private MeFragment meFragment;
    private InviteFragment inviteFragment;

    private FragmentManager mFragmentManager;

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter bindPresenter() {
        // The flag is true on API 21 and lower and false above it, and it is set before the
        // presenter is returned.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarCompat = true;
        } else {
            setStatusBarCompat = false;
        }
        return new MainPresenter(this);
    }

    @Override
    protected void onViewInit() {

        View decorView = getWindow().getDecorView();
        // ORing with the current visibility keeps any flags already set and only adds the light
        // status bar flag, which asks for dark status bar icons.
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);

        // The list and the manager are assigned before the bottom bar is wired, because its choice
        // callback leads to loadFragment, which reads both.
        mFragments = getFragments();
        mFragmentManager= getSupportFragmentManager();
        loadNavigation();
        addFragments();
        //启动页关闭后由主界面接收网络错误的广播
        registerReceiver(netBroadCastReciver = new NetBroadCastReciver(), new IntentFilter("com.valnorix.yeyuhaiba.network.error"));

        // Runtime permission requests exist only from API 23; 123 is the request code tied to this
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
    }

    /**
     * Creates the three tab fragments once and keeps direct references, so onActivityResult can
     * reach each one.
     */
    private List<Fragment> getFragments() {
        List<Fragment>  fList = new ArrayList<>();
        indexFragment = new IndexFragment();
        fList.add(indexFragment);
        messageFragment = new MessageFragment();
        fList.add(messageFragment);
        meFragment = new MeFragment();
        fList.add(meFragment);
        return  fList;
    }

    /**
     * The callback is set before init() is called, so any choice reported from then on reaches
     * loadFragment.
     */
    private void loadNavigation() {
        mainBottombar.setiBottomBarChoose(new BottomBar.IBottomBarChoose() {
            @Override
            public void bottomBarChoose(int position) {
                loadFragment(position);
            }
        });
        mainBottombar.init();
    }

    private void addFragments() {
        // Every fragment is added to main_frame in one transaction, and loadFragment(0) then makes
        // the first tab the visible one.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            fragmentTransaction.add(R.id.main_frame, fragment);
        }
        loadFragment(0);
        fragmentTransaction.commit();
    }

    /**
     * Shows the fragment at position and hides the others in one committed transaction. For
     * example, position 1 shows the message fragment and hides index and me, and a position
     * outside 0 to 2 hides every tab.
     */
    private void loadFragment(int position) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == position) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.commit();
    }

    private NetBroadCastReciver netBroadCastReciver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netBroadCastReciver);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code picks the fragment: 1 goes to index, 2 to message and 3 to me, and any
        // other code is dropped. For example, code 1 with result 1 makes the index fragment show
        // its success toast.
        switch (requestCode)
        {
            case  1:
                indexFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case  2:
                messageFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 3:
                meFragment.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }

    }
}
