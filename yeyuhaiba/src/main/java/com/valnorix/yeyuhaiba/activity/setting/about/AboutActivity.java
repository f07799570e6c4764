/*
 * About screen with no data of its own. It inflates activity_about and creates a presenter that
 * has no behaviour. onViewInit wires the toolbar with a fixed title and a back icon that finishes
 * the activity.
 */
package com.valnorix.yeyuhaiba.activity.setting.about;

import android.view.View;

import butterknife.BindView;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

/**
 * 关于界面
 */

public class AboutActivity extends BaseActivity<AboutContract.View,AboutPresneter> implements AboutContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;



    @Override
    protected int bindLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected AboutPresneter bindPresenter() {
        return new AboutPresneter(this);
    }

    @Override
    protected void onViewInit() {

        initToolBar(toolbar);

        mActionBar.reset().setTitle("关于我们")
                .setLeftIcon(R.mipmap.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }



    /**
     * Errors passed to this view are dropped because the screen has nothing to show for them.
     */
    @Override
    public void onError(Throwable e) {

    }
}
