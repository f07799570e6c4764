/*
 * Three-tab bottom navigation bar that inflates its own layout, highlights the tapped tab and
 * reports that tab's index to a single callback. Callers must call init to attach the click
 * handlers and setiBottomBarChoose to supply the callback before taps arrive. A tap then runs
 * onClick, which calls reset to grey out every tab, marks the tapped one with its pressed icon and
 * colour c_9750ED, and passes 0, 1 or 2 on. The icon arrays and the callback index share one
 * order: home, message, myself.
 */
package com.valnorix.yeyuhaiba.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnorix.yeyuhaiba.R;

/**
 * 底部导航栏  默认样式为三个tab
 **/

public class BottomBar extends FrameLayout implements View.OnClickListener {
    @BindView(R.id.bottom_bar_home_label)
    TextView bottomBarHomeLabel;
    @BindView(R.id.bottom_bar_home_image)
    ImageView bottomBarHomeImage;
    @BindView(R.id.bottom_bar_home)
    LinearLayout bottomBarHome;

    @BindView(R.id.bottom_bar_message_label)
    TextView bottomBarMessageLabel;
    @BindView(R.id.bottom_bar_message_image)
    ImageView bottomBarMessageImage;
    @BindView(R.id.bottom_bar_message)
    LinearLayout bottomBarMessage;

    @BindView(R.id.bottom_bar_myself_label)
    TextView bottomBarMyselfLabel;
    @BindView(R.id.bottom_bar_myself_image)
    ImageView bottomBarMyselfImage;
    @BindView(R.id.bottom_bar_myself)
    LinearLayout bottomBarMyself;

    /**
     * Set only through setiBottomBarChoose; onClick calls it without a null check, so a tap before
     * it is set throws NullPointerException.
     */
    private IBottomBarChoose iBottomBarChoose;//选择tab时的回调

    private int[] resSelect = {R.mipmap.icon_home_press, R.mipmap.icon_message_press, R.mipmap.icon_myself_press};
    private int[] resNoSelect = {R.mipmap.icon_home, R.mipmap.icon_message, R.mipmap.icon_myself};


    public BottomBar(@NonNull Context context) {
        this(context, null);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent, then bound by ButterKnife against that view before being
        // added, so the annotated fields are filled once construction returns.
        View BottomBarView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bar, null);
        ButterKnife.bind(this, BottomBarView);
        this.addView(BottomBarView);
    }

    /**
     * Until this runs the three tab containers have no listener and taps do nothing; returns this
     * for chaining.
     */
    public BottomBar init() {
        bottomBarHome.setOnClickListener(this);
        bottomBarMessage.setOnClickListener(this);
        bottomBarMyself.setOnClickListener(this);
        return this;
    }

    //恢复未选择之前的状态，每次选择之前先调用
    public BottomBar reset() {
        // Only the icons and label colours change; the callback is not notified.
        bottomBarHomeImage.setImageResource(resNoSelect[0]);
        bottomBarMessageImage.setImageResource(resNoSelect[1]);
        bottomBarMyselfImage.setImageResource(resNoSelect[2]);
        bottomBarHomeLabel.setTextColor(getResources().getColor(R.color.c_999999));
        bottomBarMessageLabel.setTextColor(getResources().getColor(R.color.c_999999));
        bottomBarMyselfLabel.setTextColor(getResources().getColor(R.color.c_999999));
        return this;
    }

    @Override
    public void onClick(View v) {
        reset();
        // A click from any other view falls through the switch after reset, leaving every tab
        // unselected and no callback fired.
        switch (v.getId()) {
            case R.id.bottom_bar_home:
                bottomBarHomeLabel.setTextColor(getResources().getColor(R.color.c_9750ED));
                bottomBarHomeImage.setImageResource(resSelect[0]);
                iBottomBarChoose.bottomBarChoose(0);
                break;
            case R.id.bottom_bar_message:
                bottomBarMessageLabel.setTextColor(getResources().getColor(R.color.c_9750ED));
                bottomBarMessageImage.setImageResource(resSelect[1]);
                iBottomBarChoose.bottomBarChoose(1);
                break;
            case R.id.bottom_bar_myself:
                bottomBarMyselfLabel.setTextColor(getResources().getColor(R.color.c_9750ED));
                bottomBarMyselfImage.setImageResource(resSelect[2]);
                iBottomBarChoose.bottomBarChoose(2);
                break;
        }
    }

    public void setiBottomBarChoose(IBottomBarChoose iBottomBarChoose) {
        this.iBottomBarChoose = iBottomBarChoose;
    }

    /**
     * 底部导航选择状态接口， 用户在被绑定页面点击相对应tab时需处理具体操作
     */
    public interface IBottomBarChoose {
        void bottomBarChoose(int index);
    }

}
