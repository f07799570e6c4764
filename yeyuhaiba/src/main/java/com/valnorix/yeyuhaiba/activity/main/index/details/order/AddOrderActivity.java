/*
 * Books a table at a site. It shows the site passed in the "site" extra, has the user pick a
 * clerk, an arrival time and a room, asks for a contact name and phone, and submits a reservation.
 * The clerk and room pickers are other activities whose answers come back in onActivityResult
 * under request codes 1 and 2. The time comes from the presenter's picker through getTimeReturn.
 * Changing the clerk or time clears the room text, since the room was picked for the old pair.
 * Submit shows the loading layout, which onError hides again; success shows the server message and
 * closes.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.order;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.valnorix.yeyuhaiba.Config;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.bean.Room;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.util.Preferences;
import com.valnorix.yeyuhaiba.util.TextUtil;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

import java.util.ArrayList;

public class AddOrderActivity extends BaseActivity<AddOrderContract.View, AddOrderPresneter> implements AddOrderContract.View {
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.order_add_site_image)
    ImageView orderAddSiteImage;
    @BindView(R.id.order_add_site_name)
    TextView orderAddSiteName;
    @BindView(R.id.order_add_site_type)
    TextView orderAddSiteType;
    @BindView(R.id.order_add_site_city)
    TextView orderAddSiteCity;
    @BindView(R.id.order_add_clerk)
    TextView orderAddClerk;
    @BindView(R.id.order_add_time)
    TextView orderAddTime;
    @BindView(R.id.order_add_room)
    TextView orderAddRoom;
    @BindView(R.id.order_add_nick)
    EditText orderAddNick;
    @BindView(R.id.order_add_phone)
    EditText orderAddPhone;
    @BindView(R.id.order_add_submit)
    TextView orderAddSubmit;
    @BindView(R.id.avi_layout)
    LinearLayout aviLayout;
    /**
     * Filled from the "site" extra in onViewInit; the header views and both pickers read it.
     */
    private Site site;
    /**
     * The logged-in user, parsed from the stored member-details JSON; used only to stop the user
     * booking with themselves.
     */
    private User mUser;
    /**
     * Stays null until request code 1 returns; the room picker and submit read its id.
     */
    private User clerk;
    /**
     * Set when request code 2 returns; submit sends its id.
     */
    private Room room;
    /**
     * The picker's formatted value, kept apart from the text view; this string is what the room
     * picker and the reservation receive.
     */
    private String time;

    @Override
    protected AddOrderPresneter bindPresenter() {
        return new AddOrderPresneter(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_order_add;
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset().setTitle("预定").setLeftIcon(R.mipmap.left).addLeftIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The lines below dereference site directly. Its urls field may hold several paths
        // separated by ';' and only the first is loaded, prefixed with Config.IMAGE_PATH;
        // "a.jpg;b.jpg" loads a.jpg.
        site = (Site) getIntent().getSerializableExtra("site");

        //显示站点信息
        Glide.with(this).load(Config.IMAGE_PATH + (site.getUrls().contains(";") ? site.getUrls().split(";")[0] : site.getUrls())).into(orderAddSiteImage);
        orderAddSiteName.setText(site.getName());
        orderAddSiteType.setText(site.getType().getLabel());
        orderAddSiteCity.setText(site.getDistrict());


        mUser = JSON.parseObject(Preferences.getMemberDetails(), User.class);

        orderAddClerk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the text is cleared and the room field keeps the old room. Submit checks
                // the text, so a new room must be picked.
                orderAddRoom.setText("");
            }
        });
        orderAddTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                orderAddRoom.setText("");
            }
        });
    }


    @OnClick({R.id.order_add_clerk, R.id.order_add_room, R.id.order_add_submit, R.id.order_add_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_add_clerk:
                // onActivityResult reads the chosen clerk from request code 1.
                StartIntentActivity.StartRosterListActivity(1, 10, site);
                break;
            case R.id.order_add_time:
                // The presenter shows the picker and answers through getTimeReturn.
                getPresenter().getTime(this);
                break;
            case R.id.order_add_room:

                // Clerk and time must both be set, because the room picker is opened with the
                // clerk's id and the time. It returns its choice under request code 2 and starts
                // with an empty preselected list.
                if (TextUtil.isNull(orderAddClerk)) {
                    ToastUtil.getInstance().show("请先选择场所员工", ToastUtil.ERR);
                    return;
                }
                if (TextUtil.isNull(orderAddTime)) {
                    ToastUtil.getInstance().show("请选择到场时间", ToastUtil.ERR);
                    return;
                }

                //进入房台选择页面
                StartIntentActivity.StartChooseRoomActivity(site, clerk.getId(), time, new ArrayList<>(), 2);
                break;
            case R.id.order_add_submit:

                if (TextUtil.isNull(orderAddClerk)) {
                    ToastUtil.getInstance().show("请选择场所员工", ToastUtil.ERR);
                    return;
                }
                // Runs after the clerk check because clerk is still null until one is picked.
                // Equal ids mean the user chose themselves, which is refused.
                if (clerk.getId().equals(mUser.getId())) {
                    ToastUtil.getInstance().show("不能找自己订台", ToastUtil.ERR);
                    return;
                }

                if (TextUtil.isNull(orderAddTime)) {
                    ToastUtil.getInstance().show("请选择到场时间", ToastUtil.ERR);
                    return;
                }
                // The room is checked by its text, which the clerk and time watchers clear.
                if (TextUtil.isNull(orderAddRoom)) {
                    ToastUtil.getInstance().show("请选择场所房台", ToastUtil.ERR);
                    return;
                }
                if (TextUtil.isNull(orderAddNick)) {
                    ToastUtil.getInstance().show("请输入定位人称呼", ToastUtil.ERR);
                    return;
                }
                if (TextUtil.isNull(orderAddPhone)) {
                    ToastUtil.getInstance().show("请输入定位人联系电话", ToastUtil.ERR);
                    return;
                }
                // Shows the loading layout before the request. onError hides it; on success it
                // stays until finish.
                aviLayout.setVisibility(View.VISIBLE);
                getPresenter().PostReservation(clerk.getId(), room.getId(), time, orderAddNick.getText().toString().trim(), orderAddPhone.getText().toString().trim());
                break;
        }
    }

    @Override
    public void getTimeReturn(String value) {
        // Setting the text fires the time watcher, which clears any previously chosen room.
        time = value;
        orderAddTime.setText(time);
    }

    //预定成功
    @Override
    public void PostReservationReturn(String message) {
        // The message is the success data from the server, shown as is.
        ToastUtil.getInstance().show(message, ToastUtil.OK);
        finish();
    }

    @Override
    public void onError(Throwable e) {
        // Hiding the loading layout lets the user correct the form and submit again.
        aviLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancelled picker, leaves the current clerk and room
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    clerk = (User) data.getSerializableExtra("clerk");
                    // Setting the text fires the clerk watcher, which clears the room even if the
                    // same clerk is picked again.
                    orderAddClerk.setText(clerk.getNick());
                    break;
                case 2:
                    room = (Room) data.getSerializableExtra("room");
                    orderAddRoom.setText(room.getName());
                    break;
            }
        }
    }
}
