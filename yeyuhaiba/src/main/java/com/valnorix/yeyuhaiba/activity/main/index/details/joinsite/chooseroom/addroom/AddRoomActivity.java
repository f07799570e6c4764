/*
 * Lets the user name a new room for the site passed in the "site" extra and sends it through the
 * presenter. A request goes out only when the name field is not empty. On success the presenter
 * calls AddRoomReturn with the server's message, which becomes the new room's id. The activity
 * then builds a Room marked as chosen, returns it in the "room" extra with result code 1, and
 * closes.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.chooseroom.addroom;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.chooseroom.ChooseRoomActivity;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.bean.Room;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.util.TextUtil;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

public class AddRoomActivity extends BaseActivity<AddRoomContract.View, AddRoomPresneter> implements AddRoomContract.View {
    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.addroom_name)
    EditText addroomName;
    @BindView(R.id.addroom_submit)
    TextView addroomSubmit;
    /**
     * Set from the launching intent in onViewInit; its id is what AddRoom sends, so it must be
     * present before submit is pressed.
     */
    private Site site;
    private Room room;

    @Override
    protected AddRoomPresneter bindPresenter() {
        return new AddRoomPresneter(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_addroom;
    }

    @Override
    protected void onViewInit() {
        initToolBar(toolbar);
        mActionBar.reset().setTitle("添加房台").setLeftIcon(R.mipmap.left).addLeftIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        site = (Site) getIntent().getSerializableExtra("site");
    }


    @OnClick(R.id.addroom_submit)
    public void onViewClicked() {
        // An empty name shows an error toast and returns, so no request is sent.
        if (TextUtil.isNull(addroomName)) {
            ToastUtil.getInstance().show("请输入场所名称", ToastUtil.ERR);
            return;
        }
        // The name is trimmed here and again in AddRoomReturn, so both use the same text as long
        // as the field is not edited while the request runs.
        getPresenter().AddRoom(site.getId(), addroomName.getText().toString().trim());
    }

    @Override
    public void AddRoomReturn(String message) {
        ToastUtil.getInstance().show("房台添加成功", ToastUtil.OK);

        room = new Room();
        room.setId(message);
        room.setChoose(true);
        room.setName(addroomName.getText().toString().trim());

        // The result code is 1, not RESULT_OK (-1), so a caller must check for 1 to read the
        // "room" extra.
        setResult(1, new Intent(this, ChooseRoomActivity.class).putExtra("room", room));
        finish();
    }

    @Override
    public void onError(Throwable e) {

    }
}
