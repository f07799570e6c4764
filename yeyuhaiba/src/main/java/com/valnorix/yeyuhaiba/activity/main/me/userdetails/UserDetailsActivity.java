/*
 * Shows one member's profile: a header with avatar, nickname, gender, age, constellation,
 * occupation and photo grid, a paged list of gifts that member has received, and a footer for
 * private chat and sending gifts. setTitle reads the "mid" and "type" extras, loads the signed-in
 * member from Preferences and asks the presenter for the profile. GetUserDetailsReturn then
 * rebuilds the action bar and footer and fills the header. Comparing the signed-in id with the
 * viewed id decides between own-profile behaviour (edit, no footer) and visitor behaviour (more
 * menu, chat, gifts). Gift pages flow from getData through the presenter into GetGiftListReturn.
 */
package com.valnorix.yeyuhaiba.activity.main.me.userdetails;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.valnorix.yeyuhaiba.Config;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.adapter.GiftListAdapter;
import com.valnorix.yeyuhaiba.adapter.SquareImageAdapter;
import com.valnorix.yeyuhaiba.adapter.TypeGiftAdapter;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.Gift;
import com.valnorix.yeyuhaiba.bean.TypeGift;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.util.D;
import com.valnorix.yeyuhaiba.util.Preferences;
import com.valnorix.yeyuhaiba.util.S;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.valnorix.yeyuhaiba.view.DialogHelper;
import com.valnorix.yeyuhaiba.view.LightActionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserDetailsActivity extends BaseListActivity<UserDetailsContract.View, UserDetailsPresenter> implements UserDetailsContract.View {

    //头部视图
    ImageView headUserdetailsBack;
    /**
     * Header widgets are assigned in addHeaderView, and showUserDetails writes into them, so the
     * header must be inflated before any profile data is shown.
     */
    TextView headUserdetailsItem;
    ImageView headUserdetailsAvatarBg;
    RoundedImageView headUserdetailsAvatar;
    TextView headUserdetailsNick;
    ImageView headUserdetailsGender;
    TextView headUserdetailsAge;
    TextView headUserdetailsConstellation;
    TextView headUserdetailsOccupation;
    LinearLayout headUserdetailsImagesLayout;
    RecyclerView headUserdetailsImages;
    TextView headUserdetailsNogift;

    //尾部视图
    private View FooterUserdetailsGiftView;

    /**
     * Toolbar handed to setTitle; GetUserDetailsReturn later resets it and adds the title, icons
     * and click actions.
     */
    private LightActionBar fragmentListActionbar;

    private View HeaderView;
    private View FooterUserdetailsView;
    /**
     * Signed-in member parsed from Preferences JSON. Its id is compared with the viewed user to
     * pick own-profile behaviour, and it is set as the giver of locally built gifts.
     */
    private User mUser;
    /**
     * Launch type from the intent; 0 is the default when the extra is missing and is treated as an
     * invalid launch.
     */
    private int type;
    /**
     * Id of the profile being viewed; every presenter request for details, gift pages and gifts is
     * made with it.
     */
    private String mid;

    private SquareImageAdapter squareImageAdapter;
    /**
     * Rebuilt on each showUserDetails call from the ';'-separated photo string.
     */
    private ArrayList<String> pathList;
    private GiftListAdapter giftListAdapter;

    private TypeGiftAdapter typeGiftAdapter;
    /**
     * Gift type last picked in the footer grid; null until the first pick, and it stays set after
     * a gift is sent.
     */
    private TypeGift choosrTypeGift;
    /**
     * Gift record built on confirm so that GiveGiftReturn can insert it without reloading the
     * list; each confirm replaces it.
     */
    private Gift mGift;

    @Override
    protected UserDetailsPresenter bindPresenter() {
        showToolbar = true;
        setStatusBarCompat = false;
        return new UserDetailsPresenter(this);
    }


    @Override
    public void setTitle(LightActionBar toolbar) {
        fragmentListActionbar = toolbar;
        // The toolbar starts fully transparent and the scroll listener raises its alpha as the
        // header scrolls away.
        fragmentListToolbarR.setAlpha(0);
        fragmentListToolbarR.setActionBarBackgroud(R.color.c_9D92F3);
        fragmentListRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds for grid layouts too, because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Pixel offset scrolled so far, which drives the fade while the header is still
                // the first visible item.
                int distance = recyclerView.computeVerticalScrollOffset();
                //设置透明度
                controlAlpha(distance,firstVisibleItem);
            }
        });

        mid = getIntent().getStringExtra("mid");
        // Defaults to 0 when the caller passed no type, which is rejected just below with an error
        // toast and finish.
        type = getIntent().getIntExtra("type",0);
        if(type == 0){
            ToastUtil.getInstance().show("操作错误",ToastUtil.ERR);
            S.getInstance().removeActivity(this);
            finish();
        }
        // mUser must be set before the details request, because GetUserDetailsReturn and
        // showUserDetails dereference mUser.getId().
        mUser = JSON.parseObject(Preferences.getMemberDetails(),User.class);
        // Main load: the action bar, footer and header are all built when this response arrives.
        getPresenter().GetUserDetails(mid);
    }

    /**
     * 设置toolbar透明度
     */
    private void controlAlpha(int distance,int firstVisibleItem) {
        // Position 0 is the header, so any first visible position of 1 or more means the header is
        // fully scrolled off.
        if (firstVisibleItem >= 1) {
            //已经滑动了一个header的距离，toolbar需要设置完全不透明
            mActionBar.getDividerView().setAlpha(1);
            fragmentListToolbarR.setAlpha(1);
        } else {
            //需要处理透明度的范围
            int aspect = 500 - mActionBar.getHeight();
            float alpha = (float) (distance * 1.0 / aspect) * 1.5f;
            // The divider only starts showing once the toolbar alpha passes 1: (alpha − 1) × 2.5
            // is 0 at alpha 1 and reaches 1 at alpha 1.4.
            mActionBar.getDividerView().setAlpha((alpha - 1) * 2.5f);
            fragmentListToolbarR.setAlpha(alpha);
        }
    }

    @Override
    public BaseQuickAdapter bindAdapter() {
        // A typed reference is kept so that GiveGiftReturn can insert a gift at position 0.
        giftListAdapter = new GiftListAdapter(this);
        return giftListAdapter;
    }

    @Override
    protected View addHeaderView() {
        HeaderView = LayoutInflater.from(this).inflate(R.layout.head_userdetails,null);
        headUserdetailsItem = HeaderView.findViewById(R.id.head_userdetails_item);
        headUserdetailsAvatarBg = HeaderView.findViewById(R.id.head_userdetails_avatar_bg);
        headUserdetailsBack = HeaderView.findViewById(R.id.head_userdetails_back);
        headUserdetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headUserdetailsAvatar = HeaderView.findViewById(R.id.head_userdetails_avatar);
        headUserdetailsNick = HeaderView.findViewById(R.id.head_userdetails_nick);
        headUserdetailsGender = HeaderView.findViewById(R.id.head_userdetails_gender);
        headUserdetailsAge = HeaderView.findViewById(R.id.head_userdetails_age);
        headUserdetailsConstellation = HeaderView.findViewById(R.id.head_userdetails_constellation);
        headUserdetailsOccupation = HeaderView.findViewById(R.id.head_userdetails_occupation);
        headUserdetailsImagesLayout = HeaderView.findViewById(R.id.head_userdetails_images_layout);
        headUserdetailsImages = HeaderView.findViewById(R.id.head_userdetails_images);
        squareImageAdapter = new SquareImageAdapter(this);
        // Photos are view-only here, and the image callbacks below only show toasts.
        squareImageAdapter.setHavaDelete(false);
        squareImageAdapter.setiReportImageAdapter(new SquareImageAdapter.IReportImageAdapter() {
            @Override
            public void chooseImage() {
                ToastUtil.getInstance().show("选择图片",ToastUtil.OK);
            }

            @Override
            public void lookImage() {
                ToastUtil.getInstance().show("查看大图",ToastUtil.OK);
            }

            @Override
            public void removeImage(int position) {
                ToastUtil.getInstance().show("删除图片",ToastUtil.OK);
            }
        });
        // Photo grid has four columns.
        headUserdetailsImages.setLayoutManager(new GridLayoutManager(this,4));
        headUserdetailsImages.setAdapter(squareImageAdapter);
        headUserdetailsNogift = HeaderView.findViewById(R.id.head_userdetails_nogift);
        return HeaderView;
    }

    @Override
    public void getData(int mPage) {
        // The presenter takes the page number as a string, e.g. page 2 becomes "2".
        getPresenter().GetGiftList(mid,mPage+"");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the edit-profile screen opened from the Edit action, and 7 is the
        // feedback/report screen opened from the More menu; a result code of 1 means the action
        // succeeded.
        switch (requestCode) {
            case 1://编辑用户资料
                if (resultCode == 1) {
                    // Re-reads the member from Preferences rather than from the result intent,
                    // refreshes the header, and passes result 1 back to this screen's caller.
                    mUser = JSON.parseObject(Preferences.getMemberDetails(),User.class);
                    showUserDetails(mUser);
                    setResult(1);
                }
                break;
            case 7://举报
                if(resultCode == 1){
                    // Setting this label text is what later makes the report item answer "already
                    // reported" instead of opening the report screen again.
                    popupwindowUserdetailsMoreReportLable.setText("已举报");
                    ToastUtil.getInstance().show("举报成功，一经采用将给您更多奖励",ToastUtil.OK);
                }
                break;
        }
    }

    @Override
    public void GetUserDetailsReturn(User user) {
        // When the viewed profile is the signed-in member's own, the stored copy in Preferences is
        // replaced with the fresh server data.
        if(mUser.getId().equals(user.getId())){
            Preferences.saveMemberDetails(JSON.toJSONString(user));
        }
        // The More-menu follow handler treats this label text as the follow state.
        popupwindowUserdetailsMoreAttentionLabel.setText(user.isIsattention()?"已关注":"关注");
        fragmentListActionbar.reset()
                .setTitle("用户详情")
                .setLeftIcon(R.mipmap.left)
                .addLeftIconAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText(mUser.getId().equals(user.getId())?"编辑":"更多")
                .addRightTextAction(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mUser.getId().equals(user.getId())){
                            StartIntentActivity.StartEditUserDetailsActivity(user,1);
                        }else{
                            popupwindowUserdetailsMore.setVisibility(popupwindowUserdetailsMore.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
                            addOnClickListener(user);
                        }
                    }
                });
        //尾部视图
        FooterUserdetailsView = LayoutInflater.from(this).inflate(R.layout.footer_userdetails,null);
        FooterUserdetailsGiftView = FooterUserdetailsView.findViewById(R.id.footer_userdetails_gift_layout);
        RecyclerView FooterUserdetailsGift = FooterUserdetailsView.findViewById(R.id.footer_userdetails_gift);
        // Gift-type grid with three columns, captured by the send and confirm listeners below.
        FooterUserdetailsGift.setLayoutManager(new GridLayoutManager(this,3));
        //私聊
        FooterUserdetailsView.findViewById(R.id.footer_userdetails_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty chat id blocks chat with a notice dialog; otherwise a NIM
                // peer-to-peer session is opened with that id.
                if(user.getChatid() == null || "".equals(user.getChatid())){
                    DialogHelper.showIOSDialog(UserDetailsActivity.this, "聊天限制", "因系统限制，该用户无法与任何人聊天", new DialogHelper.DialogHelperCallback() {
                        @Override
                        public void onConfirm() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else{
                    NimUIKit.startP2PSession(UserDetailsActivity.this, user.getChatid());
                }
            }
        });
        //送礼
        FooterUserdetailsView.findViewById(R.id.footer_userdetails_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new adapter whose callback records the picked type; an
                // earlier pick in choosrTypeGift is not cleared.
                typeGiftAdapter = new TypeGiftAdapter(UserDetailsActivity.this);
                typeGiftAdapter.setiTypeGiftAdapter(new TypeGiftAdapter.ITypeGiftAdapter() {
                    @Override
                    public void chosseTypeGift(TypeGift typeGift) {
                        choosrTypeGift = typeGift;
                    }
                });
                FooterUserdetailsGift.setAdapter(typeGiftAdapter);
                // Config.typeGiftList is a static cache. When it is null, the types are fetched
                // and GetGiftTypeListReturn fills the grid and shows the panel; otherwise the
                // panel opens at once.
                if(Config.typeGiftList == null){
                    getPresenter().GetGiftTypeList();
                }else{
                    typeGiftAdapter.setNewData(Config.typeGiftList);
                    FooterUserdetailsGiftView.setVisibility(View.VISIBLE);
                }
            }
        });
        //取消送礼
        FooterUserdetailsView.findViewById(R.id.footer_userdetails_cencel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FooterUserdetailsGiftView.setVisibility(View.GONE);
            }
        });
        //确定赠送
        FooterUserdetailsView.findViewById(R.id.footer_userdetails_give).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until a gift type has been picked.
                if (choosrTypeGift == null) {
                    ToastUtil.getInstance().show("请选择礼物",ToastUtil.OK);
                    return;
                }
                mGift = new Gift();
                mGift.setGiver(mUser);
                mGift.setType(choosrTypeGift);
                // The local timestamp uses the pattern yyyy-MM-dd HH:mm:ss; this record is only
                // shown locally after the request succeeds.
                mGift.setUpdatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                getPresenter().GiveGift(mid,choosrTypeGift.getType());
                FooterUserdetailsGiftView.setVisibility(View.GONE);
            }
        });


        fragmentListFooter.removeAllViews();
        fragmentListFooter.addView(FooterUserdetailsView);
        // The footer is hidden when viewing one's own profile, so the own profile offers no chat
        // or gift actions.
        fragmentListFooter.setVisibility(mid.equals(mUser.getId())?View.GONE: View.VISIBLE);
        showUserDetails(user);
    }

    private void showUserDetails(User user) {
        headUserdetailsItem.setText(mUser.getId().equals(user.getId())?"编辑":"更多");
        Glide.with(this).load(D.getAvatarPath(user.getAvatar())).into(headUserdetailsAvatarBg);
        Glide.with(this).load(D.getAvatarPath(user.getAvatar())).into(headUserdetailsAvatar);
        // The nickname is set as returned, including an empty one.
        headUserdetailsNick.setText(!"".equals(user.getNick())?user.getNick():user.getNick());
        headUserdetailsGender.setImageResource("1".equals(user.getGender())?R.mipmap.me_icon_boy:R.mipmap.me_icon_gril);
        // Gender "1" gets the boy icon and any other value the girl icon, but the icon is only
        // visible for "1" or "2".
        headUserdetailsGender.setVisibility(("1".equals(user.getGender()) || "2".equals(user.getGender()))?View.VISIBLE:View.GONE);
        headUserdetailsAge.setText(D.getAge(user.getBirth())+"岁");
        headUserdetailsConstellation.setText(D.getConstellation(user.getBirth()));
        // The constellation is hidden when D.getConstellation returns an empty string.
        headUserdetailsConstellation.setVisibility("".equals(D.getConstellation(user.getBirth()))?View.GONE:View.VISIBLE);
        headUserdetailsOccupation.setText(user.getOccupation());
        headUserdetailsOccupation.setVisibility("".equals(user.getOccupation())?View.GONE:View.VISIBLE);
        pathList = new ArrayList<>();
        // Photos are split on ';', e.g. "a.jpg;b.jpg" gives two grid cells; an empty string gives
        // an empty grid, and the layout is made visible either way.
        if(!"".equals(user.getPhoto())){
            for(String string:user.getPhoto().split(";")){
                pathList.add(string);
            }
        }
        squareImageAdapter.setNewData(pathList);
        headUserdetailsImagesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void GetGiftListReturn(List<Gift> giftList) {
        // Page 1 replaces the list, even with null; later pages append only non-null results. A
        // null or empty page calls loadMoreEnd, which ends paging.
        if (mPage == 1) {
            baseQuickAdapter.setNewData(giftList);
        } else if (giftList != null) {
            baseQuickAdapter.addData(giftList);
        }
        if (giftList == null || giftList.size() == 0) {
            baseQuickAdapter.loadMoreEnd();
        } else {
            baseQuickAdapter.loadMoreComplete();
        }
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }

    @Override
    public void AddRelationReturn(String result) {
        // After a successful follow, the follow item is rebound so it only reports that the user
        // is already followed.
        popupwindowUserdetailsMoreAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindowUserdetailsMore.setVisibility(View.GONE);
                ToastUtil.getInstance().show("您已经关注了该用户，可在关注的人里面取消关注~",ToastUtil.OK);
            }
        });
        popupwindowUserdetailsMoreAttentionLabel.setText("已关注");
        ToastUtil.getInstance().show(result,ToastUtil.OK);
    }

    @Override
    public void GetGiftTypeListReturn(List<TypeGift> typeGiftList) {
        // Caches the types in Config so that later opens of the gift panel skip the request.
        Config.typeGiftList = typeGiftList;
        typeGiftAdapter.setNewData(Config.typeGiftList);
        FooterUserdetailsGiftView.setVisibility(View.VISIBLE);
    }

    @Override
    public void GiveGiftReturn(String result) {
        // The new gift goes to position 0, so the newest gift appears first without a reload.
        giftListAdapter.addData(0,mGift);
        ToastUtil.getInstance().show(result,ToastUtil.OK);
    }

    @Override
    public void onError(Throwable e) {
        // On failure, the load-more and refresh spinners are stopped and the list is left
        // unchanged.
        baseQuickAdapter.loadMoreComplete();
        fragmentListRefresh.setEnabled(true);
        fragmentListRefresh.setRefreshing(false);
    }

    /**
     * 为更多内容添加监听事件
     */
    private void addOnClickListener(final User user){
        // Rebound on every More tap with the current user. Following sends relation type "2"
        // unless the label already reads "已关注".
        popupwindowUserdetailsMoreAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindowUserdetailsMore.setVisibility(View.GONE);
                if("已关注".equals(popupwindowUserdetailsMoreAttentionLabel.getText().toString())){
                    ToastUtil.getInstance().show("您已经关注了该用户，可在关注的人里面取消关注~",ToastUtil.OK);
                }else{
                    getPresenter().AddRelation("2",user.getId());
                }
            }
        });
        popupwindowUserdetailsMoreBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindowUserdetailsMore.setVisibility(View.GONE);
                ToastUtil.getInstance().show("拉黑",ToastUtil.OK);
            }
        });
        popupwindowUserdetailsMoreReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupwindowUserdetailsMore.setVisibility(View.GONE);
                // The report label text acts as the reported flag; otherwise the feedback screen
                // opens with request code 7, which onActivityResult handles.
                if("已举报".equals(popupwindowUserdetailsMoreReportLable.getText().toString())){
                    ToastUtil.getInstance().show("您已经举报过该用户了~",ToastUtil.OK);
                }else{
                    StartIntentActivity.StartFeedBackActivity(7,7,user.getId(),null);
                }
            }
        });
        popupwindowUserdetailsMoreShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only shows a notice dialog whose buttons do nothing.
                popupwindowUserdetailsMore.setVisibility(View.GONE);
                DialogHelper.showIOSDialog(UserDetailsActivity.this, "温馨提示", "分享功能将在下一个版本开放，敬请期待~", new DialogHelper.DialogHelperCallback() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }
}
