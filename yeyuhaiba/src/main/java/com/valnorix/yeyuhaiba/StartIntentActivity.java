/*
 * Static helpers that open each screen from the activity returned by
 * S.getInstance().getIndexActivity(), passing arguments as Intent extras under fixed keys such as
 * site, mid, type, title and url. Methods that expect a reply use startActivityForResult, so the
 * launching activity gets the answer in onActivityResult under the given or a fixed request code.
 * The remaining methods use startActivity and get nothing back. The start-page and main-screen
 * launchers also call exit() after launching. Jurisdiction is a separate check that returns true
 * for every type. If getIndexActivity returns null, every launcher throws NullPointerException.
 */
package com.valnorix.yeyuhaiba;

import android.content.Intent;
import android.util.Log;

import com.valnorix.yeyuhaiba.activity.entry.inputcode.InputCodeActivity;
import com.valnorix.yeyuhaiba.activity.entry.login.LoginActivity;
import com.valnorix.yeyuhaiba.activity.entry.register.RegisterActivity;
import com.valnorix.yeyuhaiba.activity.entry.start.StartActivity;
import com.valnorix.yeyuhaiba.activity.main.MainActivity;
import com.valnorix.yeyuhaiba.activity.main.index.addsite.AddSiteActivity;
import com.valnorix.yeyuhaiba.activity.main.index.addsite.choosesite.ChooseSiteActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.SiteDetailsActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.activities.ActivitiesListActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.dynamic.DynamicListActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.JoinSiteActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.choosejob.ChooseJobActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.choosejob.addjob.AddJobActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.chooseroom.ChooseRoomActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.joinsite.chooseroom.addroom.AddRoomActivity;
import com.valnorix.yeyuhaiba.activity.main.index.details.order.AddOrderActivity;
import com.valnorix.yeyuhaiba.activity.main.index.sitelist.SiteListActivity;
import com.valnorix.yeyuhaiba.activity.main.me.capital.CapitalActivity;
import com.valnorix.yeyuhaiba.activity.main.me.capital.record.RecordActivity;
import com.valnorix.yeyuhaiba.activity.main.me.gift.GiftListActivity;
import com.valnorix.yeyuhaiba.activity.main.me.help.HelpListActivity;
import com.valnorix.yeyuhaiba.activity.main.me.help.feedback.FeedBackActivity;
import com.valnorix.yeyuhaiba.activity.main.me.order.OrderListActivity;
import com.valnorix.yeyuhaiba.activity.main.me.roster.RosterListActivity;
import com.valnorix.yeyuhaiba.activity.main.me.userdetails.UserDetailsActivity;
import com.valnorix.yeyuhaiba.activity.main.me.userdetails.edit.EditUserDetailsActivity;
import com.valnorix.yeyuhaiba.activity.setting.SettingActivity;
import com.valnorix.yeyuhaiba.activity.setting.about.AboutActivity;
import com.valnorix.yeyuhaiba.activity.util.MerchantsInActivity;
import com.valnorix.yeyuhaiba.activity.util.MultiEditorActivity;
import com.valnorix.yeyuhaiba.activity.util.singleeditor.SingleEditorActivity;
import com.valnorix.yeyuhaiba.bean.Room;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.bean.User;
import com.valnorix.yeyuhaiba.util.S;

import java.io.Serializable;
import java.util.List;

/**
 * Holds no state; each method asks S for the launching activity again at call time, so the screen
 * opens on top of whatever activity is returned at that moment.
 */
public class StartIntentActivity {

    //启动页
    public static void StartStartActivity() {
        // startActivity runs before exit(), so the launching activity is read from S before that
        // call happens; StartMainActivity keeps the same order.
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), StartActivity.class));
        S.getInstance().exit();
    }

    //主界面
    public static void StartMainActivity() {
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), MainActivity.class));
        S.getInstance().exit();
    }

    //场地管理
    public static void StartSiteListActivity(int requestCode, int type) {
        // requestCode is used both as the result code and as an extra, so the site list can read
        // which caller opened it. For example, requestCode 5 and type 1 send the extras
        // requestCode=5 and type=1, and the result returns under code 5.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), SiteListActivity.class).putExtra("requestCode", requestCode).putExtra("type", type), requestCode);
    }

    //新增场地
    public static void StartAddSiteActivity(int requestCode) {
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), AddSiteActivity.class), requestCode);
    }

    //选择场地
    public static void StartChooseSiteActivity(int requestCode) {
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), ChooseSiteActivity.class), requestCode);
    }

    //选择房间
    public static void StartChooseRoomActivity(Site site, String mid, String time, List<Room> roomList, int requestCode) {
        // The list is cast to Serializable to select the putExtra(String, Serializable) overload.
        // A List implementation that is not Serializable throws ClassCastException here, while an
        // ArrayList passes the cast.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), ChooseRoomActivity.class).putExtra("site", site).putExtra("mid", mid).putExtra("time", time).putExtra("roomList", (Serializable) roomList), requestCode);
    }

    //新增房间
    public static void StartAddRoomActivity(Site site, int requestCode) {
        // Only the site goes along as an extra; the caller chooses the request code its result
        // comes back under.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), AddRoomActivity.class).putExtra("site", site), requestCode);
    }

    //选择职位
    public static void StartChooseJobActivity(Site site, int requestCode) {
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), ChooseJobActivity.class).putExtra("site", site), requestCode);
    }

    //新增职位
    public static void StartAddJobActivity(Site site, int requestCode) {
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), AddJobActivity.class).putExtra("site", site), requestCode);
    }

    //场地详情
    public static void StartSiteDetailsActivity(Site site) {
        // Site details, new order, activity list and dynamic list all use plain startActivity, so
        // the caller gets no result from these screens.
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), SiteDetailsActivity.class).putExtra("site", site));
    }

    //新建订单
    public static void StartAddOrderActivity(Site site) {
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), AddOrderActivity.class).putExtra("site", site));
    }

    //活动列表
    public static void StartActivitiesListActivity(Site site, int type) {
        // type is sent next to the site, so one list screen can serve several modes.
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), ActivitiesListActivity.class).putExtra("site", site).putExtra("type", type));
    }

    //加入场地
    public static void StartJoinSiteActivity(Site site, int requestCode) {
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), JoinSiteActivity.class).putExtra("site", site), requestCode);
    }

    //场地动态
    public static void StartDynamicListActivity(Site site) {
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), DynamicListActivity.class).putExtra("site", site));
    }

    //注册
    public static void StartRegisterActivity(int type) {
        // The request code is fixed at 2 whatever type is, so the caller cannot tell register
        // modes apart by the code alone.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), RegisterActivity.class).putExtra("type", type), 2);
    }

    //登录
    public static void StartLoginActivity() {
        // Login and code input both use request code 1. A caller that opens both must tell their
        // results apart by some other means than the code.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), LoginActivity.class), 1);
    }

    //输入验证码页面
    public static void StartInputCodeActivity(String phone) {
        // The phone number travels as the phone extra.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), InputCodeActivity.class).putExtra("phone", phone), 1);
    }

    //用户详情
    public static void StartUserDetailsActivity(String mid, int requestCode, int type) {
        // mid and type are sent as extras while requestCode only routes the result, so the same
        // screen can be opened in several modes under different codes.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), UserDetailsActivity.class).putExtra("mid", mid).putExtra("type", type), requestCode);
    }

    //编辑用户详情
    public static void StartEditUserDetailsActivity(User user, int requestCode) {
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), EditUserDetailsActivity.class).putExtra("user", user), requestCode);
    }

    //设置页面
    public static void StartSettingActivity(int requestCode) {
        // The settings screen returns its result under the caller's requestCode.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), SettingActivity.class), requestCode);
    }

    //关于页面
    public static void StartSettingActivity() {
        // This no-argument overload shares the settings launcher's name but opens AboutActivity
        // and expects no result.
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), AboutActivity.class));
    }

    //订单列表
    public static void StartOrderListActivity() {
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), OrderListActivity.class));
    }

    //--------------------------------------------我的资产--------------------------------->>

    //我的资产
    public static void StartCapitalActivity() {
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), CapitalActivity.class));
    }

    //我的资产--记录
    public static void StartRecordActivity(int type) {
        // type is the only extra, so one record screen shows different record kinds.
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), RecordActivity.class).putExtra("type", type));
    }

    //礼物列表
    public static void StartGiftListActivity() {
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), GiftListActivity.class));
    }

    //花名册
    public static void StartRosterListActivity(int requestCode, int type, Site site) {
        // This overload sends no userList extra, so on the roster screen
        // getSerializableExtra("userList") returns null.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), RosterListActivity.class).putExtra("type", type).putExtra("site", site), requestCode);
    }

    //花名册
    public static void StartRosterListActivity(int requestCode, int type, Site site, List<User> userList) {
        // This overload uses the same screen and keys as the three-argument one, plus userList,
        // cast to Serializable under the same rule as roomList above.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), RosterListActivity.class).putExtra("type", type).putExtra("site", site).putExtra("userList", (Serializable) userList), requestCode);
    }

    //帮助列表
    public static void StartHelpListActivity() {
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), HelpListActivity.class));
    }

    //意见反馈
    public static void StartFeedBackActivity(int requestCode, int type, String mid, Site site) {
        // type, mid and site all go as extras. A null mid or site is stored as a null value under
        // its key.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), FeedBackActivity.class).putExtra("type", type).putExtra("mid", mid).putExtra("site", site), requestCode);
    }

    //单行输入框界面
    public static void StartSingleEditorActivity(int type, String title, String value) {
        // type is also the request code, so the result comes back with requestCode equal to type.
        // For example, type 3 returns under code 3, and two editors opened with the same type
        // cannot be told apart.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), SingleEditorActivity.class).putExtra("type", type).putExtra("title", title).putExtra("value", value), type);
    }

    //多行输入框界面
    public static void StartMultiEditorActivity(int type, String title, String content) {
        // This works like the single-line editor, but the text goes under the key content instead
        // of value, and type is again the request code.
        S.getInstance().getIndexActivity().startActivityForResult(new Intent(S.getInstance().getIndexActivity(), MultiEditorActivity.class).putExtra("type", type).putExtra("title", title).putExtra("content", content), type);
    }

    //商家入驻
    public static void StartMerchantsInActivity(String title, String url) {
        // title and url are handed to a plain startActivity, so nothing is returned.
        S.getInstance().getIndexActivity().startActivity(new Intent(S.getInstance().getIndexActivity(), MerchantsInActivity.class).putExtra("title", title).putExtra("url", url));
    }
    //--------------------------------------------跳转界面------------------------------------------------<<

    /*
    * 权限判断，目前对任何 type 都返回 true
     */
    public static boolean Jurisdiction(int type) {
        // Both branches log the same message and neither changes the result, so any int, including
        // negative ones, reaches return true.
        switch (type) {
            case 0:
                Log.i("Jurisdiction", "-----------无需任何权限------------------");
                break;
            default:
                Log.i("Jurisdiction", "-----------无需任何权限------------------");
                break;
        }
        return true;
    }
}
