/*
 * Hosts four screens in one container and switches between them from the bottom bar. onViewInit
 * builds the fragment list, wires the bar, then adds every fragment and shows index 1. Switching
 * never replaces fragments: loadFragment shows the chosen one and hides the rest, so each keeps
 * its state. Permission results with request code 3333 are passed on to the goods fragment.
 */
package com.valnorix.giftbook.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.base.BaseActivity;
import com.valnorix.giftbook.ui.main.event.EventFragment;
import com.valnorix.giftbook.ui.main.goods.GoodsFragment;
import com.valnorix.giftbook.ui.main.more.MoreFragment;
import com.valnorix.giftbook.ui.main.singin.SigninFragment;
import com.valnorix.giftbook.view.BottomBar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainContract.View, MainPresenter> implements MainContract.View {
    @BindView(R.id.main_bottombar)
    BottomBar mainBottombar;
    /**
     * A list index is the bottom-bar position that loadFragment receives: 0 SigninFragment, 1
     * EventFragment, 2 GoodsFragment, 3 MoreFragment.
     */
    private List<Fragment> mFragments;
    private FragmentManager mFragmentManager;
    /**
     * Kept apart from the list so onRequestPermissionsResult can reach it directly.
     */
    private GoodsFragment goodsFragment;

    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter bindPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onViewInit() {
        // The list and manager must exist before loadNavigation and addFragments, since both read
        // them.
        mFragments = getFragments();
        mFragmentManager = getSupportFragmentManager();
        loadNavigation();
        addFragments();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SigninFragment());
        fragments.add(new EventFragment());
        goodsFragment = new GoodsFragment();
        fragments.add(goodsFragment);
        fragments.add(new MoreFragment());
        return fragments;
    }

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
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            fragmentTransaction.add(R.id.main_frame, fragment);
        }
        // The bar's highlight and the visible fragment are both set to position 1, so the events
        // screen is the starting page.
        mainBottombar.Choose(1);
        loadFragment(1);
        fragmentTransaction.commit();
    }

    /**
     * For example, position 2 shows goodsFragment and hides indices 0, 1 and 3; a position outside
     * 0 to 3 hides all of them.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // forward the goods page's permission request result
        if (requestCode == 3333) {
            // Only code 3333 is forwarded; other request codes stop at the activity.
            goodsFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
