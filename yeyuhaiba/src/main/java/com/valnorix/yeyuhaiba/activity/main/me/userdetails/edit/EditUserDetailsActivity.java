/*
 * Lets the signed-in user edit their profile: avatar, up to four photos, nick, gender, birthday,
 * region and signature. The screen starts from the user JSON cached in Preferences. Each edit sets
 * updataType and opens a picker, an editor screen or the image selector, and its answer reaches
 * the presenter's UpdataUserDetails with just one field filled. When the save reply arrives,
 * updataType picks which field to copy into the view and mUser, and mUser is then written back to
 * Preferences. Photos take an extra step: local files are uploaded first, and getPhotoUrl joins
 * the returned addresses before the save.
 */
package com.valnorix.yeyuhaiba.activity.main.me.userdetails.edit;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.valnorix.yeyuhaiba.R;
import com.valnorix.yeyuhaiba.StartIntentActivity;
import com.valnorix.yeyuhaiba.activity.main.me.userdetails.UserDetailsActivity;
import com.valnorix.yeyuhaiba.adapter.SquareImageAdapter;
import com.valnorix.yeyuhaiba.base.BaseActivity;
import com.valnorix.yeyuhaiba.bean.Avatarrealpath;
import com.valnorix.yeyuhaiba.bean.Province;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.util.D;
import com.valnorix.yeyuhaiba.util.GlideLoader;
import com.valnorix.yeyuhaiba.util.Preferences;
import com.valnorix.yeyuhaiba.util.ToastUtil;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditUserDetailsActivity extends BaseActivity<EditUserDetailsContract.View, EditUserDetailsPresenter> implements EditUserDetailsContract.View {


    @BindView(R.id.edituserdetails_avatar_bg)
    ImageView edituserdetailsAvatarBg;
    @BindView(R.id.edituserdetails_avatar)
    RoundedImageView edituserdetailsAvatar;
    @BindView(R.id.edituserdetails_nick)
    TextView edituserdetailsNick;
    @BindView(R.id.edituserdetails_gender)
    TextView edituserdetailsGender;
    @BindView(R.id.edituserdetails_birthday)
    TextView edituserdetailsBirthday;
    @BindView(R.id.edituserdetails_occupation)
    TextView edituserdetailsOccupation;
    @BindView(R.id.edituserdetails_address)
    TextView edituserdetailsAddress;
    @BindView(R.id.edituserdetails_signature)
    TextView edituserdetailsSignature;
    @BindView(R.id.edituserdetails_images)
    RecyclerView edituserdetailsImages;
    /**
     * Loading overlay shown during uploads and saves. Its empty click listener takes the taps, so
     * the screen below cannot be used while it is visible.
     */
    @BindView(R.id.avi_layout)
    LinearLayout avi_layout;

    /**
     * Working copy of the cached user; each successful save changes one field here and writes the
     * whole object back to Preferences.
     */
    private User mUser;
    /**
     * Region list parsed from readJson's text; it is handed to the three-level picker.
     */
    private List<Province> mProvinceList;
    private SquareImageAdapter squareImageAdapter;

    /**
     * Backing list of the photo grid; while fewer than four photos exist, it ends with the
     * "{IMAGE_ITEM_ADD}" marker, which is stripped before the list is saved or given to the
     * selector.
     */
    private ArrayList<String> pathList;
    /**
     * ";"-joined photo list last sent by getPhotoUrl; case 2 of UpdataUserDetailsReturn reads it
     * to update mUser.
     */
    private StringBuilder urls;
    /**
     * Addresses gathered for the current photo selection: entries kept as they are from the
     * selector plus each upload reply.
     */
    private ArrayList<String> images;
    /**
     * The selector's latest result; its size is the count that images must reach before the photos
     * are saved.
     */
    private ArrayList<String> imageList;
    /**
     * Uploaded avatar address, held from UploadPicturesReturn until the save reply applies it.
     */
    private String avatar;
    private String updataNick;// 用户修改的昵称
    private int updataGender;//用户修改的性别
    private String updataBirth;//用户修改的生日
    private String updataLocation;//用户修改的地区
    private String updataIntro;//用户修改的个性签名

    /**
     * 0: 初始值；1：修改头像；2：修改照片；3：修改昵称；4：修改性别；
     * 5：修改生日；7：修改地区；8：修改个性签名；
     */
    private int updataType;


    @Override
    protected EditUserDetailsPresenter bindPresenter() {
        setStatusBarCompat = false;
        return new EditUserDetailsPresenter(this);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_edituserdetails;
    }

    @Override
    protected void onViewInit() {

        avi_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //for隔断点击事件
            }
        });

        mUser = JSON.parseObject(Preferences.getMemberDetails(), User.class);
        mProvinceList = JSON.parseArray(readJson(this), Province.class);
        squareImageAdapter = new SquareImageAdapter(this);
        squareImageAdapter.setiReportImageAdapter(new SquareImageAdapter.IReportImageAdapter() {
            @Override
            public void chooseImage() {
                // The marker is dropped so that only real entries go to the selector as its
                // current selection.
                pathList.remove("{IMAGE_ITEM_ADD}");
                updataType = 2;
                GlideLoader.open(EditUserDetailsActivity.this, pathList == null ? pathList = new ArrayList<>() : pathList);
            }

            @Override
            public void lookImage() {
                ToastUtil.getInstance().show("查看大图", ToastUtil.OK);
            }

            @Override
            public void removeImage(int position) {
                // The position counts entries of pathList as shown. For ["a","b",marker], removing
                // 0 leaves ["b",marker]; the marker is then removed, and "b" is saved at once.
                pathList.remove(position);
                updataType = 2;
                if (pathList.contains("{IMAGE_ITEM_ADD}")) {
                    pathList.remove("{IMAGE_ITEM_ADD}");
                    getPhotoUrl();
                } else {
                    getPhotoUrl();
                }
            }
        });
        edituserdetailsImages.setLayoutManager(new GridLayoutManager(this, 4));
        edituserdetailsImages.setAdapter(squareImageAdapter);

        Glide.with(this).load(D.getAvatarPath(mUser.getAvatar())).into(edituserdetailsAvatarBg);
        Glide.with(this).load(D.getAvatarPath(mUser.getAvatar())).into(edituserdetailsAvatar);
        // Keeps an existing list; a fresh one is made only on first use.
        pathList = pathList == null ? new ArrayList<String>() : pathList;
        if (mUser.getPhoto() != null && !"".equals(mUser.getPhoto())) {
            // Photos are stored as one ";"-separated string; for example, "x.jpg;y.jpg" gives two
            // grid entries, and a null or empty value gives none.
            String[] paths = mUser.getPhoto().split(";");
            for (String path : paths) {
                pathList.add(path);
            }
        }
        // The add slot appears only under four photos, so the four-column grid holds at most one
        // row of photos.
        if (pathList.size() < 4) {
            pathList.add("{IMAGE_ITEM_ADD}");
        }
        squareImageAdapter.setNewData(pathList);
        edituserdetailsNick.setText(mUser.getNick());
        // Gender code "1" shows 男, "2" shows 女, and any other value, including null, shows 保密.
        edituserdetailsGender.setText("1".equals(mUser.getGender()) ? "男" : "2".equals(mUser.getGender()) ? "女" : "保密");
        edituserdetailsBirthday.setText(mUser.getBirth());
        edituserdetailsOccupation.setText(mUser.getOccupation());
        edituserdetailsAddress.setText(mUser.getAddress());
        edituserdetailsSignature.setText(mUser.getManifesto());
    }

    /**
     * Adds the marker at the end when it is missing and there are fewer than four entries; when
     * the marker is present and the list has five entries (four photos plus marker), it removes
     * the marker.
     */
    private void pretreatment(List<String> pathList) {
        if (!pathList.contains("{IMAGE_ITEM_ADD}")) {
            if (pathList.size() < 4) {
                pathList.add(pathList.size(), "{IMAGE_ITEM_ADD}");
            }
        } else {//防止重复生成+
            if (pathList.size() == 5) {
                pathList.remove("{IMAGE_ITEM_ADD}");
            }
        }
    }

    @OnClick({R.id.edituserdetails_back, R.id.edituserdetails_avatar, R.id.edituserdetails_nick,
            R.id.edituserdetails_gender, R.id.edituserdetails_birthday, R.id.edituserdetails_occupation,
            R.id.edituserdetails_address, R.id.edituserdetails_signature})
    public void onViewClicked(View view) {
        // Each branch sets updataType before opening its picker or editor, because the reply later
        // is routed by that value alone.
        switch (view.getId()) {
            case R.id.edituserdetails_back:
                finish();
                break;
            case R.id.edituserdetails_avatar:
                updataType = 1;
                GlideLoader.openOne(EditUserDetailsActivity.this, new ArrayList<String>());
                break;
            case R.id.edituserdetails_nick:
                updataType = 3;
                StartIntentActivity.StartSingleEditorActivity(3, "修改昵称", edituserdetailsNick.getText().toString());
                break;
            case R.id.edituserdetails_gender:
                // Gender can be set only while it is still unset; once it is "1" or "2", the
                // picker is not offered.
                if ("1".equals(mUser.getGender()) || "2".equals(mUser.getGender())) {
                    ToastUtil.getInstance().show("暂不提供性别修改", ToastUtil.ERR);
                } else {
                    getPresenter().getSinglePicker(this, updataType = 4);
                }
                break;
            case R.id.edituserdetails_birthday:
                updataType = 5;
                getPresenter().getDatePicker(this, mUser.getBirth());
                break;
            case R.id.edituserdetails_occupation:
                ToastUtil.getInstance().show("暂显示场所员工职业", ToastUtil.OK);
                break;
            case R.id.edituserdetails_address:
                // The assignment inside the call both records type 7 and passes 7 as the picker
                // key.
                getPresenter().getThreePicker(this, updataType = 7, mProvinceList);
                break;
            case R.id.edituserdetails_signature:
                updataType = 8;
                StartIntentActivity.StartMultiEditorActivity(8, "个性签名", mUser.getManifesto());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image selector's answer is handled only when "select_result" holds at least one path.
        if (data != null && requestCode == ImageSelector.IMAGE_REQUEST_CODE && data.getSerializableExtra("select_result") != null
                && ((ArrayList<String>) data.getSerializableExtra("select_result")).size() > 0) {
            //照片选择页面回来后，传递已选择的照片
            if (updataType == 1) {
                // For the avatar, only the first selected path is uploaded, as type 1; the overlay
                // stays until the upload and save replies arrive or an error is reported.
                getPresenter().UploadPictures(new File(((ArrayList<String>) data.getSerializableExtra("select_result")).get(0)), 1);
                avi_layout.setVisibility(View.VISIBLE);
            } else {
                // Paths starting with "/" are local files and are uploaded as type 2; other
                // entries are kept as they are. For ["img/1.jpg","/sdcard/a.jpg"], images gets
                // "img/1.jpg" now and the upload reply adds the second.
                images = new ArrayList<>();
                imageList = (ArrayList<String>) data.getSerializableExtra("select_result");
                for (String picPath : imageList) {
                    avi_layout.setVisibility(View.VISIBLE);
                    try {
                        if (picPath.startsWith("/")) {
                            getPresenter().UploadPictures(new File(picPath), 2);
                        } else {
                            images.add(picPath);
                        }
                    } catch (Exception e) {
                        // A failure while building an upload hides the overlay and shows a toast;
                        // the other selected paths still go on.
                        avi_layout.setVisibility(View.GONE);
                        ToastUtil.getInstance().show("图片本地转码失败", ToastUtil.ERR);
                    }
                }
                // With no local file to upload, no upload reply will save the kept addresses.
                if (images.size() == imageList.size()) {
                    pathList = new ArrayList<>(images);
                    getPhotoUrl();
                }
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The nick editor's answer comes back under "value" and is sent as the fourth
            // argument, the nick.
            updataNick = data.getStringExtra("value");
            getPresenter().UpdataUserDetails("", "", "", updataNick, "", "", "", "", "", "", "", "", "", "", "", "", "");
        } else if (requestCode == 8 && resultCode == RESULT_OK) {
            // The signature editor's answer is sent as the twelfth argument, the manifesto.
            updataIntro = data.getStringExtra("value");
            getPresenter().UpdataUserDetails("", "", "", "", "", "", "", "", "", "", "", updataIntro, "", "", "", "", "");
        }
    }

    @Override
    public void UpdataUserDetailsReturn(String msg) {
        // Routes the reply by the type of the last edit started; a new edit started before this
        // reply arrives changes how the reply is applied.
        switch (updataType) {
            case 1:
                Glide.with(this).load(D.getAvatarPath(avatar)).into(edituserdetailsAvatarBg);
                Glide.with(this).load(D.getAvatarPath(avatar)).into(edituserdetailsAvatar);
                mUser.setAvatar(avatar);
                ToastUtil.getInstance().show("头像修改成功", ToastUtil.OK);
                break;
            case 2:
                // Backslashes in the saved string become "/", so "a\b.jpg" turns into "a/b.jpg";
                // the grid is then rebuilt without empty parts, and the marker is added again
                // under four photos.
                mUser.setPhoto(urls.toString().replaceAll("\\\\", "/"));
                pathList = new ArrayList<>();
                String[] paths = mUser.getPhoto().split(";");
                for (String path : paths) {
                    if (!"".equals(path)) {
                        pathList.add(path);
                    }
                }
                if (pathList.size() < 4) {
                    pathList.add(pathList.size(), "{IMAGE_ITEM_ADD}");
                }
                squareImageAdapter.setNewData(pathList);
                break;
            case 3:
                edituserdetailsNick.setText(updataNick);
                mUser.setNick(updataNick);
                break;
            case 4:
                edituserdetailsGender.setText(updataGender == 1 ? "男" : updataGender == 2 ? "女" : "保密");
                // Stored as a string code, for example 2 becomes "2".
                mUser.setGender(updataGender + "");
                break;
            case 5:
                edituserdetailsBirthday.setText(updataBirth);
                mUser.setBirth(updataBirth);
                break;
            case 7:
                edituserdetailsAddress.setText(updataLocation);
                mUser.setAddress(updataLocation);
                break;
            case 8:
                edituserdetailsSignature.setText(updataIntro);
                mUser.setManifesto(updataIntro);
                break;
        }
        // Runs after every successful save, whatever the type: the cached user is rewritten and
        // the overlay hidden.
        Preferences.saveMemberDetails(JSON.toJSONString(mUser));
        // Result code 1, with an intent naming UserDetailsActivity, is set for the screen that
        // opened this one.
        setResult(1, new Intent(this, UserDetailsActivity.class));
        ToastUtil.getInstance().show(msg, ToastUtil.OK);
        avi_layout.setVisibility(View.GONE);
    }

    @Override
    public void setSinglePicker(int key, String value) {
        switch (key) {
            case 4:
                // Maps the picked label back to a code (男 to 1, 女 to 2, anything else to 0) and
                // sends it as the eighth argument, the gender.
                updataGender = "男".equals(value) ? 1 : "女".equals(value) ? 2 : 0;
                getPresenter().UpdataUserDetails("", "", "", "", "", "", "", updataGender + "", "", "", "", "", "", "", "", "", "");
                break;
        }
    }

    @Override
    public void setDoublePicker(int key, String value1, String value2) {

    }

    @Override
    public void setThreePicker(int key, String value1, String value2, String value3) {
        // When the second name contains the first, the first is left out. For "A", "A City" and
        // "B", the result is "A City-B"; otherwise it is "A-C-B", and the third part is dropped
        // when empty.
        if (value2.contains(value1)) {
            updataLocation = "".equals(value3) ? value2 : value2 + "-" + value3;
        } else {
            if ("".equals(value3)) {
                updataLocation = value1 + "-" + value2;
            } else {
                updataLocation = value1 + "-" + value2 + "-" + value3;
            }
        }
        getPresenter().UpdataUserDetails("", "", "", "", "", "", "", "", "", updataLocation, "", "", "", "", "", "", "");
    }

    @Override
    public void setDatePicker(Date value) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Formatted as year-month-day, for example "1990-05-01", and sent as the birth argument.
        updataBirth = sdf.format(value);
        getPresenter().UpdataUserDetails("", "", "", "", "", "", "", "", updataBirth, "", "", "", "", "", "", "", "");
    }

    @Override
    public void UploadPicturesReturn(Avatarrealpath data) {
        // Type 1 saves the avatar. Otherwise, each reply adds one address, and once images matches
        // the selection's size, the photos are saved in the order the replies arrived.
        if (updataType == 1) {
            avatar = data.getAvatarrealpath();
            getPresenter().UpdataUserDetails("", "", "", "", "", avatar, "", "", "", "", "", "", "", "", "", "", "");
        } else {
            images.add(data.getAvatarrealpath());
            if (images.size() == imageList.size()) {
                pathList = new ArrayList<>();
                for (String picPath : images) {
                    pathList.add(picPath);
                }
                getPhotoUrl();
            }
        }
    }

    private void getPhotoUrl() {
        urls = new StringBuilder();
        // Puts ";" only between entries: ["a","b"] gives "a;b", and an empty list gives "".
        boolean isFrist = true;
        for (String string : pathList) {
            if (isFrist)
                isFrist = false;
            else
                urls.append(";");
            urls.append(string);
        }
        Log.d("urls", urls.toString());
        //更新相片
        getPresenter().UpdataUserDetails("", "", "", "", "", "", "", "", "", "", "", "", urls.toString(), "", "", "", "");
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors only hide the overlay; updataType, pathList and mUser stay as they were.
        avi_layout.setVisibility(View.GONE);
    }

}
