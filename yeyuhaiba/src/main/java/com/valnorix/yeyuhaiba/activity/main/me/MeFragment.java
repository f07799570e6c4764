/*
 * Shows the current member's avatar, nick, age, constellation and gender icon, all read from JSON
 * stored in Preferences, and opens other screens when its entries are tapped. The details are
 * reloaded whenever the fragment becomes visible again, and when an activity result arrives with
 * request code 3 and result code 1. Its presenter adds no behaviour, so all the work here is local
 * to the fragment.
 */
package com.valnorix.yeyuhaiba.activity.main.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.base.BaseFragment;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.util.D;
import com.valnorix.yeyuhaiba.util.Preferences;

public class MeFragment extends BaseFragment<MeContract.View, MePresenter> implements MeContract.View {

    @BindView(R.id.me_avatar)
    ImageView meAvatar;
    @BindView(R.id.me_nick)
    TextView meNick;
    @BindView(R.id.me_gender)
    ImageView meGender;
    @BindView(R.id.me_age)
    TextView meAge;
    @BindView(R.id.me_constellation)
    TextView meConstellation;
    /**
     * Set only by showUserDetails; the avatar click reads its id, so the details must have been
     * shown at least once first.
     */
    private User mUser;

    @Override
    public void onError(Throwable e) {

    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void onViewInit() {

    }

    @Override
    protected MePresenter bindPresenter() {
        return new MePresenter(this);
    }


    /**
     * Runs when the fragment is shown or hidden through a fragment transaction; only the switch to
     * visible triggers a reload.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            showUserDetails();
        }
    }


    private void showUserDetails() {
        // The stored JSON is parsed again on every call, so the screen shows whatever Preferences
        // held most recently.
        mUser = JSON.parseObject(Preferences.getMemberDetails(), User.class);
        Glide.with(getActivity()).load(D.getAvatarPath(mUser.getAvatar())).into(meAvatar);
        meNick.setText(mUser.getNick());
        // String concatenation turns the age into text, so setText is not handed a number that it
        // would treat as a resource id.
        meAge.setText(D.getAge(mUser.getBirth()) + "");
        meConstellation.setText(D.getConstellation(mUser.getBirth()));
        // Any value other than "1" gets the girl icon here; the next line then hides the icon for
        // values outside "1" and "2", such as "0".
        meGender.setImageResource("1".equals(mUser.getGender()) ? R.mipmap.me_icon_boy : R.mipmap.me_icon_gril);
        // gender icon is only shown for "1" and "2"
        meGender.setVisibility("1".equals(mUser.getGender()) || "2".equals(mUser.getGender()) ? View.VISIBLE : View.GONE);
    }


    /**
     * Each listed id maps to exactly one launch below; a tap on any other view does nothing.
     */
    @OnClick({R.id.me_setting, R.id.me_avatar, R.id.me_order, R.id.me_capital, R.id.me_gift, R.id.me_roster, R.id.me_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_avatar:
                StartIntentActivity.StartUserDetailsActivity(mUser.getId(), 3, 1);
                break;
            case R.id.me_setting:
                StartIntentActivity.StartSettingActivity(3);
                break;
            case R.id.me_order:
                StartIntentActivity.StartOrderListActivity();
                break;
            case R.id.me_capital:
                StartIntentActivity.StartCapitalActivity();
                break;
            case R.id.me_gift:
                StartIntentActivity.StartGiftListActivity();
                break;
            case R.id.me_roster:
                StartIntentActivity.StartRosterListActivity(3, 4, null);
                break;
            case R.id.me_help:
                StartIntentActivity.StartHelpListActivity();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code leaves the shown details unchanged.
        if (requestCode == 3 && resultCode == 1) {
            showUserDetails();
        }
    }
}
