/*
 * Draws a four-tab bottom bar from an inflated layout, marks one tab as selected and reports the
 * chosen tab index to a single registered callback. ButterKnife fills the view fields during
 * construction, and init then routes clicks on the four tab containers to onClick, which maps each
 * view id to an index and calls Choose. Choose first resets all tabs to their unselected icon and
 * grey label, then applies the selected icon and highlight colour to one tab and notifies the
 * callback. The callback must be registered with setiBottomBarChoose before any tab is chosen,
 * since Choose calls it without a null check.
 */
package com.valnorix.giftbook.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnorix.giftbook.R;

public class BottomBar extends FrameLayout implements View.OnClickListener {

    /**
     * Both icon arrays are indexed by tab position: 0 is the faquan tab, 1 home, 2 goods and 3
     * myself, matching the indices that onClick passes to Choose.
     */
    private int[] resSelect = new int[]{R.mipmap.icon_bottom_signin_press, R.mipmap.icon_bottom_event_press, R.mipmap.icon_bottom_goods_press, R.mipmap.icon_bottom_more_press};
    private int[] resNoSelect = new int[]{R.mipmap.icon_bottom_signin, R.mipmap.icon_bottom_event, R.mipmap.icon_bottom_goods, R.mipmap.icon_bottom_more};

    @BindView(R.id.bottom_bar_home_image)
    ImageView bottomBarHomeImage;
    @BindView(R.id.bottom_bar_home_labal)
    TextView bottomBarHomeLabal;
    @BindView(R.id.bottom_bar_home)
    RelativeLayout bottomBarHome;

    @BindView(R.id.bottom_bar_faquan_image)
    ImageView bottomBarFaquanImage;
    @BindView(R.id.bottom_bar_faquan_labal)
    TextView bottomBarFaquanLabal;
    @BindView(R.id.bottom_bar_faquan)
    RelativeLayout bottomBarFaquan;

    @BindView(R.id.bottom_bar_goods_image)
    ImageView bottomBarGoodsImage;
    @BindView(R.id.bottom_bar_goods_labal)
    TextView bottomBarGoodsLabal;
    @BindView(R.id.bottom_bar_goods)
    RelativeLayout bottomBarGoods;

    @BindView(R.id.bottom_bar_myself_image)
    ImageView bottomBarMyselfImage;
    @BindView(R.id.bottom_bar_myself_labal)
    TextView bottomBarMyselfLabal;
    @BindView(R.id.bottom_bar_myself)
    RelativeLayout bottomBarMyself;

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_bar, null);
        // Binding has to finish before any method touches the tab fields; it relies on the
        // generated BottomBar_ViewBinding class to find each id inside the inflated view.
        ButterKnife.bind(this, view);
        addView(view);
    }

    public BottomBar(@NonNull Context context) {
        this(context, null);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without this call the tabs ignore clicks, because the constructor sets no click listeners.
     */
    public BottomBar init() {
        bottomBarHome.setOnClickListener(this);
        bottomBarFaquan.setOnClickListener(this);
        bottomBarGoods.setOnClickListener(this);
        bottomBarMyself.setOnClickListener(this);
        return this;
    }

    /**
     * 还原
     */
    public BottomBar reset() {
        bottomBarFaquanImage.setImageResource(resNoSelect[0]);
        bottomBarHomeImage.setImageResource(resNoSelect[1]);
        bottomBarGoodsImage.setImageResource(resNoSelect[2]);
        bottomBarMyselfImage.setImageResource(resNoSelect[3]);

        bottomBarFaquanLabal.setTextColor(getResources().getColor(R.color.c_666666));
        bottomBarHomeLabal.setTextColor(getResources().getColor(R.color.c_666666));
        bottomBarGoodsLabal.setTextColor(getResources().getColor(R.color.c_666666));
        bottomBarMyselfLabal.setTextColor(getResources().getColor(R.color.c_666666));
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_bar_home:
                Choose(1);
                break;
            case R.id.bottom_bar_faquan:
                Choose(0);
                break;
            case R.id.bottom_bar_goods:
                Choose(2);
                break;
            case R.id.bottom_bar_myself:
                Choose(3);
                break;
        }
    }

    /**
     * For example, Choose(2) resets all four tabs, sets resSelect[2] on the goods image, passes 2
     * to the callback and colours the goods label; any value outside 0 to 3 leaves every tab
     * unselected and notifies nobody.
     */
    public void Choose(int position) {
        reset();
        switch (position) {
            case 0:
                bottomBarFaquanImage.setImageResource(resSelect[0]);
                iBottomBarChoose.bottomBarChoose(0);
                bottomBarFaquanLabal.setTextColor(getResources().getColor(R.color.c_ff33ff));
                break;
            case 1:
                bottomBarHomeImage.setImageResource(resSelect[1]);
                iBottomBarChoose.bottomBarChoose(1);
                bottomBarHomeLabal.setTextColor(getResources().getColor(R.color.c_ff33ff));
                break;
            case 2:
                bottomBarGoodsImage.setImageResource(resSelect[2]);
                iBottomBarChoose.bottomBarChoose(2);
                bottomBarGoodsLabal.setTextColor(getResources().getColor(R.color.c_ff33ff));
                break;
            case 3:
                bottomBarMyselfImage.setImageResource(resSelect[3]);
                iBottomBarChoose.bottomBarChoose(3);
                bottomBarMyselfLabal.setTextColor(getResources().getColor(R.color.c_ff33ff));
                break;
        }
    }

    /**
     * Receives the index of the tab just selected, from 0 to 3, in the order used by the icon
     * arrays.
     */
    public interface IBottomBarChoose {
        void bottomBarChoose(int choose);
    }

    private IBottomBarChoose iBottomBarChoose;

    public void setiBottomBarChoose(IBottomBarChoose iBottomBarChoose) {
        this.iBottomBarChoose = iBottomBarChoose;
    }
}
