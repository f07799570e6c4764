/*
 * Form for the current user to join a site. It shows the user's own avatar, nick and remark from
 * the stored member details, then collects rooms, job, leader and crew members from picker
 * screens. Every picker is launched with request code RESULT_FIRST_USER, and its result code tells
 * onActivityResult which selection came back. On submit the selections are checked against the
 * user and leader and joined into comma-separated id strings. They go to the presenter's
 * AddEmployee while a loading overlay blocks input. Success toasts, returns RESULT_OK and
 * finishes, while an error only hides the overlay.
 */
package com.valnorix.yeyuhaiba.activity.main.index.details.joinsite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.activity.main.me.roster.RosterListActivity;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.bean.Job;
import com.valnorix.yeyuhaiba.bean.Room;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.util.D;
import com.valnorix.yeyuhaiba.util.Preferences;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.ImmerseToolBar;

import java.util.ArrayList;
import java.util.List;

public class JoinSiteActivity extends BaseActivity<JoinSiteContract.View, JoinSitePresneter> implements JoinSiteContract.View {

    @BindView(R.id.toolbar)
    ImmerseToolBar toolbar;
    @BindView(R.id.activity_joinsite_avatar)
    RoundedImageView activityJoinsiteAvatar;
    @BindView(R.id.activity_joinsite_nick)
    TextView activityJoinsiteNick;
    @BindView(R.id.activity_joinsite_remark)
    TextView activityJoinsiteRemark;
    @BindView(R.id.activity_joinsite_room)
    LabelsView activityJoinsiteRoom;
    @BindView(R.id.activity_joinsite_addroom)
    LinearLayout activityJoinsiteAddroom;
    @BindView(R.id.activity_joinsite_position)
    TextView activityJoinsitePosition;
    @BindView(R.id.activity_joinsite_leader)
    TextView activityJoinsiteLeader;
    @BindView(R.id.activity_joinsite_member)
    LabelsView activityJoinsiteMember;
    @BindView(R.id.activity_joinsite_addmember)
    LinearLayout activityJoinsiteAddmember;
    @BindView(R.id.avi_layout)
    LinearLayout avi_layout;
    /**
     * Replaced wholesale by the room picker's result and joined into rooms on submit.
     */
    private List<Room> roomList;
    private List<User> userList;
    /**
     * Null until a leader is picked; submit then sends an empty leader id and skips the leader
     * checks.
     */
    private User Leader;
    /**
     * Set from the job picker's result and shown in the position row.
     */
    private Job job;
    private User mUser;
    private Site site;
    /**
     * Comma-separated crew ids, rebuilt from empty on every submit.
     */
    private String crews;
    /**
     * Comma-separated room ids, rebuilt from empty on every submit.
     */
    private String rooms;

    @Override
    protected JoinSitePresneter bindPresenter() {
        return new JoinSitePresneter(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_joinsite;
    }

    @Override
    protected void onViewInit() {
        site = (Site) getIntent().getSerializableExtra("site");

        initToolBar(toolbar);
        mActionBar.reset().setTitle("职位信息").setLeftIcon(R.mipmap.left).addLeftIconAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The logged-in user parsed from the stored JSON; submit compares its id against the
        // leader and crew.
        mUser = JSON.parseObject(Preferences.getMemberDetails(), User.class);
        Glide.with(this).load(D.getAvatarPath(mUser.getAvatar())).into(activityJoinsiteAvatar);
        activityJoinsiteNick.setText(mUser.getNick());
        activityJoinsiteRemark.setText(D.getRemark(mUser));
        // Both lists start empty, so submit and the pickers never meet null before the first
        // picker result.
        roomList = new ArrayList<>();
        userList = new ArrayList<>();
        // swallow clicks while the loading overlay is shown
        avi_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onError(Throwable e) {
        // Hides the overlay shown at submit so the form can be edited and sent again.
        avi_layout.setVisibility(View.GONE);
    }

    @OnClick({R.id.activity_joinsite_addroom, R.id.activity_joinsite_position, R.id.activity_joinsite_leader, R.id.activity_joinsite_addmember, R.id.activity_joinsite_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_joinsite_addroom:
                // The current room selection goes to the picker along with the site.
                StartIntentActivity.StartChooseRoomActivity(site, "", "", roomList, Activity.RESULT_FIRST_USER);
                break;
            case R.id.activity_joinsite_position:
                StartIntentActivity.StartChooseJobActivity(site, Activity.RESULT_FIRST_USER);
                break;
            case R.id.activity_joinsite_leader:
                // The 6 passed here matches the result code 6 that onActivityResult reads as the
                // leader; member selection uses 7 the same way.
                StartIntentActivity.StartRosterListActivity(Activity.RESULT_FIRST_USER, 6, site, null);
                break;
            case R.id.activity_joinsite_addmember:
                StartIntentActivity.StartRosterListActivity(Activity.RESULT_FIRST_USER, 7, site, userList);
                break;
            case R.id.activity_joinsite_submit:
                // Joins ids with commas and no trailing comma: rooms 3, 5, 9 give "3,5,9", and an
                // empty list gives "".
                rooms = "";
                if (roomList.size() > 0) {
                    for (int i = 0; i < roomList.size(); i++) {
                        rooms = rooms + roomList.get(i).getId() + (i == (roomList.size() - 1) ? "" : ",");
                    }
                }
                // break only leaves the switch, so nothing is sent when the user picked themselves
                // as leader.
                if (Leader != null && mUser.getId().equals(Leader.getId())){
                    ToastUtil.getInstance().show("自己不能够是自己领导",ToastUtil.ERR);
                    break;
                }
                crews = "";
                if (userList.size() > 0) {
                    for (int i = 0; i < userList.size(); i++) {
                        // return ends the whole handler before sending; crews is left partial but
                        // is reset at the next submit.
                        if (Leader != null && userList.get(i).getId().equals(Leader.getId())){
                            ToastUtil.getInstance().show("领导不能够是自己的小组成员",ToastUtil.ERR);
                            return;
                        }
                        if (userList.get(i).getId().equals(mUser.getId())){
                            ToastUtil.getInstance().show("自己不能够是自己的小组成员",ToastUtil.ERR);
                            return;
                        }
                        crews = crews + userList.get(i).getId() + (i == (userList.size() - 1) ? "" : ",");
                    }
                }
                // The overlay is shown before the request and is hidden only by onError; on
                // success the screen finishes instead.
                avi_layout.setVisibility(View.VISIBLE);
                // An absent leader is sent as an empty id.
                getPresenter().AddEmployee(site.getId(), rooms,Leader != null ?Leader.getId() : "" , crews);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every picker shares request code RESULT_FIRST_USER (1), so the result code picks the
        // branch: 1 rooms, 2 job, 6 leader, 7 members; other codes change nothing.
        if (requestCode == Activity.RESULT_FIRST_USER && resultCode == Activity.RESULT_FIRST_USER) {
            // Each branch reads its extra from data, so a matching result must carry an Intent.
            roomList = (List<Room>) data.getSerializableExtra("roomList");
            activityJoinsiteRoom.setLabels(roomList, new LabelsView.LabelTextProvider<Room>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, Room room) {
                    return room.getName();
                }
            });
            // The label view is hidden when the returned selection is empty.
            activityJoinsiteRoom.setVisibility(roomList.size() > 0 ? View.VISIBLE : View.GONE);
        }else if (requestCode == Activity.RESULT_FIRST_USER && resultCode == Activity.RESULT_FIRST_USER + 1) {
            job = (Job) data.getSerializableExtra("job");
            activityJoinsitePosition.setText(job.getName());
        } else if (requestCode == Activity.RESULT_FIRST_USER && resultCode == 6) {
            Leader = (User) data.getSerializableExtra("Leader");
            activityJoinsiteLeader.setText(Leader.getNick());
        } else if (requestCode == Activity.RESULT_FIRST_USER && resultCode == 7) {
            // Replaces the member list, so earlier picks not returned here are dropped.
            userList = (List<User>) data.getSerializableExtra("userList");
            activityJoinsiteMember.setLabels(userList, new LabelsView.LabelTextProvider<User>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, User user) {
                    return user.getNick();
                }
            });
            activityJoinsiteMember.setVisibility(userList.size() > 0 ?  View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void AddEmployeeReturn(String message) {
        ToastUtil.getInstance().show(message, ToastUtil.OK);
        // The result Intent carries no extras; only RESULT_OK signals the caller.
        setResult(RESULT_OK, new Intent(this, RosterListActivity.class));
        finish();
    }
}
